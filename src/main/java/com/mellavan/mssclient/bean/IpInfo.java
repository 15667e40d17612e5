package com.mellavan.mssclient.bean;

/**
 * The IP look-up's answer (returnCitySN): cip is this device's public address.
 */
public class IpInfo {

    /**
     * Stays null if the look-up reply has no cip field.
     */
    private String cip;

    public String getCip() {
        return cip;
    }
}
