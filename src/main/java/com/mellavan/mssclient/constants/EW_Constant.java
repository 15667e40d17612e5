/*
 * Gathers the fixed strings the app builds requests from: service base addresses, shop endpoints
 * composed from one private prefix, payment channel names, merchant identifiers and the wallet's
 * public key. Two kinds of session state also live here. Four public static flags are set by
 * EWalletMainActivity from the member record and fall back to their defaults whenever the process
 * starts again. Seven getters read values the login and wallet-home screens store in
 * EWSharedPreferencesUtil, which outlast a restart. Until those values are stored, each getter
 * returns its default.
 */
package com.mellavan.mssclient.constants;

import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

/**
 * Server addresses, merchant codes and keys of the e-wallet, the flags the wallet home sets, and
 * the session values that the screens keep in EWSharedPreferencesUtil.
 */
public class EW_Constant {

    /** 钱包会员/支付服务，以 "/" 结尾：BASE_URL + "user/..."、BASE_URL + "payment/..." */
    public static final String BASE_URL = "http://member.example/api/";
    /** 加油卡登录、会员、车辆、发票服务（serviceCode 网关） */
    public static final String WEB_HTTP_URL = "http://login.example/wma/http/HTTPService.action";
    /**
     * Shared host prefix: NO_CAR_URL adds /nocar/ and BUSINESS_URL adds /business, the latter
     * without a trailing slash, so a path joined to it needs its own leading slash.
     */
    public static final String APPLY_RETURNS = "http://login.example";
    /** 无感加油服务，以 "/" 结尾：NO_CAR_URL + "api/....action" */
    public static final String NO_CAR_URL = APPLY_RETURNS + "/nocar/";
    public static final String BUSINESS_URL = APPLY_RETURNS + "/business";
    public static final String WEIXIN_PAY_URL = "http://member.example/weixin";
    /** 民营加油站 */
    public static final String Ying_Ke_BASE_URL = "http://h5.fuel-station.example/api";
    /** 到店商城 */
    public static final String Daoche_BASEURL = "http://shop.example";
    /**
     * Every shop endpoint below is this prefix plus a relative path, e.g. GOODS_DETAIL is
     * Daoche_BASEURL followed by /omsapp/api/goods/getGoodsDetail; moving the shop to another host
     * only needs Daoche_BASEURL changed.
     */
    private static final String DAOCHE_API = Daoche_BASEURL + "/omsapp/api/";
    public static final String GOODS_DETAIL = DAOCHE_API + "goods/getGoodsDetail";
    public static final String goodsmobiledetail = DAOCHE_API + "goods/getGoodsMobileDetail";
    public static final String GOODSAPP_PAGES = DAOCHE_API + "goods/goodsAppPages";
    public static final String getStnStatus = DAOCHE_API + "station/getStnStatus";
    public static final String TESTING_GOODS_SHOP = DAOCHE_API + "goods/testingGoodsShop";
    public static final String SHOPPING_BAG = DAOCHE_API + "goods/shoppingBag";
    public static final String ORDER_URL = DAOCHE_API + "order/calculateOrder";
    public static final String PLACE_AN_ORDER = DAOCHE_API + "order/placeOrder";
    public static final String ORDER_ORDER_LIST = DAOCHE_API + "order/getOrderList";
    public static final String PAY_URL = DAOCHE_API + "pay/getPayChannel";
    public static final String PAY_NOW_URL = DAOCHE_API + "pay/payNow";
    public static final String PAY_STATE = DAOCHE_API + "pay/payState";
    public static final String PAY_TEST_URL = DAOCHE_API + "pay/payTest";
    public static final String INVOICE_APPLY = DAOCHE_API + "invoice/apply";
    public static final String INVOICE_CHAGER = DAOCHE_API + "invoice/change";
    public static final String INVOICE_DETAIL = DAOCHE_API + "invoice/detail";
    public static final String REFUND_LIST = DAOCHE_API + "returnOrder/list";
    public static final String REFUND_RETURN = DAOCHE_API + "returnOrder/withdraw";
    public static final String REFUND_APPLY = DAOCHE_API + "returnOrder/apply";

    /** 到店商城支付渠道名称 */
    public static final String PAY_WALLTER = "钱包支付";
    public static final String PAY_WX = "微信支付";

    /**
     * MCH_CODE is sent as mchCode in each member request of the wallet home.
     */
    public static final String MCH_CODE = "YOUR_MCH_CODE";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String UNIONPAY_ID = "YOUR_UNIONPAY_MER_ID";
    public static final String THDMCH_yufu_CODE = "YOUR_YUFU_MCH_ID";
    /** 银联支付环境："00" 生产，"01" 测试 */
    public static final String YINLIAN_ENVIRONMENT = "01";
    public static final String EW_DAO_AK = "YOUR_DAO_AK";
    public static final String EW_DAO_SK = "YOUR_DAO_SK";
    /** 钱包服务的 RSA 公钥（X.509，Base64）：验签、交换会话密钥 */
    public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsu1J4lUAQ1UkxzDH+WQl76Nhlck5cykycX3Qgp6sWZfEGZtvCO6Zyl3N+LPmoCtYq22x74LzIDRlZSAA9MZcKEnFxXi2uvqXMuqHXYk1+eN6cxfqcFWVXv1C/bgKm2sEEMrEv0o/rMcSk+s3YjWnx+nOob/5zMyCzKrH6ArXofqKuMtpxJZzomZw+tTPBOFqweBXN4Q+vgC8eHlWn5UKVFSB+n3NzPQYIlExRcipqG6nXA6p7wB5TOaM1B/nUeCKyccGsbtuz01CrGZ+IVWRhYlxbU7LH880yLIDD8bQm+RXN3vCvzTrubkrA0Ikgg7NWiDh8RVTrf1l5ogoimz2AwIDAQAB";

    /** 是否已开通钱包 */
    public static boolean isOpened = false;
    /** 是否开通人脸验证 */
    public static boolean isOpenedVeriFace = false;
    /** 是否开通民营加油站 */
    public static boolean isOpenedMinYing = false;
    /** 是否免确认支付：1 是，0 否 */
    public static int isFreeConfirm = 0;

    /**
     * Each getter reads its key with "" as the default and casts the result to String. The login
     * screen stores userid, mobilephone, sysusercode and username, and the wallet home stores
     * username again with certno, accid and accname. levelcode and levelname are stored too but
     * have no getter here.
     */
    public static String getUserId() {
        return (String) EWSharedPreferencesUtil.getData("userid", "");
    }

    public static String getSysUserCode() {
        return (String) EWSharedPreferencesUtil.getData("sysusercode", "");
    }

    public static String getMobilePhone() {
        return (String) EWSharedPreferencesUtil.getData("mobilephone", "");
    }

    public static String getUserName() {
        return (String) EWSharedPreferencesUtil.getData("username", "");
    }

    /**
     * certno is written only by the wallet home, so before that screen has loaded a member record
     * this returns the default.
     */
    public static String getCertNo() {
        return (String) EWSharedPreferencesUtil.getData("certno", "");
    }

    public static String getAccId() {
        return (String) EWSharedPreferencesUtil.getData("accid", "");
    }

    public static String getAccName() {
        return (String) EWSharedPreferencesUtil.getData("accname", "");
    }
}
