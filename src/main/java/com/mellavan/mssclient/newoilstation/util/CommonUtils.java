/*
 * Static helpers used across screens: they format remaining time and addresses, test the clock
 * against a daily window, validate a visible address field, place and name compressed images,
 * colour part of a TextView, and turn request failures into messages. The methods share no state;
 * each works only from its arguments, the clock or the app context from AppsUtils. Compressed
 * images go in the folder from getCompressPicPath() under a name from getCompressFileName(), which
 * is built from the millisecond timestamp formatter. The error helpers either route a message to a
 * BaseView or show a toast.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.http.MyIOException;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.address.AddressBean;
import com.mellavan.mssclient.utils.FileUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;

import org.apache.http.HttpException;

/**
 * <p>
 *     Describe:
 *     工具类，一些工具类方法放这里
 * </p>
 */
@SuppressWarnings("unused")
public class CommonUtils {
    /**
     * Prefix for the log line written by onCommonOnError.
     */
    private static final String TAG = CommonUtils.class.getSimpleName()+"";

    /**
     * Html.fromHtml turns the HTML entity into the yen sign, so callers get that single symbol as
     * a String.
     */
    public static String getYen() {
        //&#165;  &yen yuan  ￥
        return Html.fromHtml("&yen").toString();
    }


    /**
     * Counts whole days and hours from now until endDate, which must match yyyy-MM-dd HH:mm:ss. A
     * null or empty input, or a parse failure, yields an empty string, and a date already past
     * gives zero or negative counts.
     */
    public static String getTimeDuring(String endDate)
    {
        if(EmptyUtils.isEmpty(endDate)){
            return "";
        }
        String userDate = null;
        try
        {
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDateD = new Date();
            Date startDateD = dfs.parse(endDate);
            // Here startDateD is the parsed target and endDateD is now, so timeD is the
            // milliseconds remaining. Example: 2 days 3 h 30 min ahead is 185400000 ms, giving
            // dayC 2, remainder 12600000, houseC 3 and the text 还剩2天3小时; the 30 minutes are
            // dropped from the result.
            long timeD = startDateD.getTime() - endDateD.getTime();
            long dayC = timeD / (24 * 60 * 60 * 1000);
            long dayC1 = timeD - (dayC * 24 * 60 * 60 * 1000); //剩余时间(除去天之后)
            long houseC = dayC1 / (60 * 60 * 1000);
            long minuteC = (dayC1 - houseC * 60 * 60 * 1000) / (60 * 1000);
            userDate = "还剩" + dayC + "天" + houseC + "小时";
            return  userDate;
        }
        catch (Exception exception)
        {
            return "";
        }
    }

    /**
     * @param timeStart 时间 8 ：00 返回 08
     * @param minuteStart 时间 8 ：00 返回 00
     * @param timeEnd    20 : 00  返回 20
     * @param minuteEnd  20 : 30  返回 30
     */
    public static boolean isCurrentInTimeScope(int timeStart, int minuteStart, int timeEnd, int minuteEnd) {
        // Start and end are built from the current instant with only hour and minute replaced, so
        // both fall on today and keep the current seconds; both boundaries are inclusive.
        boolean result = false;
        final long currentTimeMillis = System.currentTimeMillis();

        final Time nowTime = new Time();
        nowTime.set(currentTimeMillis);

        final Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = timeStart;
        startTime.minute = minuteStart;

        final Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = timeEnd;
        endTime.minute = minuteEnd;

        // 跨天的特殊情况（比如22:00-8:00）
        if (!startTime.before(endTime)) {
            // Moving start back one day covers the part after midnight: for 22:00-8:00 at 03:00,
            // yesterday 22:00 <= now <= today 08:00, so the result is true.
            startTime.set(startTime.toMillis(true) - 24 * 60 * 60 * 1000); // 开始时间
            result = !nowTime.before(startTime) && !nowTime.after(endTime); // startTime <= nowTime <= endTime
            Time startTimeInThisDay = new Time();
            // This restores today's start to cover the part before midnight. At 23:30 the first
            // test fails because now is after today 08:00, but now is not before today 22:00, so
            // the result becomes true.
            startTimeInThisDay.set(startTime.toMillis(true) + 24 * 60 * 60 * 1000);
            if (!nowTime.before(startTimeInThisDay)) {
                result = true;
            }
        }
        // 普通情况(比如 8:00 - 14:00)
        else {
            // Example for 8:00-14:00: any time during 14:00 is inside, and 14:01 is outside.
            result = !nowTime.before(startTime) && !nowTime.after(endTime); // startTime <= nowTime <= endTime
        }
        return result;

    }

    /**
     * 该view显示时，判断地址是否已填写
     * @param layoutAddressDetails  该view为VISIBLE 标识正在显示地址
     * @param tvAddress 地址textView
     * @param stringResId  该view对应的提示语
     */
    public static boolean judgeIsCanCommitByViewVisible(View layoutAddressDetails, TextView tvAddress,int stringResId) {
        // Only a visible address layout is checked, and a hidden one always allows committing. The
        // hint text shown before an address is chosen counts as unfilled, so an address equal to
        // the stringResId text fails like an empty one and that text is toasted.
        if (layoutAddressDetails.getVisibility() == View.VISIBLE) {
            String address = tvAddress.getText().toString().trim();
            if (EmptyUtils.isEmpty(address) || AppsUtils.getString(stringResId).equals(address)) {
                ToastUtils.showShort(stringResId);
                return false;
            }
        }
        return true;
    }



