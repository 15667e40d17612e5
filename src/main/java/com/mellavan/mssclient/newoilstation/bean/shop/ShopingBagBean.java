package com.mellavan.mssclient.newoilstation.bean.shop;

import java.math.BigDecimal;

/**
 * Reply of the shopping bag query: the one bag product the station offers, or no data when it is
 * off sale.
 */
public class ShopingBagBean {

    /**
     * Null when the bag is off sale, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int productid;
        private String packingcoef;
        /**
         * BigDecimal, so the bag price adds exactly, unlike the double prices of goods items.
         */
        private BigDecimal currPrice;
        private String skuCode;
        /**
         * Picked in the bag dialog.
         */
        private boolean choice;

        public int getProductid() {
            return productid;
        }

        public String getPackingcoef() {
            return packingcoef;
        }

        public BigDecimal getCurrPrice() {
            return currPrice;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
