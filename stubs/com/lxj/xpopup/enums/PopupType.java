// Stand-in for XPopup 2.x's enums.PopupType (com.lxj.xpopup), which no registry serves: the kind of
// popup a builder makes.
package com.lxj.xpopup.enums;

/**
 * Only Center here; XPopup's PopupType also has Bottom, AttachView, ImageViewer and Position.
 */
public enum PopupType {
    Center
}
