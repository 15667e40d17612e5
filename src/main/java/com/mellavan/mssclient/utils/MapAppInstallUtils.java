/*
 * Reports which of three known map apps are installed by checking each package name with
 * LocalMapIsInstantsUtils.isAvilible. A lazily created single instance keeps the first Context it
 * is given, and later getInstance calls ignore their argument. getMapApplications reuses one list
 * and clears and refills it on each call, so a list returned earlier changes when the method is
 * called again.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机中是否安装了百度地图、高德地图或腾讯地图的工具类
 */

public class MapAppInstallUtils {
    private static MapAppInstallUtils instance;
    private Context mContext;
    private List<String> mapApplications;

    public static final String BAIDU_MAP ="com.baidu.BaiduMap";
    public static final String GAODE_MAP ="com.autonavi.minimap";
    public static final String TENCENT_MAP ="com.tencent.map";

    private MapAppInstallUtils(Context context) {
        mContext = context;
    }

    public static MapAppInstallUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MapAppInstallUtils(context);
        }
        return instance;
    }
    /**
     * 根据包名检测是否安装该应用
     * */
    public List<String> getMapApplications(){
        if (mapApplications==null) {
            mapApplications = new ArrayList<>();
        }
        mapApplications.clear();
        // Entries always come out in declaration order, whichever subset is installed.
        if (LocalMapIsInstantsUtils.isAvilible(mContext,BAIDU_MAP)) mapApplications.add(BAIDU_MAP);
        if (LocalMapIsInstantsUtils.isAvilible(mContext,GAODE_MAP)) mapApplications.add(GAODE_MAP);
        if (LocalMapIsInstantsUtils.isAvilible(mContext,TENCENT_MAP)) mapApplications.add(TENCENT_MAP);
        return mapApplications;
    }
}
