package com.mellavan.mssclient.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 of a password as 32 lowercase hex digits, the form the servers keep.
 */
public class MD5Utils {

    public static String md5(String text) {
        // The text is hashed as UTF-8 bytes.
        return DigestUtils.md5Hex(text);
    }
}
