/*
 * Collects the dialog settings in package-private fields that the DialogPlus constructor reads
 * directly. Each setter returns the builder so that calls can chain. create hands the builder to a
 * new DialogPlus, and the settings are read only then, so changing the builder afterwards does not
 * change dialogs that are already made.
 */
package com.mellavan.mssclient.view.dialogplus;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.mellavan.mssclient.R;

/**
 * Sets up a DialogPlus: its content, where it sits, its size, margins and backgrounds. Sizes and
 * margins are in pixels.
 */
public class DialogPlusBuilder {

    final Context context;
    Holder holder;
    /**
     * By default the dialog is cancelable, pinned to the bottom, full width, as tall as its
     * content and without margins, shown on the overlay colour with a white content background.
     */
    boolean cancelable = true;
    int gravity = Gravity.BOTTOM;
    /**
     * Indexed 0 left, 1 top, 2 right and 3 bottom, which is the order DialogPlus passes to
     * setMargins.
     */
    final int[] margin = new int[4];
    int overlayBackgroundResource = R.color.dialogplus_black_overlay;
    int contentBackgroundResource = android.R.color.white;
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    OnClickListener onClickListener;

    public DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    /**
     * Whether a touch outside the content or the back key closes the dialog.
     */
    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlusBuilder setMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
        return this;
    }

    public DialogPlusBuilder setOverlayBackgroundResource(int resourceId) {
        this.overlayBackgroundResource = resourceId;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resourceId) {
        this.contentBackgroundResource = resourceId;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /**
     * The context must be an Activity, and a content holder must be set before this call.
     */
    public DialogPlus create() {
        return new DialogPlus(this);
    }
}
