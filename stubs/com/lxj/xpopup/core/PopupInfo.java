// Stand-in for XPopup 2.x's core.PopupInfo (com.lxj.xpopup), which no registry serves: the options
// of one popup, filled by the builders. BasePopupView reads isDismissOnBackPressed,
// isDismissOnTouchOutside, hasShadowBg, atView and maxHeight; the others are kept for the callers.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public PopupType popupType = null;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public View atView = null;
    public View watchView = null;
    public PointF touchPoint = null;
    public PopupAnimation popupAnimation = null;
    public PopupAnimator customAnimator = null;
    public int maxWidth;
    public int maxHeight;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public PopupPosition popupPosition = null;
    public boolean hasStatusBarShadow = false;
    public int offsetX, offsetY;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public boolean isRequestFocus = true;
    public XPopupCallback xPopupCallback;
}
