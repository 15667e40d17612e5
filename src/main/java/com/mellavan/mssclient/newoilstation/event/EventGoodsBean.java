/*
 * Serializable wrapper around one GoodsBaseBean. The constructor and the setter both write the
 * same single field, and the getter returns that reference as it is.
 */
package com.mellavan.mssclient.newoilstation.event;

import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;

import java.io.Serializable;

public class EventGoodsBean implements Serializable {

    GoodsBaseBean goodsBaseBean;



    public EventGoodsBean(GoodsBaseBean goodsBaseBean){
        this.goodsBaseBean = goodsBaseBean;
    }
    public GoodsBaseBean getGoodsBaseBean() {
        return goodsBaseBean;
    }

    public void setGoodsBaseBean(GoodsBaseBean goodsBaseBean) {
        this.goodsBaseBean = goodsBaseBean;
    }
}
