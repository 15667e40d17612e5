package com.mellavan.mssclient.newoilstation.bean;

import com.mellavan.mssclient.newoilstation.bean.order.IcInvoiceinfo;

/**
 * Reply of the invoice detail query: the invoice of one order.
 */
public class InvoiceDetailBean {

    /**
     * Reads the reply's data as an IcInvoiceinfo under this class's own name, adding no fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The invoice record, the same one an order's details carry.
     */
    public static class DataBean extends IcInvoiceinfo {
    }
}
