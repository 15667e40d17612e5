/*
 * Serializable holder whose only member is a package-private type string.
 */
package com.mellavan.mssclient.newoilstation.event;

import java.io.Serializable;

/**
 * 清空购物车
 */
public class EventClearShopBean implements Serializable {
    String type;
}
