/*
 * Builds the whole view tree once, in the constructor, from a DialogPlusBuilder; show and dismiss
 * only add it to or remove it from the activity's content frame, so one DialogPlus can be shown
 * again after it closes. The overlay (rootView) holds the content container, which holds the
 * holder's view. The showing flag is the only field that changes after construction, and it makes
 * both calls harmless to repeat. Forwarded clicks pass this dialog to the listener, so the
 * listener can dismiss it or read other views through findViewById.
 */
package com.mellavan.mssclient.view.dialogplus;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A dialog laid over the activity's content: an overlay filling the screen and, on it, the
 * holder's content view at the builder's gravity, size and margins. The views of the content that
 * have an id and no click listener of their own report their clicks to the builder's
 * OnClickListener. A cancelable dialog closes on a touch outside the content and on the back key.
 */
public class DialogPlus {

    private final ViewGroup contentParent;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final boolean cancelable;
    private final OnClickListener onClickListener;
    private boolean showing;

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    DialogPlus(DialogPlusBuilder builder) {
        Context context = builder.context;
        // The builder's context must be an Activity, because the dialog lives in that activity's
        // content frame and not in a window of its own.
        contentParent = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        cancelable = builder.cancelable;
        onClickListener = builder.onClickListener;

        rootView = new FrameLayout(context);
        rootView.setBackgroundResource(builder.overlayBackgroundResource);
        // Focus lets the overlay receive key events, and show requests it so the back key reaches
        // the listener below.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // The back key's down and up are both consumed so the activity never sees them,
                // but only the up closes the dialog, so one press dismisses it once; a
                // non-cancelable dialog swallows the back key.
                if (event.getAction() == KeyEvent.ACTION_UP && cancelable) {
                    dismiss();
                }
                return true;
            }
        });

        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundResource(builder.contentBackgroundResource);
        // Touches on the content stay there instead of reaching the overlay.
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(builder.contentWidth, builder.contentHeight, builder.gravity);
        params.setMargins(builder.margin[0], builder.margin[1], builder.margin[2], builder.margin[3]);
        rootView.addView(contentContainer, params);

        // A content holder must be set on the builder. Inflating with the container as parent
        // gives a layout's root view the layout params from its XML.
        View contentView = builder.holder.getView(LayoutInflater.from(context), contentContainer);
        // A view built in code has no params, so it fills the width and follows the builder's
        // height: setContentHeight(400) makes the container 400 px tall and the view fill it,
        // while WRAP_CONTENT lets both wrap.
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    builder.contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        contentContainer.addView(contentView);
        // Walks the tree as it stands now, so views added to the content later get no forwarding
        // listener.
        assignClickListener(contentView);
    }

    private void assignClickListener(View view) {
        // AdapterView throws on setOnClickListener, so it and its rows are left alone.
        if (view instanceof AdapterView) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited before the group itself, so a group with an id gets a
            // forwarding listener as well as its children.
            for (int i = 0; i < group.getChildCount(); i++) {
                assignClickListener(group.getChildAt(i));
            }
        }
        if (view.getId() == View.NO_ID || view.hasOnClickListeners()) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the listener makes the view clickable, so without a dialog listener a
                // tap on such a view is consumed and does nothing.
                if (onClickListener != null) {
                    onClickListener.onClick(DialogPlus.this, v);
                }
            }
        });
    }

    public void show() {
        // A second addView of rootView would fail because it already has a parent.
        if (showing) {
            return;
        }
        contentParent.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The views stay built, so a later show brings back the same content in whatever state it
        // was left.
        contentParent.removeView(rootView);
        showing = false;
    }

    public View findViewById(int id) {
        // Searches only inside the content, and works before show because the views are built in
        // the constructor.
        return contentContainer.findViewById(id);
    }
}
