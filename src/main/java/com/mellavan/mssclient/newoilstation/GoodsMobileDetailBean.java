package com.mellavan.mssclient.newoilstation;

import java.io.Serializable;

/**
 * Reply of the goods mobile-detail query: the success flag and the address of the product's
 * detail page.
 */
public class GoodsMobileDetailBean implements Serializable {

    private boolean success;
    /**
     * The data field's type must be Serializable too, or serializing this bean fails.
     */
    private GoodsDetailItemBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public GoodsDetailItemBean getData() {
        return data;
    }

    public void setData(GoodsDetailItemBean data) {
        this.data = data;
    }

    /**
     * Static, so JSON parsers can create it without an outer instance, and it serializes on its
     * own.
     */
    public static class GoodsDetailItemBean implements Serializable {
        /**
         * The URL of the detail page, loaded into a WebView.
         */
        private String html;

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
