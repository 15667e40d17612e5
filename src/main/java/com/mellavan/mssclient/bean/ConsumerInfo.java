package com.mellavan.mssclient.bean;

/**
 * One change of the account balance: its time (ms), amount in fen, the trade's name, and
 * dynamicType "1" income or "2" expense.
 */
public class ConsumerInfo {
    private long endTime;
    /**
     * Amount in fen, so 1250 is 12.50 yuan; an int holds at most about 21.47 million yuan.
     */
    private int amount;
    private String tradeTypeStr;
    private String dynamicType;

    public long getEndTime() {
        return endTime;
    }

    public int getAmount() {
        return amount;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public String getDynamicType() {
        return dynamicType;
    }
}
