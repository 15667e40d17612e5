package com.mellavan.mssclient.rxutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 设备工具
 */
public class RxDeviceTool {

    /**
     * Calls the number at once; the caller holds the CALL_PHONE permission.
     */
    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_CALL dials at once, with no dialer screen in between.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets a non-Activity context start the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
