package com.mellavan.mssclient.bean;

/**
 * A pay method of the merchant's pay configuration (getPayConfigByMchCode's pdata): paytype is its
 * code (WXZF, ZFBZF, YLZF, YFZF, JYKZF), pname its name, detail the line under it, pimage its icon.
 */
public class ZhiFuType {

    /**
     * Branch on paytype, matching one of the listed codes (such as "WXZF") as exact text.
     */
    private String paytype;
    private String pname;
    private String detail;
    private String pimage;

    public String getPaytype() {
        return paytype;
    }

    public String getPname() {
        return pname;
    }

    public String getDetail() {
        return detail;
    }

    public String getPimage() {
        return pimage;
    }
}
