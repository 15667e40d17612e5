/*
 * Shows a toast at once with Toast's long or short duration; it must be called on a thread with a
 * Looper, normally the main one.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts in the two lengths the screens use.
 */
public class ToastUtils {

    public static void showToast_long(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast_short(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
