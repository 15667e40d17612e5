/*
 * Resolves strings, colors, dimensions and drawables through the application context taken from
 * utilcode's Utils.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * The application context and its resources, for code that has no context at hand.
 */
public class AppsUtils {

    public static Context getAppContext() {
        return Utils.getApp();
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getAppContext(), resId);
    }

    /**
     * Gives the value in pixels after scaling by display density, e.g. 8dp at density 2 gives
     * 16.0.
     */
    public static float getDimension(int resId) {
        return getAppContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getAppContext(), resId);
    }
}
