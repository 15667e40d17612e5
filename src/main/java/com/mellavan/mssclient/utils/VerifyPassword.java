package com.mellavan.mssclient.utils;

/**
 * The simple rules of a 6-digit pay password.
 */
public class VerifyPassword {

    /** The reason the password is refused, or "" when it may be used. */
    public static String simpleVerifyPassword(String password) {
        if (password == null || !password.matches("\\d{6}")) {
            return "支付密码必须为6位数字";
        }
        boolean same = true;
        boolean ascending = true;
        boolean descending = true;
        // Each step is the difference between neighbouring digits: 111111 gives all 0, 123456 all
        // 1, 654321 all -1. Patterns like 121212 still pass.
        for (int i = 1; i < password.length(); i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            same &= step == 0;
            ascending &= step == 1;
            descending &= step == -1;
        }
        if (same) {
            return "支付密码不能为相同的数字";
        }
        if (ascending || descending) {
            return "支付密码不能为连续的数字";
        }
        return "";
    }
}
