package com.mellavan.mssclient.utils;

/**
 * Name : EWSDKInterFaceListener
 * Description: 电子钱包SDK 调用结果回调
 */
public interface EWSDKInterFaceListener {


    void successResult(String result);

    /**
     * failInfo holds a server msg, an exception's toString text, or a fixed prompt.
     */
    void failResult(String failInfo);

}
