package com.mellavan.mssclient.bean;

/**
 * Reply of the payment gateway's unified order (payment/api/unifiedOrder/...): code "SUCCESS" and,
 * in msg, what the channel pays with (the SDK's order string, the cashier's page), else the reason.
 */
public class AliPayInfo {

    private String code;
    private String msg;

    /**
     * Check for "SUCCESS" first; otherwise msg is only a reason to show, not an order string or
     * page.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
