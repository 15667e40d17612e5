package com.mellavan.mssclient.utils;

import android.util.Log;

/**
 * Logs a text longer than one log line takes (about 4000 characters) in pieces, in order.
 */
public class LongLogUtils {

    private static final int MAX_LENGTH = 3000;

    public static void e(String tag, String msg) {
        if (msg == null) {
            Log.e(tag, "null");
            return;
        }
        // For example, 7000 characters log as pieces of 3000, 3000 and 1000. An empty text logs
        // nothing.
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.e(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
