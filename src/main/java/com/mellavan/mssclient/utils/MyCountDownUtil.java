package com.mellavan.mssclient.utils;

/**
 * 油站详情的优惠倒计时：即 CountDownUtil（start(检查时间, 优惠结束时间, 回调)）
 */
public class MyCountDownUtil extends CountDownUtil {
}
