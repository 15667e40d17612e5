/*
 * Reports whether location is switched on, counting it as on when either the GPS provider or the
 * network provider is enabled.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务状态
 */
public class GPSUtil {

    /**
     * @return GPS 或网络定位有一个开启即为 true
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider alone is enough, so a phone with only network location on reads as open.
        return gps || network;
    }
}
