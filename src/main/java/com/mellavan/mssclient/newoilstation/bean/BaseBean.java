package com.mellavan.mssclient.newoilstation.bean;

import com.mellavan.mssclient.newoilstation.bean.base.HttpListResponse;

/**
 * A reply read only for its code (200 on success) and message.
 */
public class BaseBean extends HttpListResponse<Object> {

    /**
     * Exposes the inherited fields; compare the code with 200 to tell success.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
