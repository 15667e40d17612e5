package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mellavan.mssclient.noninductiveaddoil.AddOilRecordActivity;

/**
 * Facts about the installed app, and the way to its screens.
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // If the package cannot be found, this returns "", never null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the screen of a menu entry: 2 the refuelling orders (加油记录).
     */
    public static void goIntentInfo(Context context, int type) {
        // Any other type does nothing. Without NEW_TASK, the context should be an Activity.
        if (type == 2) {
            context.startActivity(new Intent(context, AddOilRecordActivity.class));
        }
    }
}
