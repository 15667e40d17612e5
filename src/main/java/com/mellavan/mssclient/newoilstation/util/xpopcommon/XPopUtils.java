/*
 * Builds centered confirm popups on the XPopup library and holds a few global popup settings in
 * static fields. A Builder owns one PopupInfo; its chainable setters write options into it, and
 * each "as…" method creates an XPopWindowCenterGravityLeftRight, passes it texts, listeners and
 * flags, and hands it that same PopupInfo. Every option setter must therefore be called before the
 * "as…" method, because that method returns the popup view rather than the Builder. The caller
 * then shows the returned view.
 */
package com.mellavan.mssclient.newoilstation.util.xpopcommon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * 弹出框工具类
 */

public class XPopUtils {

    /**
     * The private constructor leaves only static members and the nested Builder for callers to
     * use.
     */
    private XPopUtils() {
    }

    /**
     * These static values are shared by every caller in the process, so a setter called on one
     * screen changes what every later reader sees.
     */
    private static int primaryColor = Color.parseColor("#121212");
    private static int animationDuration = 360;
    /**
     * This field is public and mutable, so any code can reassign it directly without going through
     * a setter.
     */
    public static int statusBarShadowColor = Color.parseColor("#55343434");

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Values below 200 are ignored without any error. For example, passing 150 leaves the value at
     * its previous setting, 360 by default, while 200 or more replaces it.
     */
    public static void setAnimationDuration(int animationDuration) {
        if (animationDuration < 200) {
            return;
        }
        XPopUtils.animationDuration = animationDuration;
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }


    /**
     * Collects options in a fresh PopupInfo and turns them into a configured popup view. Use one
     * Builder per popup: calling two "as…" methods on the same Builder gives both views the very
     * same PopupInfo object.
     */
    public static class Builder {

        private final PopupInfo popupInfo;
        /**
         * The Context is kept only so that the "as…" methods can construct the popup view.
         */
        private Context context;

        public Builder(Context context) {
            popupInfo = new PopupInfo();
            this.context = context;
        }

        public Builder popupType(PopupType popupType) {
            popupInfo.popupType = popupType;
            return this;
        }

