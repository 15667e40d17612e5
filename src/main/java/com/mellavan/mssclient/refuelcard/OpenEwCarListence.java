/*
 * Callback contract with one method that receives a result message string.
 */
package com.mellavan.mssclient.refuelcard;

public interface OpenEwCarListence {
    public void openEwalletResult(String mesg);
}
