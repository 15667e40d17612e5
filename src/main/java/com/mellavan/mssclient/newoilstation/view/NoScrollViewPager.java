/*
 * A ViewPager that ignores all touches, so the user cannot swipe between pages.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动的ViewPager: pages change only through setCurrentItem (the tabs).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // It never steals touches, so its children still get theirs.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swipes over the pager itself are consumed by nothing and do not move pages.
        return false;
    }
}
