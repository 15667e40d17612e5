package com.mellavan.mssclient.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the wallet screens, from epoch milliseconds.
 */
public class EWalletDateTimeUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * @param pattern a SimpleDateFormat pattern; null gives DEFAULT_PATTERN
     */
    public static String formatTime(long time, String pattern) {
        // SimpleDateFormat is not thread-safe, so one is made per call. It uses the device's zone
        // and locale: 0 in UTC+8 gives "1970-01-01 08:00:00".
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time) {
        return formatTime(time, null);
    }
}
