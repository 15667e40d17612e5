package com.mellavan.mssclient.newoilstation.bean;

import java.util.List;

/**
 * Reply of the stock check of the cart at a station: code 200 on success, and the products the
 * station cannot sell now.
 */
public class StationNotShopBean {

    /**
     * An int, unlike PayOrderState's text code; 200 means success.
     */
    private int code;
    private String message;
    private NotShopBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NotShopBean getData() {
        return data;
    }

    public void setData(NotShopBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built and filled without an enclosing StationNotShopBean.
     */
    public static class NotShopBean {

        /**
         * An empty list means nothing in the cart is blocked at the station.
         */
        private List<ProductStockList> productStockList;

        public List<ProductStockList> getProductStockList() {
            return productStockList;
        }

        /**
         * Keeps the given list itself, so later changes to that list show here.
         */
        public void setProductStockList(List<ProductStockList> productStockList) {
            this.productStockList = productStockList;
        }

        /**
         * One product the station cannot sell; the same four fields as the invalid commodities of
         * the order replies.
         */
        public static class ProductStockList {
            private String productId;
            private String productName;
            private String productPic;
            /**
             * 1 out of stock, 2 off sale.
             */
            private int stockStatus;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductPic() {
                return productPic;
            }

            public void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public int getStockStatus() {
                return stockStatus;
            }

            /**
             * Any int is accepted; values other than 1 and 2 carry no meaning given here.
             */
            public void setStockStatus(int stockStatus) {
                this.stockStatus = stockStatus;
            }
        }
    }
}
