// Stand-in for XPopup 2.x's enums.PopupPosition (com.lxj.xpopup), which no registry serves: only
// used as a type here (a PopupInfo field).
package com.lxj.xpopup.enums;

/**
 * Empty in this stub; XPopup's PopupPosition has Left, Right, Top and Bottom.
 */
public enum PopupPosition {
}
