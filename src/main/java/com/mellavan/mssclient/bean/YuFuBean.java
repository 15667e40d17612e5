package com.mellavan.mssclient.bean;

/**
 * The yufuPay unified order's reply: the same code and msg as the other channels' (msg is the H5
 * cashier's page).
 */
public class YuFuBean extends AliPayInfo {
}
