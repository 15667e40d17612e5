/*
 * Shortens fuel grade names and normalizes station names for display. repalceOilType strips fixed
 * standard prefixes and the words for diesel and petrol, then turns the grade suffix into "#".
 * repalceStationShortName makes every name start with the brand prefix: a name that already has it
 * is kept, a known regional prefix is swapped for it, and any other name gets it prepended.
 */
package com.mellavan.mssclient.utils;

import android.text.TextUtils;

/**
 * string 替换工具类
 * 油号替换
 * 车站替换
 */
public class StringReplaceUtils {

    /**
     * @param oilType 原始油号
     * @return 转后的结果
     */
    public static  String repalceOilType(String oilType){
        if(TextUtils.isEmpty(oilType)){
            return "";
        }
        // Example: "京标(Ⅵ)车用92号汽油" loses its prefix, then "汽油", and "号" becomes "#", giving "92#".
        // Each replace acts on every occurrence, not only the first.
        return  oilType.replace("京标(Ⅵ)车用","")
                .replace("京标(Ⅵ)车用","")
                .replace("京标(Ⅳ)车用","")
                .replace("京标(Ⅴ)车用","")
                .replace("柴油","")
                .replace("汽油","")
                .replace("号","#");
    }

    /**
     * @param stationName 原始stationName
     * @return  如果满足条件：转后的结果  否则  拼接结果
     */
    public static  String repalceStationShortName(String stationName){
        // Null or empty input returns a fixed default station name rather than an empty string.
        if(TextUtils.isEmpty(stationName)){
            return "中国石化加油站";
        }
        //加油站不是以"中国石化"开头时 替换地区前缀或手动拼接
        if( stationName.startsWith("中国石化"))
        {
            return stationName;
        }else if( stationName.startsWith("丰台"))
        {
            // String.replace swaps every occurrence of the region word, not only the leading one.
            return stationName.replace("丰台","中国石化");
        }
        else if( stationName.startsWith("朝阳"))
        {
            return stationName.replace("朝阳","中国石化");

        }
        else if( stationName.startsWith("京西"))
        {
            return stationName.replace("京西","中国石化");

        }
        else if( stationName.startsWith("房山"))
        {
            return stationName.replace("房山","中国石化");

        }
        else if( stationName.startsWith("通州"))
        {
            return stationName.replace("通州","中国石化");

        }
        else if( stationName.startsWith("京东"))
        {
            return stationName.replace("京东","中国石化");

        }
        else if( stationName.startsWith("大兴"))
        {
            return stationName.replace("大兴","中国石化");

        }
        else if( stationName.startsWith("西北"))
        {
            return stationName.replace("西北","中国石化");

        }
        else if( stationName.startsWith("东北"))
        {
            return stationName.replace("东北","中国石化");

        }
        // A name with no recognized prefix gets the brand prefix prepended unchanged.
        return "中国石化"+stationName;
    }
}
