/*
 * Great-circle distance between two points given in degrees, found with the haversine formula on a
 * sphere; both methods take longitude before latitude, and getDistanceKilometre rounds
 * getDistance's metres to kilometres.
 */
package com.mellavan.mssclient.utils;

import java.math.BigDecimal;

/**
 * 两点间距离：经纬度（度）之间的大圆距离
 */
public class DistanceCalculationUtils {

    /**
     * Sphere radius in metres, the WGS84 equatorial radius.
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * @return 距离，单位米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine central angle in radians. For example, two points one degree of latitude apart
        // on one meridian give b = 0 and s = 0.017453; times the radius that is about 111319 m,
        // which getDistanceKilometre returns as 111.32.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * @return 距离，单位千米，保留两位小数
     */
    public static double getDistanceKilometre(double lng1, double lat1, double lng2, double lat2) {
        return new BigDecimal(getDistance(lng1, lat1, lng2, lat2) / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
