/*
 * Throttles clicks by storing the time of the last click on the view itself.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.view.View;

/**
 * <p>
 *     Describe: 按钮防止重复点击
 *     设置了间隔时间
 * </p>
 */
public class NoDoubleClickUtils {

    /**
     * 按钮防止重复点击
     */
    public static boolean avoidRepeatClick(View widget) {
        // Tag key -1 holds the previous call's time. The method returns true, meaning proceed,
        // when more than 1000 ms have passed. Each call refreshes the stamp, so taps at 0, 500 and
        // 1200 ms give true, false, false.
        long beforeClickTime = (widget.getTag(-1) == null) ? 0 : (long) widget.getTag(-1);
        boolean isMoreQuickThanExpected = System.currentTimeMillis() - beforeClickTime > 1000L;
        widget.setTag(-1, System.currentTimeMillis());
        return isMoreQuickThanExpected;
    }
}
