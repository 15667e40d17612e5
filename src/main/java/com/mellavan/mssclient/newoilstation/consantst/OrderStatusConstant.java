/*
 * Int codes 1 to 5 for order status screens, and a marker annotation kept only in source; having
 * no elements, it documents intended use but restricts no value at compile time or at run time.
 */
package com.mellavan.mssclient.newoilstation.consantst;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class OrderStatusConstant {

	public static final int  ORDER_WAIT_PAY=1;  // 待付款
	public static final int  ORDRR_WAIT_TAKE = 2;   //待收货
	public static final int  ORDER_COMPLETE = 3;    // 已完成
	public static final int  ORDER_CACCEL = 4;    // 已取消
	public static final int  ORDER_CLOSE = 5;   // 已关闭

	@Documented
	@Retention(RetentionPolicy.SOURCE)
	public @interface OrderStatusForward {

	}
}
