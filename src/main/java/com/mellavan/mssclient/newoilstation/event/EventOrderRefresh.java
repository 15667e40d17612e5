/*
 * Holds either a refresh flag or a boillId. Each constructor sets only one of them, so the other
 * keeps its default, false or null, until its setter is called.
 */
package com.mellavan.mssclient.newoilstation.event;

public class EventOrderRefresh {
    private boolean isRefresh;
    private String boillId;

    public EventOrderRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public EventOrderRefresh(String boillId) {
        this.boillId = boillId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getBoillId() {
        return boillId;
    }

    public void setBoillId(String boillId) {
        this.boillId = boillId;
    }
}
