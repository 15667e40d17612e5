/*
 * Models a response envelope: a success flag, an error code and a message around one product
 * payload. The product's spec templates, service entries and per-variant entries are nested
 * classes. Every class here implements Serializable, so the tree can go through Java serialization
 * as long as the list instances placed in it are serializable too. The classes only hold data:
 * accessors read and write fields directly, lists are stored by reference, and nothing validates
 * values or links fields across levels. Callers go from getData to NewGoodBean, then to its lists
 * of SpecTemplate, ServiceNames and GoodsSKUDTOList entries.
 */
package com.mellavan.mssclient.newoilstation.bean;

import java.io.Serializable;
import java.util.List;

public class NewGoodsBase implements Serializable{

    /**
     * A boolean defaults to false, so an envelope whose success was never set reads as
     * unsuccessful.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until set; callers of getData must check for null before reaching into the product.
     */
    private NewGoodBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NewGoodBean getData() {
        return data;
    }

    public void setData(NewGoodBean data) {
        this.data = data;
    }

    /**
     * One product at product level, while per-variant values live in goodsSKUDTOList. Several
     * names appear at both levels, sometimes with different types. For example, coinPercent is an
     * int here but a String on each variant, and specTemplate is a list here but a String there.
     * Copying a value between levels therefore needs a conversion.
     */
    public static class NewGoodBean implements Serializable {
        private String name;
        /**
         * Prices here are doubles, while taxRate and logisticsFee are Strings; arithmetic on those
         * two needs parsing first.
         */
        private double currPrice;
        private String taxRate;
        private String unit;
        private String logisticsFee;
        private String packageMdu;
        private String shopName;
        private int multiSpecs;
        private String sellRegion;
        private String unionCode;
        private String minPriceSkuCode;
        private String originalCountry;
        private int coinPercent;
        /**
         * Reachable only through getCoinNum and setCoinNum; this class has no getCoinPrice, unlike
         * GoodsSKUDTOList.
         */
        private double coinPrice;
        /**
         * Product-level stock; each variant carries its own count in goodsStock, and nothing here
         * keeps the two in step.
         */
        private int stockNum;
        private String sellpoint;
        /**
         * Stored by reference, so changes made to the passed list later show up through getImages.
         */
        private List<String> images;
        private List<ServiceNames> serviceNames;
        private String description;
        private String virtualTag;
        private String priceType;
        private String goodsCode;
        /**
         * Lower-case skucode here, while the variant class uses skuCode. The accessor names differ
         * accordingly (getSkucode versus getSkuCode).
         */
        private String skucode;
        private int topCategoryId;
        private String supplierType;
        private String activityType;

        private List<SpecTemplate> specTemplate;
        private String itemType;
        private double marketPrice;
        private String shopCode;
        private String id;
        private List<GoodsSKUDTOList> goodsSKUDTOList;
        private int multiPackage;
        private String isVirtualItem;
        /**
         * Plain integer lists. No code here checks them against serviceNames or any other list, so
         * their consistency rests with whoever fills them.
         */
        private List<Integer> serviceIndexes;
        private List<Integer> packageMduDTO;




        public String getSkucode() {
            return skucode;
        }

        public void setSkucode(String skucode) {
            this.skucode = skucode;
        }

        public String getPackageMdu() {
            return packageMdu;
        }

        public void setPackageMdu(String packageMdu) {
            this.packageMdu = packageMdu;
        }

        public int getCoinPercent() {
            return coinPercent;
        }

