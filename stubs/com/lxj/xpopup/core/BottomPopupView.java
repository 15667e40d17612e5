// Stand-in for XPopup 2.x's core.BottomPopupView (com.lxj.xpopup), which no registry serves: a
// popup whose content sits at the bottom of the window, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * No swipe-down to dismiss here, unlike XPopup's, whatever enableDrag says.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
