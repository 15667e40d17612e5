/*
 * Encodes with the standard alphabet and no line breaks. The MIME decoder also accepts line-broken
 * input and skips characters outside the alphabet.
 */
package com.mellavan.mssclient.utils;

/**
 * Standard Base64 (RFC 4648) without line breaks.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
