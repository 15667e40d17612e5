/*
 * Gives the device's first non-loopback IPv4 address, plus its brand, model and Android release
 * from Build, for the wallet's device info.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device facts sent with the wallet's device info.
 */
public class SystemUtil {

    /** The first IPv4 address of a network interface other than loopback, or "". */
    public static String getIPAddress(Context context) {
        // Interfaces and addresses are walked in the order the system lists them, so with several
        // active interfaces the address returned depends on that order.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // An error while listing interfaces is logged and falls through to the empty string,
            // the same result as when no address matches.
            LogUtil.getInstance().e("SystemUtil", e.toString());
        }
        return "";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
