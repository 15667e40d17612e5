package com.mellavan.mssclient.newoilstation.bean;

/**
 * One shop order of an order list: the order row of NewOrderListBean.
 */
public class OrderBean extends NewOrderListBean.OrderDataBean.OrderListInfoBean {
}
