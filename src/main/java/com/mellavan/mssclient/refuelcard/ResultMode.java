package com.mellavan.mssclient.refuelcard;

import com.mellavan.mssclient.bean.MyInvoiceInfo;

/**
 * The answer of the invoice title pickers to the host app, sent as JSON: code "0000" with the
 * chosen title (date) and whether an invoice is wanted, or "9000" when the user left without one.
 */
public class ResultMode {

    private String code;
    /**
     * This is the flag for whether an invoice is wanted.
     */
    private int isOpenInvoice;
    /**
     * Despite its name, this holds the chosen invoice title and not a date.
     */
    private MyInvoiceInfo date;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsOpenInvoice() {
        return isOpenInvoice;
    }

    public void setIsOpenInvoice(int isOpenInvoice) {
        this.isOpenInvoice = isOpenInvoice;
    }

    public MyInvoiceInfo getDate() {
        return date;
    }

    public void setDate(MyInvoiceInfo date) {
        this.date = date;
    }
}
