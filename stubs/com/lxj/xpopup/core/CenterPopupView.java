// Stand-in for XPopup 2.x's core.CenterPopupView (com.lxj.xpopup), which no registry serves: a
// popup whose content sits in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
