/*
 * Shared instance whose exitApp closes the app's screens by delegating to
 * ActivityTool.finishAllActivity; which screens close depends on what ActivityTool tracks.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;

import com.mellavan.mssclient.newoilstation.util.ActivityTool;

/**
 * Leaves the app: every open screen is closed.
 */
public class ViewManager {

    private static final ViewManager INSTANCE = new ViewManager();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void exitApp(Context context) {
        ActivityTool.finishAllActivity();
    }
}
