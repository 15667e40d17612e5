package com.mellavan.mssclient.newoilstation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static String dateToString(Date date, String pattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. A null date
        // throws.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A time in milliseconds in the given pattern.
     */
    public static String getTime(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    /**
     * A transaction's date (yyyyMMdd) and time (HHmmss) as "yyyy-MM-dd HH:mm:ss"; values in
     * another form are shown as they are.
     */
    public static String getTimeYear(String date, String time) {
        try {
            // Date and time are joined before parsing. The default lenient parser rolls
            // out-of-range fields over rather than failing.
            Date parsed = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(date + time);
            return dateToString(parsed, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            // A null part joins as the text null, fails to parse and is shown as it came.
            return date + " " + time;
        }
    }
}
