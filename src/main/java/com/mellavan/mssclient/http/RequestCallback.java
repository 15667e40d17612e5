/*
 * Delivers a request's outcome: typed data on success, a server error message, or a transport
 * failure.
 */
package com.mellavan.mssclient.http;

import java.io.IOException;

import okhttp3.Request;

/**
 * 封装okhttp 回调传递bean，
 * @param <T>
 */
public interface RequestCallback<T> {

    /**
     * 返回成功
     */
    void success(T data);

    /**
     * 返回失败
     */
    void error(String errorMsg);

    void onFailed(Request request, IOException e);
}
