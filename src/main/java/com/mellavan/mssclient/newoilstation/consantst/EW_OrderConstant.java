/*
 * Names the status, type and category codes exchanged with the order, after-sale, invoice and
 * payment screens and services, most of them as short numeric strings. Because they are strings,
 * they must be compared with equals, and the exact text matters: order status "01" and "1" are
 * different values. Several groups reuse the same text, so a code has meaning only together with
 * the field it came from.
 */
package com.mellavan.mssclient.newoilstation.consantst;

public final class EW_OrderConstant {

    //商品类型
    public static final String SHOP_TYPE_self_support_self_match_self_collect = "1";
    /**
     * Shop type codes run from "1" to "5".
     */
    public static final String SHOP_TYPE_self_support_self_match_common_collect = "2";
    public static final String SHOP_TYPE_self_support_he_match = "3";
    public static final String SHOP_TYPE_third_part = "4";
    public static final String SHOP_TYPE_border_out = "5";

    //物流状态
    public static final String STATE_LOGIST_0 = "0";
    /**
     * Logistics states run from "0" to "7" without gaps.
     */
    public static final String STATE_LOGIST_1 = "1";
    public static final String STATE_LOGIST_2 = "2";
    public static final String STATE_LOGIST_3 = "3";
    public static final String STATE_LOGIST_4 = "4";
    public static final String STATE_LOGIST_5 = "5";
    public static final String STATE_LOGIST_6 = "6";
    public static final String STATE_LOGIST_7 = "7";

    //门店
    public static final String TEST_STNCODE = "30251497";


    /***************************************************************************************
     * 售后页面字段
     **************************************************************************************/
    public static final String APPLY_TYPE_LIST = "1";//售后列表
    /**
     * Tells the after-sale page whether it opens as the list ("1") or as a single record ("2").
     */
    public static final String APPLY_TYPE_DETAILS = "2";//售后详情

    /**
     * 售后申请类型判断
     * <p>
     * 退货类型，1：仅退款，2：退货退款
     * <p>
     * 退款类型 ，0：仅退款， 1：退货退款
     **/
    //退款类型
    public static final String ORDER_REFUND_TYPE_1 = "0";
    /**
     * The two after-sale fields number the same cases differently: refund-only is "0" as a refund
     * type but "1" as a return type, and refund-with-return is "1" against "2", so a value copied
     * from one field to the other has to be mapped rather than passed through.
     */
    public static final String ORDER_REFUND_TYPE_2 = "1";
    //退货类型
    public static final String BACK_TYPE_1 = "1";
    public static final String BACK_TYPE_2 = "2";
    /**
     * Only the return type has this third, offline case; there is no refund type to match it.
     */
    public static final String BACK_TYPE_3 = "3";//线下

    //发票 数据类型
    public static final String INVOICE_AGAIN_0 = "0";
    /**
     * Invoice data types run from "0" to "5".
     */
    public static final String INVOICE_AGAIN_1 = "1";
    public static final String INVOICE_AGAIN_2 = "2";
    public static final String INVOICE_AGAIN_3 = "3";
    public static final String INVOICE_AGAIN_4 = "4";
    public static final String INVOICE_AGAIN_5 = "5";

    //网页请求类型
    public static final String INVOICE_NEW = "1";
    /**
     * Flag for web requests: "1" for new and "0" otherwise.
     */
    public static final String INVOICE_NO_NEW = "0";



    /***************************************************************************************
     * 订单页面
     **************************************************************************************/
    // 订单状态类型
    //待付款  待受理  待打印   待备货   待配送   待签收(已发货，待收货)  已完成  售后  售后已关闭  售后已拒绝退款  订单失败
    public static final String ORDER_STATUS_PAY = "00";
    /**
     * Order statuses are two digits with a leading zero, from "00" to "10", so a comparison
     * against "1" or "4" never matches.
     */
    public static final String ORDER_STATUS_WAIT = "01";
    public static final String ORDER_STATUS_PRINTING = "02";
    public static final String ORDER_STATUS_STOCKUP = "03";
    public static final String ORDER_STATUS_DELIVERY = "04";
    public static final String ORDER_STATUS_DELIVERYING = "05";
    public static final String ORDER_STATUS_COMPLETE = "06";
    // 订单售后状态
    public static final String ORDER_STATUS_REFUSE = "07";
    // 订单已关闭
    public static final String ORDER_STATUS_CLOSE = "08";
    //订单已取消
    public static final String ORDER_STATUS_CANEL = "09";
    //订单失败
    public static final String ORDER_STATUS_ERRO = "10";


    /**
     * Same text as ORDER_STATUS_PAY and ORDER_STATUS_WAIT, so an "00" or "01" can only be read in
     * the light of its field.
     */
    public static final String ORDER_TYPE_00 = "00";
    public static final String ORDER_TYPE_01 = "01";


    /*******************************************
     * 支付方式类型
     ****************************************/

    public static final String PAY_TYPE_WECHAT = "0";
    /**
     * Payment method codes: "0" for WeChat and "1" for wallet.
     */
    public static final String PAY_TYPE_WALLET = "1";


    /********************************************
     * 退款详情状态
     *******************************************/
    public static final String REFUND_STATUS_00 = "00";
    /**
     * Top-level refund detail statuses, two digits like the order statuses.
     */
    public static final String REFUND_STATUS_01 = "01";
    public static final String REFUND_STATUS_02 = "02";
    public static final String REFUND_STATUS_03 = "03";
    public static final String REFUND_STATUS_04 = "04";
    public static final String REFUND_STATUS_05 = "05";
    public static final String REFUND_STATUS_06 = "06";
    //退货退款处理中
    public static final String REFUND_STATUS_601 = "601";
    /**
     * Sub-states of a return-and-refund in progress use three digits, from "601" to "609", and do
     * not overlap the two-digit codes above.
     */
    public static final String REFUND_STATUS_602 = "602";
    public static final String REFUND_STATUS_603 = "603";
    public static final String REFUND_STATUS_604 = "604";
    public static final String REFUND_STATUS_605 = "605";
    public static final String REFUND_STATUS_606 = "606";
    public static final String REFUND_STATUS_607 = "607";
    public static final String REFUND_STATUS_608 = "608";
    public static final String REFUND_STATUS_609 = "609";


    /**
     * Device origin values, kept as lowercase words.
     */
    public static final String DEVICE_APP  = "app";
    public static final String DEVICE_PC = "pc";


    /********************************************
     * 面板显示数据
     *******************************************/
    public static final String REFUND_1 = "1";
    /**
     * Panel data codes, "1" and "2".
     */
    public static final String REFUND_2 = "2";


    //测试数据
    public static final String ORDER_NO = "20191128101125084614400";
    public static final String USER_NO = "e466c606a0464c62b9d03f88107890e3";
    public static final String REFUND_NO = "201912141205779709619736576";
}
