/*
 * Stand-in for the Baidu location SDK (a device no registry serves): one fix of the location
 * client, or the reason there is none (its type).
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    /** no setting to locate by */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, float radius, String addrStr, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** the stand-in knows no heading */
    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
