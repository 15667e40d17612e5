package com.mellavan.mssclient.bean;

import java.util.List;

/**
 * Reply of invoicePromptMessage: flag 0 offers the reopen of an issued invoice; changecause holds
 * the reasons the reopen screen lets the member pick from.
 */
public class InvoicePromptMessage {
    private boolean success;
    private int flag;
    /**
     * Stays null if the reply omits it; check before listing the reopen reasons.
     */
    private List<String> changecause;

    public boolean isSuccess() {
        return success;
    }

    public int getFlag() {
        return flag;
    }

    public List<String> getChangecause() {
        return changecause;
    }
}