        public void setCoinPercent(int coinPercent) {
            this.coinPercent = coinPercent;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getSellRegion() {
            return sellRegion;
        }

        public void setSellRegion(String sellRegion) {
            this.sellRegion = sellRegion;
        }

        public int getMultiPackage() {
            return multiPackage;
        }

        public void setMultiPackage(int multiPackage) {
            this.multiPackage = multiPackage;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


        public List<ServiceNames> getServiceNames() {
            return serviceNames;
        }

        public void setServiceNames(List<ServiceNames> serviceNames) {
            this.serviceNames = serviceNames;
        }

        public String getOriginalCountry() {
            return originalCountry;
        }

        public void setOriginalCountry(String originalCountry) {
            this.originalCountry = originalCountry;
        }

        public List<SpecTemplate> getSpecTemplate() {
            return specTemplate;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list change this
         * bean's spec templates.
         */
        public void setSpecTemplate(List<SpecTemplate> specTemplate) {
            this.specTemplate = specTemplate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public double getCurrPrice() {
            return currPrice;
        }

        public void setCurrPrice(double currPrice) {
            this.currPrice = currPrice;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }


        public String getLogisticsFee() {
            return logisticsFee;
        }

        public void setLogisticsFee(String logisticsFee) {
            this.logisticsFee = logisticsFee;
        }

        public String getVirtualTag() {
            return virtualTag;
        }

        public void setVirtualTag(String virtualTag) {
            this.virtualTag = virtualTag;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getSupplierType() {
            return supplierType;
        }

        public void setSupplierType(String supplierType) {
            this.supplierType = supplierType;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }


        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns null if the list was never set, and an empty list if that is what was stored;
         * callers iterating variants must handle both.
         */
        public List<GoodsSKUDTOList> getGoodsSKUDTOList() {
            return goodsSKUDTOList;
        }

        public void setGoodsSKUDTOList(List<GoodsSKUDTOList> goodsSKUDTOList) {
            this.goodsSKUDTOList = goodsSKUDTOList;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }


        public int getMultiSpecs() {
            return multiSpecs;
        }

        public void setMultiSpecs(int multiSpecs) {
            this.multiSpecs = multiSpecs;
        }

        public String getUnionCode() {
            return unionCode;
        }

        public void setUnionCode(String unionCode) {
            this.unionCode = unionCode;
        }


        public String getMinPriceSkuCode() {
            return minPriceSkuCode;
        }

        public void setMinPriceSkuCode(String minPriceSkuCode) {
            this.minPriceSkuCode = minPriceSkuCode;
        }


        // coinNum accessors are backed by the coinPrice field
        public double getCoinNum() {
            return coinPrice;
        }

        /**
         * The parameter is named after the field it writes, so setCoinNum(3.5) followed by
         * getCoinNum() returns 3.5.
         */
        public void setCoinNum(double coinPrice) {
            this.coinPrice = coinPrice;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public List<Integer> getPackageMduDTO() {
            return packageMduDTO;
        }

        public void setPackageMduDTO(List<Integer> packageMduDTO) {
            this.packageMduDTO = packageMduDTO;
        }

        public List<Integer> getServiceIndexes() {
            return serviceIndexes;
        }

        public void setServiceIndexes(List<Integer> serviceIndexes) {
            this.serviceIndexes = serviceIndexes;
        }




        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsVirtualItem() {
            return isVirtualItem;
        }

        public void setIsVirtualItem(String isVirtualItem) {
            this.isVirtualItem = isVirtualItem;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }


        public String getSellpoint() {
            return sellpoint;
        }

        public void setSellpoint(String sellpoint) {
            this.sellpoint = sellpoint;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * An int that reads 0 when never set, so 0 cannot be told apart from a missing value.
         */
        public int getTopCategoryId() {
            return topCategoryId;
        }

        public void setTopCategoryId(int topCategoryId) {
            this.topCategoryId = topCategoryId;
        }

        /**
         * One spec key with its selected values. The selected field has package access, so code in
         * this package can read or replace it without the accessors.
         */
        public static class SpecTemplate implements Serializable {
            private String key;
            List<String> selected;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<String> getSelected() {
                return selected;
            }

            /**
             * Stores the passed list by reference; a null argument leaves getSelected returning
             * null.
             */
            public void setSelected(List<String> selected) {
                this.selected = selected;
            }
        }

        /**
         * Four independent string fields per service entry; none is required or checked.
         */
        public static class ServiceNames implements Serializable {
            private String name;
            private String type;
            private String content;
            private String tips;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }



        /**
         * Despite its name, each instance is one variant entry; the list itself is held in
         * NewGoodBean.goodsSKUDTOList.
         */
        public static class GoodsSKUDTOList implements Serializable {


            /**
             * A single String here, whereas spec selections at product level are structured as
             * SpecTemplate entries.
             */
            private String ownSpec;


            private double currPrice;
            private String image;

            private String id;
            private double purchasePrice;
            /**
             * An int that reads 0 when unset, so an unset stock looks the same as an empty one.
             */
            private int goodsStock;
            /**
             * A plain integer list with no check against any other list in these classes.
             */
            private List<Integer> indexes;

            private String customsCode;
            /**
             * cashbackPrice, sellNum and purchasingPriceNotTax are Strings, while currPrice,
             * purchasePrice, coinPrice and marketPrice are doubles; mixing them in arithmetic
             * needs parsing.
             */
            private String cashbackPrice;
            private String hisenseCode;
            private String skuCode;

            private String jdCode;
            private String sellNum;
            private String skuBarcode;
            private double coinPrice;

            private double marketPrice;
            private String shopCode;
            private String packageMdu;
            /**
             * String here but an int on NewGoodBean; a value copied up or down must be converted.
             */
            private String coinPercent;
            private String packageMduDesc;

            private String purchasingPriceNotTax;
            /**
             * A String here, unlike the product-level List of SpecTemplate.
             */
            private String specTemplate;




            public String getSkuBarcode() {
                return skuBarcode;
            }

            public void setSkuBarcode(String skuBarcode) {
                this.skuBarcode = skuBarcode;
            }

            public String getSellNum() {
                return sellNum;
            }

            public void setSellNum(String sellNum) {
                this.sellNum = sellNum;
            }



            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public String getCustomsCode() {
                return customsCode;
            }

            public void setCustomsCode(String customsCode) {
                this.customsCode = customsCode;
            }

            public String getShopCode() {
                return shopCode;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public String getCashbackPrice() {
                return cashbackPrice;
            }

            public void setCashbackPrice(String cashbackPrice) {
                this.cashbackPrice = cashbackPrice;
            }



            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }


            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getJdCode() {
                return jdCode;
            }

            public void setJdCode(String jdCode) {
                this.jdCode = jdCode;
            }

            public String getPackageMdu() {
                return packageMdu;
            }

            public void setPackageMdu(String packageMdu) {
                this.packageMdu = packageMdu;
            }

            public String getCoinPercent() {
                return coinPercent;
            }

            public void setCoinPercent(String coinPercent) {
                this.coinPercent = coinPercent;
            }

            public String getPackageMduDesc() {
                return packageMduDesc;
            }

            public void setPackageMduDesc(String packageMduDesc) {
                this.packageMduDesc = packageMduDesc;
            }


            public double getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(double purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public String getHisenseCode() {
                return hisenseCode;
            }

            public void setHisenseCode(String hisenseCode) {
                this.hisenseCode = hisenseCode;
            }

            public int getGoodsStock() {
                return goodsStock;
            }

            public void setGoodsStock(int goodsStock) {
                this.goodsStock = goodsStock;
            }

            public String getSpecTemplate() {
                return specTemplate;
            }

            public void setSpecTemplate(String specTemplate) {
                this.specTemplate = specTemplate;
            }



            public List<Integer> getIndexes() {
                return indexes;
            }

            public void setIndexes(List<Integer> indexes) {
                this.indexes = indexes;
            }

            public String getPurchasingPriceNotTax() {
                return purchasingPriceNotTax;
            }

            public void setPurchasingPriceNotTax(String purchasingPriceNotTax) {
                this.purchasingPriceNotTax = purchasingPriceNotTax;
            }

            /**
             * The accessor is named after its field, unlike the product-level getCoinNum, which
             * reads a field also called coinPrice.
             */
            public double getCoinPrice() {
                return coinPrice;
            }

            public void setCoinPrice(double coinPrice) {
                this.coinPrice = coinPrice;
            }

            public String getOwnSpec() {
                return ownSpec;
            }

            public void setOwnSpec(String ownSpec) {
                this.ownSpec = ownSpec;
            }

            public double getCurrPrice() {
                return currPrice;
            }

            public void setCurrPrice(double currPrice) {
                this.currPrice = currPrice;
            }

            /**
             * Variant id kept separately from the product-level id on NewGoodBean; nothing here
             * ties the two together.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }



    }








}
