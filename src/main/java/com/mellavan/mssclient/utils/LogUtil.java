/*
 * Shared instance that writes error and info lines to Android's log, with overloads that fill in
 * the default tag.
 */
package com.mellavan.mssclient.utils;

import android.util.Log;

/**
 * Log output of the app under one default tag.
 */
public class LogUtil {

    private static final String TAG = "mssclient";
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void e(String tag, Object msg) {
        // String.valueOf turns a null message into the text null instead of failing.
        Log.e(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        e(TAG, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void i(String msg) {
        i(TAG, msg);
    }
}
