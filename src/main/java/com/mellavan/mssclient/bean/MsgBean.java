package com.mellavan.mssclient.bean;

/**
 * Reply of the login service: code 0 is success; success carries the service's text.
 */
public class MsgBean {

    private int code;
    private String success;

    public int getCode() {
        return code;
    }

    public String getSuccess() {
        return success;
    }
}
