/*
 * Extends the base flow layout so each child, as it is added, gets a click handler. The handler
 * reports the child's current index to one listener.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wrapping rows of view.flowlayout.FlowLayout whose children report taps with their position.
 */
public class FlowLayout extends com.mellavan.mssclient.view.flowlayout.FlowLayout {

    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Any click listener the child already had is replaced.
        child.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The index is looked up at tap time, so it follows later removals, and the
                // listener may be set after the children are added.
                onItemClickListener.click(v, indexOfChild(v));
            }
        });
    }

    public interface OnItemClickListener {
        void click(View v, int position);
    }
}
