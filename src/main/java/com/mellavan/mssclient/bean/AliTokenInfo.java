package com.mellavan.mssclient.bean;

/**
 * The token of a face identification, from querySCKToken.
 */
public class AliTokenInfo {

    /**
     * Stays null unless the parsed reply sets it; check before starting identification.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
