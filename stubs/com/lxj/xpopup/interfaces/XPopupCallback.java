// Stand-in for XPopup 2.x's interfaces.XPopupCallback (com.lxj.xpopup), which no registry serves:
// only used as a type here (a PopupInfo field); no caller implements it.
package com.lxj.xpopup.interfaces;

/**
 * Empty in this stub; XPopup's XPopupCallback has callbacks such as onShow and onDismiss.
 */
public interface XPopupCallback {
}
