// Stand-in for XPopup 2.x's core.BasePopupView (com.lxj.xpopup), which no registry serves: a
// full-window view added over the activity's content. Its content (getImplLayoutId) is inflated
// once, before the first show or when a builder takes it; show() adds it to the activity's decor
// view and calls onCreate (first time) and onShow; dismiss() removes it and calls onDismiss. A tap
// outside the content or the back key dismisses it when the PopupInfo allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private boolean contentBuilt;
    private boolean created;
    private boolean showing;
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Where the content sits in the window: centered unless a subclass says otherwise. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** The top margin of the content, for popups placed under a view. */
    protected int getContentTopOffset() {
        return 0;
    }

    /** Inflates the content layout into this view; subclasses look their views up after it. */
    protected void initPopupContent() {
        if (getImplLayoutId() > 0) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.gravity = getContentGravity();
            addView(content, params);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Builds the content once; the builders call it so that views can be set before show(). */
    public void buildContent() {
        if (!contentBuilt) {
            contentBuilt = true;
            if (popupInfo == null) {
                popupInfo = new PopupInfo();
            }
            initPopupContent();
        }
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        buildContent();
        Activity activity = findActivity(getContext());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(Color.parseColor("#7F000000"));
        }
        if (content != null && getContentTopOffset() > 0) {
            ((LayoutParams) content.getLayoutParams()).topMargin = getContentTopOffset();
        }
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        return this;
    }

    /**
     * This removes the view and calls onDismiss at once; XPopup's dismiss first runs its dismiss
     * animation, so onDismiss comes later there.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int maxHeight = getMaxHeight();
        if (maxHeight > 0 && MeasureSpec.getMode(parentHeightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(parentHeightMeasureSpec) > maxHeight) {
            parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect rect = new Rect();
            if (content == null || !content.getGlobalVisibleRect(rect)
                    || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
