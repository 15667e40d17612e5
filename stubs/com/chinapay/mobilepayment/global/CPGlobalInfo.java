/*
 * Stand-in for the ChinaPay mobile payment SDK's global state (a payment service that no registry
 * serves): init forgets the last payment answer.
 */
package com.chinapay.mobilepayment.global;

import com.chinapay.mobilepayment.utils.Utils;

public class CPGlobalInfo {

    public static void init() {
        Utils.setResultInfo(null);
    }
}
