/*
 * Holds a pay request's bill number and user id, with an optional payment value and system user
 * code; each constructor sets a subset of these and leaves the rest null.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

public class PayBody {
    String billNo;
    String payment;
    String userId;
    String sysUserCode;

    public PayBody(String billNo,  String userId) {
        this.billNo = billNo;
        this.userId = userId;
    }
    public PayBody(String billNo, String payment,  String userId) {
        this.billNo = billNo;
        this.payment = payment;
        this.userId = userId;
    }

    public PayBody(String billNo, String payment, String userId, String sysUserCode) {
        this.billNo = billNo;
        this.payment = payment;
        this.userId = userId;
        this.sysUserCode = sysUserCode;
    }
}
