/*
 * Each of the three getters turns null into an empty string, so a field missing from the data
 * reads as "" and never as null. Setters store values as given.
 */
package com.mellavan.mssclient.bean;

/**
 * 优惠金额Bean，包含标题、描述、详情路径
 */
public class DisAmount {
    private String describe;
    private String detailpath;
    private String title;

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDetailpath() {
        return detailpath == null ? "" : detailpath;
    }

    public void setDetailpath(String detailpath) {
        this.detailpath = detailpath;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
