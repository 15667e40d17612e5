/*
 * setAdapter rebuilds all children from the adapter, wrapping each tag view in a TagView that
 * carries the checked state and takes the tap. A tap first updates the checks through doSelect and
 * then calls the listener, so the listener sees the new state; its boolean result is ignored.
 */
package com.mellavan.mssclient.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FlowLayout filled from a TagAdapter: each tag's view is wrapped in a checkable TagView, one tag
 * is checked at a time (tapping the checked one clears it), and each tap is reported to the
 * OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Calling setAdapter again replaces every tag.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            // The tag's margins move to its TagView, since the TagView is the FlowLayout's child.
            // The TagView wraps the tag, and the tag keeps its own width and height inside it.
            MarginLayoutParams containerLp = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(0, 0);
            containerLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagView.setLayoutParams(new FrameLayout.LayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            // The tag view takes its drawable state from the TagView, so its selectors show the
            // check.
            tagView.setDuplicateParentStateEnabled(true);

            final TagView tagViewContainer = new TagView(getContext());
            tagViewContainer.addView(tagView);
            // Several positions may start checked; they stay checked until the first tap clears
            // the others.
            tagViewContainer.setChecked(adapter.isPreChecked(i));
            final int position = i;
            tagViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagViewContainer, containerLp);
        }
    }

    /**
     * Package-private and called from the click listener, so a subclass can change the rule, as
     * MyTagFlowLayout does. Example: with A checked, tapping B clears A and checks B; tapping B
     * again clears it and leaves none checked.
     */
    void doSelect(TagView child) {
        if (child.isChecked()) {
            child.setChecked(false);
            return;
        }
        // Every child is cast to TagView, so only setAdapter may add children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(false);
        }
        child.setChecked(true);
    }
}
