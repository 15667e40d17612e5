package com.mellavan.mssclient.newoilstation.bean.base;

import java.io.Serializable;

/**
 * Generic reply wrapper of the shop service: errorCode 200 is success, data holds a T.
 */
public class HttpResponse<T> implements Serializable {

    /**
     * To serialize the wrapper, the object held in data must be Serializable too.
     */
    private int errorCode;
    private String errorMsg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
