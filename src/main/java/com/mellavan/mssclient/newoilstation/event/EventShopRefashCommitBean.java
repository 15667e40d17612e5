package com.mellavan.mssclient.newoilstation.event;

import java.io.Serializable;

/**
 * 提交后刷新商品列表
 */
public class EventShopRefashCommitBean implements Serializable {
}
