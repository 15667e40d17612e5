package com.mellavan.mssclient.newoilstation.util;

/**
 * 屏幕尺寸
 */
public class DimenUtils {

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight() {
        // Follows the current orientation, so the value changes when the screen rotates.
        return AppsUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
