/*
 * Converts Baidu bd09 coordinates to gcj02 and then to WGS84, and builds the Baidu Maps driving
 * intent URI. bd09_To_gps84 first calls bdToGaoDe, then removes the gcj02 offset that transformLat
 * and transformLng compute. Both conversions take latitude first and return {latitude, longitude}.
 */
package com.mellavan.mssclient.utils;

/**
 * 调起本机地图导航：坐标换算（百度 bd09 → 国测局 gcj02 → WGS84）与百度地图的导航 URI
 */
public class OpenLocalMapUtil {

    /**
     * Scale used inside the sin and cos correction terms of the bd09 conversion.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * Ellipsoid semi-major axis in metres and, on the next line, its squared eccentricity; both
     * are used to turn the metre offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * 百度坐标转高德（国测局）坐标
     *
     * @return {纬度, 经度}
     */
    public static double[] bdToGaoDe(double bdLat, double bdLng) {
        // Removes the constant bd09 shift, then corrects the radius and the angle in polar form
        // around the origin.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * 百度坐标转 WGS84（GPS）坐标
     *
     * @return {纬度, 经度}
     */
    public static double[] bd09_To_gps84(double bdLat, double bdLng) {
        // The offset is evaluated at the gcj02 point and subtracted once, with no iteration, so
        // the result approximates the WGS84 point.
        double[] gcj = bdToGaoDe(bdLat, bdLng);
        double lat = gcj[0];
        double lng = gcj[1];
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres to degrees: dLat is divided by the meridian radius of curvature, and dLng by the
        // parallel radius, A / sqrt(magic) times cos(latitude).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat - dLat, lng - dLng};
    }

    /**
     * Polynomial-plus-sine offset, taking x and y measured from 105°E and 35°N as bd09_To_gps84
     * passes them.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 百度地图驾车导航的 intent URI（交给 Intent.parseUri）
     */
    public static String getBaiduMapUri(String originLat, String originLng, String originName, String desLat,
                                        String desLng, String destination, String region, String src) {
        // Values are joined in as given, without URL encoding; the part after # names the bdapp
        // scheme and the Baidu Maps package for Intent.parseUri.
        return "intent://map/direction?origin=latlng:" + originLat + "," + originLng + "|name:" + originName
                + "&destination=latlng:" + desLat + "," + desLng + "|name:" + destination
                + "&mode=driving&region=" + region + "&src=" + src
                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
    }
}
