package com.mellavan.mssclient.utils;

import android.view.View;

/**
 * Guards against a second tap on the same view: after a click the view takes no clicks for a
 * short while.
 */
public class RepeatedClickHandler {

    private static final long BLOCK_MILLIS = 500;

    public void handleRepeatedClick(final View view) {
        if (view == null) {
            return;
        }
        view.setClickable(false);
        // Taps within the next 500 ms are ignored; the view's handler then makes it clickable
        // again.
        view.postDelayed(() -> view.setClickable(true), BLOCK_MILLIS);
    }
}
