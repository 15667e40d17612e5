/*
 * Returns the display width and height in pixels from the resources' display metrics. These follow
 * the current orientation, so the two values swap when the screen rotates.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, from the display metrics.
 */
public class ScreenHeightWidth {

    public static int getSrceenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getSrceenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
