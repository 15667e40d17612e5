/*
 * Single-method callback contract that takes a result message string.
 */
package com.mellavan.mssclient.refuelcard;

public interface OpenEwalletListence {
    public void openEwalletResult(String mesg);
}
