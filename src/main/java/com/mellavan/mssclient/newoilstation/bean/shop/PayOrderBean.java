package com.mellavan.mssclient.newoilstation.bean.shop;

/**
 * Reply of the pay call: code 200 on success; data.msg is the wallet's pay order (Base64), or
 * data.web the address of the web pay page.
 */
public class PayOrderBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Check which of msg and web is set before choosing the wallet or the web page.
     */
    public static class DataBean {
        private String msg;
        private String web;

        public String getMsg() {
            return msg;
        }

        public String getWeb() {
            return web;
        }
    }
}
