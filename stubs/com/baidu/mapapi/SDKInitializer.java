/*
 * Stand-in for the Baidu map SDK's initializer (a map renderer that is not served by any
 * registry). It only keeps the application context it is given, so the screens that call it can run.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
