/*
 * Wraps a map from string keys to item objects in a Serializable holder, with a plain getter and
 * setter that store and return the same map.
 */
package com.mellavan.mssclient.newoilstation.bean;

import java.io.Serializable;
import java.util.Map;

public class MapSerializable implements Serializable{

    Map<String,NewGoodList2.NewGoodData.NewGoodItems> mapCarList;

    public Map<String, NewGoodList2.NewGoodData.NewGoodItems> getMapCarList() {
        return mapCarList;
    }

    public void setMapCarList(Map<String, NewGoodList2.NewGoodData.NewGoodItems> mapCarList) {
        this.mapCarList = mapCarList;
    }
}
