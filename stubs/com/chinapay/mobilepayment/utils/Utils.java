/*
 * Stand-in for the ChinaPay mobile payment SDK's Utils (a payment service that no registry serves):
 * the calling app's package, and the answer of the last payment (none until the cashier gives one).
 */
package com.chinapay.mobilepayment.utils;

import com.chinapay.mobilepayment.global.ResultInfo;

public class Utils {

    private static String packageName;
    private static ResultInfo resultInfo;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static ResultInfo getResultInfo() {
        return resultInfo;
    }

    /** The cashier's answer (the stand-in's MainActivity); CPGlobalInfo.init clears it. */
    public static void setResultInfo(ResultInfo info) {
        resultInfo = info;
    }
}
