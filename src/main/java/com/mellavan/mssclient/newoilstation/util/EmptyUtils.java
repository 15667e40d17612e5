/*
 * Null-or-empty checks for strings, arrays, collections, maps and Android sparse arrays, plus a
 * zero test for BigDecimal values. Two display helpers style a yen price inside a TextView and
 * format a double to two decimals. All methods are static and stateless, and setPriceStyle uses
 * isNotEmpty to decide which parts of the price to append.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {

    /**
     * Throwing here makes even reflective instantiation fail, so the class is used only through
     * its static methods.
     */
    private EmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是空
     */
    public static boolean isEmpty(Object obj) {
        // Only zero-length values count as empty: a string of spaces is not empty, and a non-null
        // object of any other type, such as a bean, is never empty.
        if (obj == null) return true;
        if (obj instanceof String && obj.toString().length() == 0) {
            return true;
        }
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18 (JELLY_BEAN_MR2), so this check is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && obj instanceof SparseLongArray
                && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        return false;
    }
    /**
     * Return whether object is not empty.
     *
     * @param obj The object.
     * @return {@code true}: no empty<br>{@code false}: empty
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * 判断bigdecimal 是否为empty
     * @param object object
     * @return null 或数值等于0 时为 true
     */
    public static boolean isBigDecimalEmpty(Object object) {
        if (object == null) {
            return true;
        }
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as empty. A non-null object that
        // is not a BigDecimal is never empty.
        if ((object instanceof BigDecimal) && (((BigDecimal) object).compareTo(BigDecimal.ZERO) == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Return whether object is not BigDecimal empty.
     *
     * @param obj The object.
     * @return {@code true}: no empty<br>{@code false}: empty
     */
    public static boolean isNotBigEmpty(Object obj) {
        return !isBigDecimalEmpty(obj);
    }

    /**
     *设置价格显示样式
     */

    public static void  setPriceStyle(TextView view, String priceStr, int smallSize, int LargeSize){

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString span3;
        // Splitting on a literal dot separates the integer and decimal parts. For 12.50 the result
        // is a small yen sign, a large 12, a dot in the view's own size (span2 covers only the
        // digits) and a small 50.
        String[]   strArr=priceStr.split("\\.");
        SpannableString span1 = new SpannableString(Html.fromHtml("&yen").toString());
        // Sizes are in dip because the second AbsoluteSizeSpan argument is true.
        span1.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span1);

        if(strArr.length > 0 && isNotEmpty(strArr[0])){
            SpannableString span2 = new SpannableString(strArr[0]+".");
            span2.setSpan(new AbsoluteSizeSpan(LargeSize, true), 0, strArr[0].length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span2);
        }

        // 没有小数部分时不追加
        if(strArr.length > 1 && isNotEmpty(strArr[1])){
            span3 = new SpannableString(strArr[1]);
            span3.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, strArr[1].length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span3);
        }

        view.setText(builder);
    }


    /**
     * 让数据格式化为2 位小数
     * @param value value
     * @return string
     */
    public static String dealData(double value) {
        // The pattern #0.00 keeps at least one integer digit and exactly two decimals: 7 gives
        // 7.00 and 0.5 gives 0.50. DecimalFormat rounds half-even and uses the default locale's
        // decimal symbol.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(value);
    }

}
