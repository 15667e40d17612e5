/*
 * Three nested levels mirror the reply: NewGoodList2 holds data, NewGoodData holds the item list,
 * and each NewGoodItems is one product with a getter and setter for every field. The two outer
 * levels offer getters only, so app code never sets their fields; only whatever reads the reply
 * fills them. Every level implements Serializable because Java serialization walks all reachable
 * fields, and one non-Serializable level would make writing the outer object throw
 * NotSerializableException.
 */
package com.mellavan.mssclient.newoilstation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A station's goods (the reply of the goods pages query: data.items). The items are the goods
 * shown and the lines of the cart, kept in maps and passed between screens, hence Serializable.
 */
public class NewGoodList2 implements Serializable {

    private NewGoodData data;

    /**
     * Returns null when the reply had no data object, as the field has no initializer.
     */
    public NewGoodData getData() {
        return data;
    }

    public static class NewGoodData implements Serializable {

        private List<NewGoodItems> items;

        /**
         * Returns null rather than an empty list when items are absent, so callers need a null
         * check before iterating.
         */
        public List<NewGoodItems> getItems() {
            return items;
        }

        public static class NewGoodItems implements Serializable {
            private String name;
            private String id;
            private String image;
            private String skuCode;
            /**
             * Package factor, an integer as text; empty means 1.
             */
            private String packageMdu;
            private String morePackageNum;
            /**
             * The chosen specification, as shown to the user.
             */
            private String ownSpec;
            /**
             * How many the cart holds.
             */
            private int shopNum;
            /**
             * Numeric fields default to 0 when the reply omits them, so a stockNum of 0 cannot be
             * told apart from a missing value.
             */
            private int stockNum;
            private double currPrice;
            private double marketPrice;
            private double coinNum;

            /**
             * Lets an item be built empty and filled through the setters instead of being read
             * from a reply.
             */
            public NewGoodItems() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            /**
             * Returns the raw text unparsed; turning it into a number and applying the empty case
             * is left to callers.
             */
            public String getPackageMdu() {
                return packageMdu;
            }

            public void setPackageMdu(String packageMdu) {
                this.packageMdu = packageMdu;
            }

            public String getMorePackageNum() {
                return morePackageNum;
            }

            public void setMorePackageNum(String morePackageNum) {
                this.morePackageNum = morePackageNum;
            }

            public String getOwnSpec() {
                return ownSpec;
            }

            public void setOwnSpec(String ownSpec) {
                this.ownSpec = ownSpec;
            }

            public int getShopNum() {
                return shopNum;
            }

            public void setShopNum(int shopNum) {
                this.shopNum = shopNum;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public double getCurrPrice() {
                return currPrice;
            }

            public void setCurrPrice(double currPrice) {
                this.currPrice = currPrice;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getCoinNum() {
                return coinNum;
            }

            public void setCoinNum(double coinNum) {
                this.coinNum = coinNum;
            }
        }
    }
}
