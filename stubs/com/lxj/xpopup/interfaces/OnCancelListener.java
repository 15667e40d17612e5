// Stand-in for XPopup 2.x's interfaces.OnCancelListener (com.lxj.xpopup), which no registry serves.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
