package com.mellavan.mssclient.newoilstation.bean.shop;

/**
 * The account answer GetAccountInfoUtils builds: code 0 is an error with its msg; otherwise data
 * holds the account as JSON.
 */
public class RestfulBean {

    private int code;
    private String msg;
    /**
     * Kept as raw JSON text that callers parse themselves; it carries nothing when code is 0.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
