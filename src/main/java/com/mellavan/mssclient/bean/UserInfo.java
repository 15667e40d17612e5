/*
 * Holds the four member fields parsed from findMemDetail's success text; after login each is
 * copied into shared preferences under sysusercode, username, levelcode and levelname.
 */
package com.mellavan.mssclient.bean;

/**
 * Member record of findMemDetail: memcardnum is the wallet's sysUserCode.
 */
public class UserInfo {

    private String memcardnum;
    private String username;
    private String levelcode;
    private String levelname;

    public String getMemcardnum() {
        return memcardnum;
    }

    public String getUsername() {
        return username;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public String getLevelname() {
        return levelname;
    }

    @Override
    public String toString() {
        // Lists all four fields on one line, with a null field printed as null.
        return "UserInfo{memcardnum='" + memcardnum + "', username='" + username + "', levelcode='" + levelcode
                + "', levelname='" + levelname + "'}";
    }
}
