/*
 * Wraps one boolean that is true when in the list and false otherwise; it defaults to false.
 */
package com.mellavan.mssclient.bean;

public class CheckWhitelistByCondtionInfo {

    /**
     * 是否在名单中，true在，false不在
     */
    private boolean isExist;

    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }
}
