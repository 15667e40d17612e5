/*
 * Stand-in for the Baidu map SDK (a renderer no registry serves): a point of the map, latitude and
 * longitude in degrees (bd09ll).
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
