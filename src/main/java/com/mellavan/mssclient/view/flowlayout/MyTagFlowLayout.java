package com.mellavan.mssclient.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TagFlowLayout whose checked tag stays checked when tapped again, so that one tag is always
 * chosen, like a radio group.
 */
public class MyTagFlowLayout extends TagFlowLayout {

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void doSelect(TagView child) {
        // Tapping the checked tag changes nothing, but the tap still reaches the
        // OnTagClickListener.
        if (!child.isChecked()) {
            super.doSelect(child);
        }
    }
}