    /**
     * 提货和收货地址拼接
     */
    public static String getTakeOrReceiveGoodsAddress(AddressBean bean) {
        // isEmpty treats a bean as empty only when it is null, so any non-null bean gives a
        // string, which is empty if all four parts are empty.
        if (EmptyUtils.isEmpty(bean)) {
            return null;
        }
        // Province, city, area and detail address are joined with no separator, and null or empty
        // parts are skipped.
        StringBuilder sBuilder = new StringBuilder();
        if (EmptyUtils.isNotEmpty(bean.getProvince())) {
            sBuilder.append(bean.getProvince());
        }
        if (EmptyUtils.isNotEmpty(bean.getCity())) {
            sBuilder.append(bean.getCity());
        }
        if (EmptyUtils.isNotEmpty(bean.getArea())) {
            sBuilder.append(bean.getArea());
        }
        if (EmptyUtils.isNotEmpty(bean.getAddress())) {
            sBuilder.append(bean.getAddress());
        }
        return sBuilder.toString();
    }

    /**
     * 图片加载到图库中,使其能在相册上显示出来
     *
     * @param path 图片的路径
     */
    public static void updateToAlbum(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Asks the media scanner to index the file so it appears in the gallery; an empty or null
        // path sends nothing.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        AppsUtils.getAppContext().sendBroadcast(intent);
    }

    /**
     * 获取压缩之后的图片存储的根路径
     */
    public static final String getCompressPicPath() {
        // The returned path ends with a separator, so a name such as getCompressFileName() can be
        // appended directly; the directory is created on first use.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(FileUtils.createRootPath(AppsUtils.getAppContext()));
        sBuilder.append(File.separator);
        sBuilder.append("compressPics");
        sBuilder.append(File.separator);
        File file = new File(sBuilder.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return sBuilder.toString();
    }

    /**
     * SSS is milliseconds. The first pattern gives eight date digits, an underscore and nine time
     * digits.
     */
    private static final String FORMAT_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MICRO = "yyyyMMdd_HHmmssSSS";
    private static final String FORMAT_HOUR_MINUTE_SECOND_MICRO = "HHmmssSSS";

    public static String millis2String4YYYYMMDDHHMMSSSSS() {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MICRO, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Example: 09:30:15.123 formats as 093015123.
     */
    public static String millis2String4HHMMSSMICRO() {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_HOUR_MINUTE_SECOND_MICRO, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    /**
     * The image file name is the current timestamp from the first pattern followed by .jpg.
     */
    public static final String getCompressFileName() {
        return millis2String4YYYYMMDDHHMMSSSSS() + ".jpg";
    }

    /**
     * 显示字符串 变颜色
     */
    public static void customString(TextView view, String content, int startIndex, int endIndex) {
        // Leaves the view's text untouched when content is empty or startIndex exceeds endIndex.
        // Otherwise characters from startIndex up to but excluding endIndex get a fixed colour,
        // and INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the colour too.
        if (EmptyUtils.isEmpty(content)) {
            return;
        }
        if (startIndex > endIndex) {
            return;
        }
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#dc2828")), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(ss);
    }

    /**
     * @param t               异常
     * @param message         优先显示服务器返回的errormsg
     */
    public static void onCommonOnError(Response response, Throwable t, BaseView baseView, String message) {
        // Without a view nothing happens, not even logging. Otherwise complete() is called on the
        // view before any error is shown.
        if (baseView == null) {
            return;
        }
        baseView.complete();
        LogUtils.e(TAG + ":onError: " + t.getMessage());
        // A non-empty server message wins. Otherwise the text depends on the exception type in the
        // order checked: MyIOException is shown through toString(), and any unlisted type falls
        // back to its own message.
        if (EmptyUtils.isNotEmpty(message)) {// 服务器返回的错误信息
            baseView.showError(message);
        } else {
            if (t instanceof MyIOException) {//我们自定义的异常
                baseView.showError(t.toString());
            } else if (t instanceof java.net.SocketTimeoutException) {
                baseView.showError("服务器响应超时");
            } else if (t instanceof HttpException) {
                baseView.showError("数据加载失败");
            } else {
                baseView.showError(t.getMessage());
            }
        }
    }


    /**
     * 无网 或 服务器异常
     */
    public static void onErrorOrNoNet(Throwable t, String errorMessage) {
        // A timeout shows the time-out string and any other throwable shows the poor-network
        // string; a null throwable shows nothing.
        if (t != null) {
            if (t instanceof java.net.SocketTimeoutException) {
                ToastUtils.showShort(AppsUtils.getString(R.string.tv_network_time_out));
            } else {
                ToastUtils.showShort(AppsUtils.getString(R.string.tv_network_too_bad2));
            }
        }
    }
}
