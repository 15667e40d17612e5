package com.mellavan.mssclient.utils;

import android.content.Context;

/**
 * The same screen size as ScreenHeightWidth, under the name the invoice lists use.
 */
public class ScreenUtil extends ScreenHeightWidth {

    public static int getHeight(Context context) {
        // The same pixel height as getSrceenHeight.
        return getSrceenHeight(context);
    }
}
