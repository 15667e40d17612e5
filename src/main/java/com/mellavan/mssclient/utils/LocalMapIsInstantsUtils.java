/*
 * Tells whether a package is installed by asking the package manager for its info and treating a
 * not-found error as absent.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app is installed on the phone.
 */
public class LocalMapIsInstantsUtils {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
