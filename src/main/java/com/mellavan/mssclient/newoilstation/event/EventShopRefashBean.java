package com.mellavan.mssclient.newoilstation.event;

import java.io.Serializable;

/**
 * 刷新商品列表
 */
public class EventShopRefashBean implements Serializable {
}
