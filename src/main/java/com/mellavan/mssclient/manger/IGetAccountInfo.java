package com.mellavan.mssclient.manger;

/**
 * Answer of GetAccountInfoUtils.getAccountList: {"code":0|1,"data":"<MyAccountInfo JSON>","msg"}.
 */
public interface IGetAccountInfo {
    /**
     * Gets the answer as raw JSON text; parsing it is up to the implementer.
     */
    void getAcctountInfo(String data);
}
