// Stand-in for XPopup 2.x's impl.PartShadowPopupView (com.lxj.xpopup), which no registry serves: a
// popup whose content hangs just under the PopupInfo's atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Here the shade covers the whole window; XPopup's shades only below atView.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getContentTopOffset() {
        if (popupInfo == null || popupInfo.atView == null) {
            return 0;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationOnScreen(location);
        return location[1] + popupInfo.atView.getHeight();
    }
}
