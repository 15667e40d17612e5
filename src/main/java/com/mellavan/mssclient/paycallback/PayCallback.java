/*
 * Callback interface that delivers a payment result as an int code.
 */
package com.mellavan.mssclient.paycallback;

public interface PayCallback {
    void callback(int resultCode);
}
