package com.mellavan.mssclient.newoilstation.bean.refund;

/**
 * One return reason of the reason query.
 */
public class RefundReasonBean {

    /**
     * Only the name is read from each entry of the reason query.
     */
    private String name;

    public String getName() {
        return name;
    }
}
