/*
 * Stand-in for the Baidu location SDK's client (a device no registry serves). The device's position
 * is a setting: the JVM system properties baidu.location.latitude and baidu.location.longitude
 * (bd09ll degrees; with baidu.location.address and baidu.location.city when the option asks for the
 * address). While started it reports a network fix of them to its listeners on the main thread, at
 * start, on requestLocation and every scan span; without the setting it reports
 * TypeCriteriaException (nothing to locate by).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    public static final String LATITUDE = "baidu.location.latitude";
    public static final String LONGITUDE = "baidu.location.longitude";
    public static final String ADDRESS = "baidu.location.address";
    public static final String CITY = "baidu.location.city";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                main.removeCallbacks(this);
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored. The position comes from the system properties.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public void requestLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    private BDLocation locate() {
        String latitude = System.getProperty(LATITUDE);
        String longitude = System.getProperty(LONGITUDE);
        if (latitude == null || longitude == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 4.9E-324, 4.9E-324, 0f, null, null);
        }
        // Always a network fix with a 40 m radius here, unlike the real client's measured ones.
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(latitude), Double.parseDouble(longitude),
                40f, option.isNeedAddress ? System.getProperty(ADDRESS) : null,
                option.isNeedAddress ? System.getProperty(CITY) : null);
    }
}
