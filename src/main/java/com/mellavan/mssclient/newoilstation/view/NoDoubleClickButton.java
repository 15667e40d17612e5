/*
 * Lets a click through only when NoDoubleClickUtils.avoidRepeatClick allows it for this button.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.mellavan.mssclient.newoilstation.util.NoDoubleClickUtils;

/**
 * 防止重复点击的按钮: a click within a second of the previous one is dropped.
 */
public class NoDoubleClickButton extends AppCompatButton {

    public NoDoubleClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (!NoDoubleClickUtils.avoidRepeatClick(this)) {
            // The refused click is dropped before any OnClickListener runs.
            return false;
        }
        return super.performClick();
    }
}
