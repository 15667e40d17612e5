package com.mellavan.mssclient.newoilstation.bean;

/**
 * Reply of the goods detail query read as one GoodsBaseBean (NewGoodsBase reads the same reply).
 */
public class GoodsDetailBean {

    /**
     * One product, not a list, unlike the goods pages reply.
     */
    private GoodsBaseBean data;

    public GoodsBaseBean getData() {
        return data;
    }
}
