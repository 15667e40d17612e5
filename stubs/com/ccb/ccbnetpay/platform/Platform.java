/*
 * Stand-in for the CCB pay SDK's platform base (a payment service that no registry serves): the
 * ways a payment may go (the CCB app, else its H5 cashier).
 */
package com.ccb.ccbnetpay.platform;

public class Platform {

    public enum PayStyle {
        APP_OR_H5_PAY
    }
}
