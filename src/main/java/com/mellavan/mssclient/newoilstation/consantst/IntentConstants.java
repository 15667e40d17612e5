/*
 * Names the keys under which screens put and read extras such as order number, shop type, address
 * and amounts. A value is found only when sender and receiver use the same key string, so both
 * sides should refer to these constants rather than to literals. The last group defines a key
 * together with the three values it can hold.
 */
package com.mellavan.mssclient.newoilstation.consantst;

public final class IntentConstants {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private IntentConstants() {
    }

    /** 订单页面初始状态     */
    public static final String KEY_ORDER_STATUS = "ley_order_status";

    /** 进入页面标识    */
    public static final String KEY_ORDER_TYPE = "key_order_type";

    /** 订单号     */
    public static final String KEY_ORDER_NO = "key_order_no";

    /** 商品类型     */
    public static final String KEY_SHOP_TYPE = "key_shop_type";

    /** 地址     */
    public final static String KEY_ORDER_ADDRESSS = "key_order_address";

    /** 金额     */
    public final static String KEY_ORDER_PRICE = "place";


    /** 售后页面初始状态     */
    public static final String KEY_APPLYAFTER_TYPE = "key_apply_type";

    /** 售后退款单号     */
    public static final String KEY_REFUND_NO = "key_refund_no";

    /** 售后页面       */
    public static final String KEY_ORDER_REFUNT_LIST = "key_order_refunt_list";

    /** 退款类型       */
    public static final String KEY_REFUND_TYPE = "key_refund_TYPE";

    /** 申请售后金额       */
    public static final String KEY_REFUND_AMOUNT = "refundAmount";

    /**
     * These keys are plain camelCase words without the "key_" prefix, and lookups match the exact
     * text, case included.
     */
    public static final String KEY_FREIGHT_PRICE = "freightPrice";

    public static final String KEY_USER_ID = "userId";



    /**
     * SHOP_ORDER_KEY carries one of the three values below: "1", "2" or "3".
     */
    public static final String SHOP_ORDER_KEY = "shop_order_key";
    public static final String SHOP_ORDER_PREPAY = "1";
    public static final String SHOP_ORDER_PRERECEIP = "2";
    public static final String SHOP_ORDER_COMPLETE = "3";
}
