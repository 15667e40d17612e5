/*
 * Stand-in for the ChinaPay mobile payment SDK's payment answer (a payment service that no registry
 * serves): respCode "0000" is paid, any other code is not; getOrderInfo is the order of the last
 * answer.
 */
package com.chinapay.mobilepayment.global;

public class ResultInfo {

    private static String orderInfo;
    private final String respCode;
    private final String respDesc;

    public ResultInfo(String respCode, String respDesc, String orderInfo) {
        this.respCode = respCode;
        this.respDesc = respDesc;
        ResultInfo.orderInfo = orderInfo;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public static String getOrderInfo() {
        return orderInfo;
    }
}
