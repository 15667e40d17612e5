package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

/**
 * Reply of the pay state query: code "200" and data "true" when the bill is paid.
 */
public class PayOrderState {

    /**
     * Text, not int: compare with "200" and "true" by equals.
     */
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
