/*
 * Holds one refresh flag, which only the constructor sets.
 */
package com.mellavan.mssclient.newoilstation.event;

public class EventRefundRefresh {
    private boolean isRefresh;

    public EventRefundRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
