// Stand-in for XPopup 2.x's util.XPopupUtils (com.lxj.xpopup), which no registry serves.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