        /**
         * These Boolean setters take boxed values and copy them into PopupInfo unchanged,
         * including null.
         */
        public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) {
            popupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(Boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /**
         * This replaces any touch listener already set on the view. A null view throws a
         * NullPointerException here, because setOnTouchListener is called on it.
         */
        public Builder watchView(View watchView){
            popupInfo.watchView = watchView;
            popupInfo.watchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-down event is recorded. It stores raw screen coordinates in
                    // PopupInfo as the touch point, and a later press overwrites the earlier one.
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        popupInfo.touchPoint =
                                new PointF(event.getRawX(), event.getRawY());
                    }
                    // Returning false leaves the touch event unconsumed, so the view's own click
                    // and scroll handling still runs.
                    return false;
                }
            });
            return this;
        }


        public Builder popupAnimation(PopupAnimation popupAnimation) {
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        public Builder customAnimator(PopupAnimator customAnimator) {
            popupInfo.customAnimator = customAnimator;
            return this;
        }


        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder moveUpToKeyboard(Boolean isMoveUpToKeyboard) {
            popupInfo.isMoveUpToKeyboard = isMoveUpToKeyboard;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            popupInfo.hasStatusBarShadow = hasStatusBarShadow;
            return this;
        }

        public Builder offsetX(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder isRequestFocus(boolean isRequestFocus) {
            popupInfo.isRequestFocus = isRequestFocus;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback popupCallback) {
            popupInfo.xPopupCallback = popupCallback;
            return this;
        }

        /**
         * 最普通的提示框
         *
         * @param title           标题
         * @param content         内容
         * @param cancelText      取消按钮文案
         * @param confirmText     确定按钮文案
         * @param confirmListener 点击确定回调
         * @param cancelListener  点击取消回调
         * @param hideCancel      是否隐藏掉取消按钮
         */
        public XPopWindowCenterGravityLeftRight asConfirm(String title, String content,
                                                          String cancelText, String confirmText,
                                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean hideCancel) {
            // Every "as…" method sets the type to Center, overwriting any type chosen earlier with
            // popupType().
            popupType(PopupType.Center);
            XPopWindowCenterGravityLeftRight popupView = new XPopWindowCenterGravityLeftRight(context);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelText);
            popupView.setConfirmText(confirmText);
            // A null listener is allowed; the view checks for null before calling it on a click.
            popupView.setListener(confirmListener, cancelListener);
            // This only sets a flag. The view reads it when its content is initialized and then
            // hides both the cancel button and the divider.
            if (hideCancel) {
                popupView.hideCancelBtn();
            }

            // The view keeps this reference, not a copy, so the PopupInfo decides behavior such as
            // whether a confirm click dismisses the popup.
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * 可指定确认按钮文字颜色的确认框
         *
         * @param title            标题
         * @param content          内容
         * @param cancelText       取消按钮文案
         * @param confirmText      确定按钮文案
         * @param confirmListener  点击确定回调
         * @param cancelListener   点击取消回调
         * @param hideCancel       是否隐藏掉取消按钮
         * @param confirmTextColor 确认按钮文字颜色
         */
        public XPopWindowCenterGravityLeftRight asConfirmWithConfirmTextColor(String title, String content,
                                                                              String cancelText, String confirmText,
                                                                              OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean hideCancel, int confirmTextColor) {
            popupType(PopupType.Center);
            XPopWindowCenterGravityLeftRight popupView = new XPopWindowCenterGravityLeftRight(context);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelText);
            popupView.setConfirmText(confirmText);
            // The color is used only when confirmText is non-empty; otherwise the view keeps the
            // layout's text and the default red-resource color.
            popupView.setConfirmTextColor(confirmTextColor);
            popupView.setListener(confirmListener, cancelListener);
            if (hideCancel) {
                popupView.hideCancelBtn();
            }

            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * 绑定邀请亲友的确认框
         *
         * @param title            标题
         * @param content          内容
         * @param cancelText       取消按钮文案
         * @param confirmText      确定按钮文案
         * @param confirmListener  点击确定回调
         * @param cancelListener   点击取消回调
         * @param hideCancel       是否隐藏掉取消按钮
         * @param confirmTextColor 确认按钮文字颜色
         */
        public XPopWindowCenterGravityLeftRight asConfirmWithInvitesFriends(String title, String content,
                                                                            String cancelText, String confirmText,
                                                                            OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean hideCancel, int confirmTextColor) {
            // This builds exactly the same popup as asConfirmWithConfirmTextColor, step for step.
            popupType(PopupType.Center);
            XPopWindowCenterGravityLeftRight popupView = new XPopWindowCenterGravityLeftRight(context);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelText);
            popupView.setConfirmText(confirmText);
            popupView.setConfirmTextColor(confirmTextColor);
            popupView.setListener(confirmListener, cancelListener);
            if (hideCancel) {
                popupView.hideCancelBtn();
            }

            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * 不带按钮文案的确认框
         *
         * @param title           标题
         * @param content         内容
         * @param confirmListener 点击确定回调
         * @param cancelListener  点击取消回调
         */
        public XPopWindowCenterGravityLeftRight asConfirm(String title, String content,
                                                          OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            // Null button texts leave the cancel button hidden, because the view hides it when its
            // text is empty. The confirm button keeps whatever text the layout defines.
            return asConfirm(title, content, null, null, confirmListener, cancelListener, false);
        }

        /**
         * 默认提示框(单button)
         *
         * @param title           标题
         * @param content         内容
         * @param confirmListener 点击确定回调
         */

        public XPopWindowCenterGravityLeftRight asConfirm(String title, String content, OnConfirmListener confirmListener) {
            // The cancel listener is null, and with no cancel text the cancel button is hidden, so
            // only the confirm button is shown.
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }


        /**
         * 解绑亲友弹窗, 内容中指定区间的文字单独设置样式
         *
         * @param title           标题
         * @param content         内容
         * @param cancelText      取消按钮文案
         * @param confirmText     确定按钮文案
         * @param confirmListener 点击确定回调
         * @param cancelListener  点击取消回调
         * @param hideCancel      是否隐藏掉取消按钮
         * @param start           样式区间起始位置
         * @param end             样式区间结束位置
         */
        public XPopWindowCenterGravityLeftRight asConfirm4ContentCustomString(String title, String content,
                                                                              String cancelText, String confirmText,
                                                                              OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean hideCancel, int start, int end) {
            popupType(PopupType.Center);
            XPopWindowCenterGravityLeftRight popupView = new XPopWindowCenterGravityLeftRight(context);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelText);
            popupView.setConfirmText(confirmText);
            popupView.setListener(confirmListener, cancelListener);
            // The range is stored on the view and applied when the content is built. It is used
            // only when start >= 0 and start <= end, so the default of -1 for both means no styled
            // range.
            popupView.setStartAndEndIndex4Span(start, end);
            if (hideCancel) {
                popupView.hideCancelBtn();
            }

            popupView.popupInfo = popupInfo;
            return  popupView;
        }
    }
}
