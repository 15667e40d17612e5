/*
 * Static helpers parse and format the yyyy-MM-dd HH:mm:ss pattern in the default locale. Each
 * instance owns at most one CountDownTimer: start replaces any running one and onDestroy stops it,
 * which the owner should call when it goes away so no callbacks arrive afterwards.
 */
package com.mellavan.mssclient.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时：从开始时间数到结束时间（毫秒，同一标尺），每秒回调剩余的天、时、分、秒，到点回调 onFinish。
 * 民营油站下单后须在 WAIT_MINUTES 分钟内安排加油：getEndTime 给出截止时间，getTimesLong 给出
 * 从该时间到现在的毫秒数（截止时间未到时为负），所以 start(getTimesLong(截止时间), 0, ...) 数的是
 * 距截止还剩的时间。
 */
public class CountDownUtil {

    /**
     * Five minutes is 300000 ms after the order time.
     */
    public static final int WAIT_MINUTES = 5;
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CountDownTimer timer;

    /**
     * @param time 下单时间，yyyy-MM-dd HH:mm:ss
     * @return 截止时间，同一格式
     */
    public static String getEndTime(String time) {
        Date date = parse(time);
        // Adds 300000 ms, so 23:58:00 becomes 00:03:00 of the next day.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(date.getTime() + WAIT_MINUTES * 60 * 1000L));
    }

    /**
     * @param time yyyy-MM-dd HH:mm:ss
     * @return 从该时间到现在的毫秒数，该时间在将来时为负
     */
    public static long getTimesLong(String time) {
        return System.currentTimeMillis() - parse(time).getTime();
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            // An unparsable time becomes an IllegalArgumentException rather than a checked
            // exception.
            throw new IllegalArgumentException(time, e);
        }
    }

    public void start(long startTime, long endTime, final OnCountDownCallBack callBack) {
        // Cancels the previous timer so two countdowns never report to callbacks at once.
        onDestroy();
        long left = endTime - startTime;
        // A deadline already reached calls onFinish at once, with no onProcess call.
        if (left <= 0) {
            callBack.onFinish();
            return;
        }
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds remaining milliseconds up to whole seconds, so the first tick of a 300000
                // ms count shows 0 d 0 h 5 m 0 s rather than 4 m 59 s.
                long seconds = (millisUntilFinished + 999) / 1000;
                // Splits the seconds into days, hours, minutes and seconds: 3725 s gives 0, 1, 2,
                // 5.
                callBack.onProcess((int) (seconds / 86400), (int) (seconds % 86400 / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60));
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        };
        timer.start();
    }

    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int minute, int second);

        void onFinish();
    }
}
