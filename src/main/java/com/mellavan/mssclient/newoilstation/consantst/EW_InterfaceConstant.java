/*
 * Builds the app's HTTP endpoint addresses by joining strings: a base host from EW_Constant plus
 * "/omsapp/api/", then an area prefix such as "order/" or "invoice/", then an action name. It also
 * keeps the request parameter keys and reason type codes sent with those calls. Each value is set
 * once when the class initializes.
 */
package com.mellavan.mssclient.newoilstation.consantst;

import com.mellavan.mssclient.constants.EW_Constant;

public final class EW_InterfaceConstant {

    /**
     * Every prefix built from this ends in "/", so action names are appended without a separator;
     * for example ORDER_DETAILS becomes the base host followed by
     * "/omsapp/api/order/getOrderDetails".
     */
    private static final String BASE_URL = EW_Constant.Daoche_BASEURL+ "/omsapp/api/";

    /**
     * Not derived from BASE_URL, so changing the base host in EW_Constant leaves this address
     * unchanged.
     */
    public static final String UPDATELOAD_URL = "http://10.248.245.163/pmsapp/api/aliyun/oss/updateload";

    public static final String ORDER_BASE_URL = BASE_URL + "order/";

    /*获取订单详情*/
    public static final String ORDER_DETAILS = ORDER_BASE_URL + "getOrderDetails";
    /*删除订单*/
    public static final String ORDER_DELETE = ORDER_BASE_URL + "delOrder";
    /*取消订单*/
    public static final String ORDER_CANCEL = ORDER_BASE_URL + "cancelOrder";



    /***************************************************************************************
     * 退款退货 售后API
     ***************************************************************************************/

    public static final String REFUND_BASE_URL = BASE_URL + "returnOrder/";

    /**
     * The after-sale list query uses this "returnDetail/" prefix, while unconfirm, save and
     * saveAndConfirm go under "returnOrder/".
     */
    public static final String REFUND_DETAILS_BASE_URL = BASE_URL + "returnDetail/";


    /*可申请的订单商品列表*/
    public static final String REFUND_UNCONFIRM = REFUND_BASE_URL + "unconfirm";
    /*申请售后商品列表*/
    public static final String REFUND_QUERY_DETAILS = REFUND_DETAILS_BASE_URL + "queryList";
    /*订单退款*/
    public static final String REFUND_SAVE = REFUND_BASE_URL + "save";
    /*订单退货退款*/
    public static final String REFUND_SAVEANDCONFIRM = REFUND_BASE_URL + "saveAndConfirm";



    /****************************************
     * 申请售后理由接口
     ***************************************/
    public static final String REASON_BASE_URL = BASE_URL + "reason/";

    public static final String REASON_QUERY = REASON_BASE_URL + "findOrderReturnReasonListNoPage";



    /**********************************
     *  发票接口
     **********************************/
    public static final String INVOICE_BASE_URL = BASE_URL + "invoice/";

    public static final String INVOICE_APPLY = INVOICE_BASE_URL + "invoiceApply";

    /**
     * 获取退款原因列表接口参数key
     */
    //售后页面展示数据类型
    public static final String RESON_TYPE = "type";

    //申请售后理由类型  0：用户申请   1:门店驳回
    public static final int RESON_TYPE_USER = 0;
    public static final int RESON_TYPE_SHOP = 1;

    /**
     * 获取订单详情接口参数key
     */
    //订单号
    public static final String BILLNO = "billno";


}
