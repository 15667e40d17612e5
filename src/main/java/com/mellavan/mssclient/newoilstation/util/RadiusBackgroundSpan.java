/*
 * Draws a span's text as a bold label on a filled rounded rectangle, using its own background
 * colour, text colour and text size instead of the surrounding text style.
 */
package com.mellavan.mssclient.newoilstation.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private static final String TAG = RadiusBackgroundSpan.class.getSimpleName();

    /**
     * 背景色
     */
    private int mColor;
    /**
     * 文字色
     */
    private int mTvColor;
    /**
     * 文字大小
     */
    private int mTvSize;

    /**
     * size is a text size in pixels; StationUtils passes the TextView's getTextSize().
     */
    public RadiusBackgroundSpan(int bgColor, int textColor, int size) {
        mColor = bgColor;
        mTvColor = textColor;
        mTvSize = size;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Reports the width from the paint the layout passes in, measured at that paint's current
        // text size.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int padding = SizeUtils.dp2px(1);//填充
        int color = paint.getColor();
        paint.setTextAlign(Paint.Align.LEFT);
        // With 1dp = 3px and a size of 42px, the label is drawn at 36px. The box then runs from
        // y-40.5 to y+7.5 around the baseline, is 12px wider than the measured text and has 6px
        // corners.
        paint.setTextSize(mTvSize - 2 * padding);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColor);
        RectF rectF = new RectF(x, y - 1.5f * padding - paint.getTextSize(), x + paint.measureText(text, start, end) + 4 * padding, y + 2.5f * padding);
        canvas.drawRoundRect(rectF, 2 * padding, 2 * padding, paint);
        paint.setColor(mTvColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text starts two paddings in from the box's left edge and sits 0.7 padding above the
        // baseline.
        canvas.drawText(text.toString(), start, end, x + padding * 2, y - padding * 0.7f, paint);
        // Puts back the paint colour the caller passed in.
        paint.setColor(color);
    }
}
