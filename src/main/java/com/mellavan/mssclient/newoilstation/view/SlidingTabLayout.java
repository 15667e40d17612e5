/*
 * Builds one text tab per adapter page with equal widths. Each tab calls setCurrentItem when
 * tapped. A page-change listener restyles the tabs, so selection stays in step with swipes and
 * with taps.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mellavan.mssclient.R;

/**
 * 标签栏: one tab per page of the ViewPager, titled by its adapter; a tap shows that page, and the
 * tab of the page shown is marked.
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        removeAllViews();
        // With no adapter there are no tabs, and the loop never reads getAdapter.
        int count = vp.getAdapter() == null ? 0 : vp.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy per tab, so each lambda keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        // Needed because onPageSelected does not fire for the page already shown; e.g. pager at 1
        // of 3 marks the middle tab.
        mark(vp.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // The chosen tab is selected, bold and given one color resource; the others are normal
            // weight in the other color.
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_dc2828 : R.color.color_666666));
        }
    }
}
