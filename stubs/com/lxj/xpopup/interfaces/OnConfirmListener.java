// Stand-in for XPopup 2.x's interfaces.OnConfirmListener (com.lxj.xpopup), which no registry serves.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
