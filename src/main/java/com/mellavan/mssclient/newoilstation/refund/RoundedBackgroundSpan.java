/*
 * Draws a run of text on a rounded rectangle filled with the span's own background color, using
 * the span's own text color. getSize reports the text's width so the layout reserves that much
 * room. draw then fills the line's full height over that width before drawing the text at the
 * baseline.
 */
package com.mellavan.mssclient.newoilstation.refund;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * Corner radius in pixels, shared by every instance.
     */
    private static int CORNER_RADIUS = 8;
    private int backgroundColor = 0;
    private int textColor = 0;

    public RoundedBackgroundSpan(int backgroundColor,int textColor){

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        // The width is measured again with the same paint. For example, text 40.6 px wide gives a
        // 40.6 px rectangle, while getSize reserved 41.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);
        // The supplied paint is recoloured first for the fill and then for the text, and is left
        // set to textColor afterwards.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        // Rounded to whole pixels. fm is left unchanged, so the line height stays that of the
        // surrounding text.
        return Math.round(paint.measureText(text, start, end));
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {

        return paint.measureText(text, start, end);
    }
}
