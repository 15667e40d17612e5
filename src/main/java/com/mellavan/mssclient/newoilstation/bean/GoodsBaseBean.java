package com.mellavan.mssclient.newoilstation.bean;

/**
 * A product as the goods list, the cart and the detail query give it: the product of
 * NewGoodsBase, plus the count the cart holds of it.
 */
public class GoodsBaseBean extends NewGoodsBase.NewGoodBean {

    /**
     * Defaults to 0, so a product not yet put in the cart reads as none.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
