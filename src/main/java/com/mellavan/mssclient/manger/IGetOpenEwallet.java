package com.mellavan.mssclient.manger;

/**
 * Answer of GetAccountInfoUtils.getOpenEwallet: {"code":0|1,"isOpen":0|1,"msg"}.
 */
public interface IGetOpenEwallet {
    /**
     * Gets the answer as raw JSON text; parsing it is up to the implementer.
     */
    void getOpenEwallet(String data);
}
