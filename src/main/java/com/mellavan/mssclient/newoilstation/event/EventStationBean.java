/*
 * Bundles an int type with two collections of NewGoodItems: a list, and a map keyed by String. All
 * three fields are package-private and start as zero or null. They are read and written only
 * through plain getters and setters, which store and return the given references as they are.
 */
package com.mellavan.mssclient.newoilstation.event;

import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;

import java.util.List;
import java.util.Map;

/**
 * 购物车商品
 */
public class EventStationBean {

    int type ;
    List<NewGoodList2.NewGoodData.NewGoodItems> newGoodItemsList;
    Map<String, NewGoodList2.NewGoodData.NewGoodItems> goodsCarList;

    public List<NewGoodList2.NewGoodData.NewGoodItems> getNewGoodItemsList() {
        return newGoodItemsList;
    }

    public void setNewGoodItemsList(List<NewGoodList2.NewGoodData.NewGoodItems> newGoodItemsList) {
        this.newGoodItemsList = newGoodItemsList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, NewGoodList2.NewGoodData.NewGoodItems> getGoodsCarList() {
        return goodsCarList;
    }

    public void setGoodsCarList(Map<String, NewGoodList2.NewGoodData.NewGoodItems> goodsCarList) {
        this.goodsCarList = goodsCarList;
    }
}
