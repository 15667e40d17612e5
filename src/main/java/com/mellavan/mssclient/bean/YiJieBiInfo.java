/*
 * Holds an error code, an error message of unspecified type and a nested DataBean with result
 * codes, a card number and several coin amounts. Every member is a plain field with a getter and a
 * setter. Nothing is computed, validated or defaulted, so unset references stay null and unset
 * numbers stay 0. Neither class implements Parcelable.
 */
package com.mellavan.mssclient.bean;

public class YiJieBiInfo {

    private int errorCode;
    /**
     * Declared as Object, so it can hold any type. Callers must check its type with instanceof
     * before casting, and it is null when never set.
     */
    private Object errorMsg;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Returns null until setData has run, so callers must check the result before calling DataBean
     * getters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can exist without a YiJieBiInfo. The codes and the message are Strings,
     * so comparing them needs equals rather than ==, and any of them may be null.
     */
    public static class DataBean {

        private String return_code;
        private String result_code;
        private String result_msg;
        private String cardnumber;
        private String syssource;
        /**
         * Coin amounts are double, so decimal values are approximate. For example, 0.1 + 0.2
         * evaluates to 0.30000000000000004, so rounding is needed before display or an equality
         * comparison.
         */
        private double ejoycoins;
        private double surplusejoycoins;
        private double daydecreasecoins;
        private double willexpireejoycoins;
        private double freezeejoycoins;
        private double expireejoycoins;

        /**
         * Returns the field as stored; like the other String getters here, it does not turn null
         * into "".
         */
        public String getResult_msg() {
            return result_msg;
        }

        public void setResult_msg(String result_msg) {
            this.result_msg = result_msg;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public String getSyssource() {
            return syssource;
        }

        public void setSyssource(String syssource) {
            this.syssource = syssource;
        }

        public double getEjoycoins() {
            return ejoycoins;
        }

        public void setEjoycoins(double ejoycoins) {
            this.ejoycoins = ejoycoins;
        }

        public double getSurplusejoycoins() {
            return surplusejoycoins;
        }

        public void setSurplusejoycoins(double surplusejoycoins) {
            this.surplusejoycoins = surplusejoycoins;
        }

        public double getDaydecreasecoins() {
            return daydecreasecoins;
        }

        public void setDaydecreasecoins(double daydecreasecoins) {
            this.daydecreasecoins = daydecreasecoins;
        }

        public double getWillexpireejoycoins() {
            return willexpireejoycoins;
        }

        public void setWillexpireejoycoins(double willexpireejoycoins) {
            this.willexpireejoycoins = willexpireejoycoins;
        }

        public String getResult_code() {
            return result_code;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public void setCardnumber(String cardnumber) {
            this.cardnumber = cardnumber;
        }

        public double getFreezeejoycoins() {
            return freezeejoycoins;
        }

        public void setFreezeejoycoins(double freezeejoycoins) {
            this.freezeejoycoins = freezeejoycoins;
        }

        public double getExpireejoycoins() {
            return expireejoycoins;
        }

        public void setExpireejoycoins(double expireejoycoins) {
            this.expireejoycoins = expireejoycoins;
        }

    }
}
