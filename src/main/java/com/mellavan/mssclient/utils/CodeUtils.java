/*
 * Makes registration's image check code. createBitmap picks a new random code, stores it and
 * returns its drawing; getCode returns the stored code. Since one shared instance holds the code,
 * a later createBitmap replaces the code that an earlier image showed.
 */
package com.mellavan.mssclient.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The image check code of registration: createBitmap makes a new code and draws it, getCode gives
 * the code last drawn.
 */
public class CodeUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;

    /**
     * Created lazily on first getInstance and shared afterwards; getCode returns "" until the
     * first createBitmap.
     */
    private static CodeUtils instance;
    private final Random random = new Random();
    private String code = "";

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // The code is stored before drawing, so getCode matches the image that is returned.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters sit 40px apart at x = 20, 60, 100 and 140, with 48px text on a baseline
            // at y = 56 of the 200×80 image, each in a random dark colour (channels below 150).
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * (WIDTH - 40) / LENGTH, HEIGHT * 0.7f, paint);
        }
        // Three random lines of random colour are drawn over the characters.
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
