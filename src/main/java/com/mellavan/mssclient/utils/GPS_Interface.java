package com.mellavan.mssclient.utils;

/**
 * 定位服务开启状态接口回调
 */
public interface GPS_Interface {
    /**
     * 当前GPS服务状态
     * @param state gps服务开启状态
     */
    void gpsSwitchState(boolean state);
}
