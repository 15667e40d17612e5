package com.mellavan.mssclient.newoilstation.bean.order;

import java.io.Serializable;

/**
 * One discount entry of an order's details (ocOrderdiscounts). No field of it is read.
 */
public class OcOrderdiscountsBean implements Serializable {
}
