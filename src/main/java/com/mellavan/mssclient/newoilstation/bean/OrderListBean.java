package com.mellavan.mssclient.newoilstation.bean;

/**
 * The shop order list reply, as NewOrderListBean; DataBean is one of its orders.
 */
public class OrderListBean extends NewOrderListBean {

    /**
     * Adds nothing; it only lets one order be named OrderListBean.DataBean.
     */
    public static class DataBean extends NewOrderListBean.OrderDataBean.OrderListInfoBean {
    }
}
