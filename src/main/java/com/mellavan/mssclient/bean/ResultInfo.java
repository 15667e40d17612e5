package com.mellavan.mssclient.bean;

/**
 * Reply of the login service: code 0 is success; success carries the service's text or payload,
 * error the reason of a refusal.
 */
public class ResultInfo {

    /**
     * A numeric code where 0 is success; success then holds text, or JSON that has to be parsed
     * again.
     */
    private int code;
    private String success;
    private String error;

    public int getCode() {
        return code;
    }

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
