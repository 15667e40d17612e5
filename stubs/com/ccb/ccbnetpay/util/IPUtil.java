/*
 * Stand-in for the CCB pay SDK's IPUtil (a payment service that no registry serves): the device's
 * own IPv4 address, from its network interfaces (the first one that is up and not loopback).
 */
package com.ccb.ccbnetpay.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPUtil {

    public interface GetPhoneIPListener {
        void success(String ip);

        void failed(String errorMsg);
    }

    public static void getIPAddress(GetPhoneIPListener listener) {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!face.isUp() || face.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        listener.success(address.getHostAddress());
                        return;
                    }
                }
            }
            listener.failed("没有可用的网络");
        } catch (Exception e) {
            listener.failed(e.toString());
        }
    }
}
