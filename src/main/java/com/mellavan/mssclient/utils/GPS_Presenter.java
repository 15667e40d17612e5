/*
 * Listens for the system's location-provider broadcast from construction until onDestroy, and on
 * each broadcast passes the current on/off state from GPSUtil.isOPen to the interface. Nothing is
 * reported at registration; the first call comes with the first change.
 */
package com.mellavan.mssclient.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * 监听定位服务的开关：每次系统定位开关变化，把当前是否开启告诉 GPS_Interface
 */
public class GPS_Presenter {

    private Context mContext;
    private GPS_Interface mInterface;
    private Receiver receiver;

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        this.mContext = context;
        this.mInterface = gpsInterface;
        receiver = new Receiver();
        // The receiver is registered here, so every instance must get onDestroy before its context
        // goes away.
        mContext.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onDestroy() {
        // The null check lets onDestroy run twice without unregistering twice, which would throw.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        mInterface = null;
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mInterface != null) {
                mInterface.gpsSwitchState(GPSUtil.isOPen(context));
            }
        }
    }
}
