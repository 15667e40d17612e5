/*
 * Holds one face's bounds, points and score in adjusted and raw forms. Both rects start empty, the
 * point arrays start null, and toString shows only bound.
 */
package com.mellavan.mssclient.utils;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {

    public Rect bound;
    public Point[] point;
    public float score;
    public Rect raw_bound;
    public Point[] raw_point;
    public FaceRect() {
        bound = new Rect();
        raw_bound = new Rect();
    }

    @Override
    public String toString() {
        return bound.toString();
    }
}
