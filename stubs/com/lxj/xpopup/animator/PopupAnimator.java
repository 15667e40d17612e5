// Stand-in for XPopup 2.x's animator.PopupAnimator (com.lxj.xpopup), which no registry serves: only
// used as a type here (a PopupInfo field); the stand-in shows popups without animation.
package com.lxj.xpopup.animator;

/**
 * Empty in this stub; XPopup's PopupAnimator declares the show and dismiss animation methods.
 */
public abstract class PopupAnimator {
}
