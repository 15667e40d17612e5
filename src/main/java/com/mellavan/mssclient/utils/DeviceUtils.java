package com.mellavan.mssclient.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id for the wallet service's device binding: the system's ANDROID_ID, or an id
 * made once and kept when the system has none.
 */
public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        // When ANDROID_ID is null or empty, the id falls back to one kept in
        // EWSharedPreferencesUtil under "deviceid".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String deviceId = (String) EWSharedPreferencesUtil.getData("deviceid", "");
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID without its dashes gives 32 hex characters. It is stored once, so
            // later calls return the same id while the app data is kept.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            EWSharedPreferencesUtil.putData("deviceid", deviceId);
        }
        return deviceId;
    }
}
