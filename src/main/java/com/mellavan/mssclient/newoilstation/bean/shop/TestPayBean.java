package com.mellavan.mssclient.newoilstation.bean.shop;

/**
 * Reply of the test pay call: code 200 on success.
 */
public class TestPayBean {

    /**
     * Only the code is read; anything but 200 is a failure.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
