package com.mellavan.mssclient.newoilstation.bean.shop;

import com.mellavan.mssclient.bean.MyInvoiceInfo;

/**
 * The invoice screen's answer on the EventBus: type 1 with the chosen invoice title, 2 when
 * invoicing is switched on, 3 when it is switched off.
 */
public class Event {

    private int type;
    /**
     * Carries the invoice title for type 1; for types 2 and 3 the constructor accepts any value
     * here.
     */
    private MyInvoiceInfo info;

    public Event(int type, MyInvoiceInfo info) {
        this.type = type;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public MyInvoiceInfo getInfo() {
        return info;
    }
}
