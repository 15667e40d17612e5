package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

/**
 * The address of the fill-order screen: the shop's pick-up or delivery address.
 */
public class AddressBean extends com.mellavan.mssclient.newoilstation.bean.address.AddressBean {
}
