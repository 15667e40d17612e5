package com.mellavan.mssclient.bean;

import java.util.Map;

/**
 * The Alipay SDK's answer to payV2: resultStatus ("9000" paid, "6001" cancelled by the user, ...)
 * and result, the signed result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, and so does a missing key. Compare the status as
     * "9000".equals(getResultStatus()).
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
