// Stand-in for XPopup 2.x's enums.PopupAnimation (com.lxj.xpopup), which no registry serves: only
// used as a type here (a PopupInfo field); the stand-in shows popups without animation.
package com.lxj.xpopup.enums;

/**
 * Empty in this stub, so no animation can be chosen; XPopup's enum lists its animations.
 */
public enum PopupAnimation {
}
