/*
 * Plain mutable holder for an accTmpId and accTmpName pair plus the int fields accFlag and isOpen,
 * with one getter and setter per field and no checks.
 */
package com.mellavan.mssclient.bean;

public class AccountTmpInfo  {

    /**
     * Unset int fields read as 0 and unset strings read as null.
     */
    private int accFlag;
    private String accTmpId;
    private String accTmpName;
    private int isOpen;

    public int getAccFlag() {
        return accFlag;
    }

    public void setAccFlag(int accFlag) {
        this.accFlag = accFlag;
    }

    public String getAccTmpId() {
        return accTmpId;
    }

    public void setAccTmpId(String accTmpId) {
        this.accTmpId = accTmpId;
    }

    public String getAccTmpName() {
        return accTmpName;
    }

    public void setAccTmpName(String accTmpName) {
        this.accTmpName = accTmpName;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
