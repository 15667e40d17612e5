/*
 * Int codes 1 to 3 for invoice page modes, plus a marker annotation with SOURCE retention and no
 * elements, so it is dropped at compile time and checks nothing.
 */
package com.mellavan.mssclient.newoilstation.consantst;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class InvoiceStatusConstant {

	public static final int INVOICE_ING = 1;    //发起订单状态
	public static final int INVOICE_CHANGE = 2;    //修改订单状态
	public static final int ORDER_DETAILS = 3;    //订单详情

	@Documented
	@Retention(RetentionPolicy.SOURCE)
	public @interface InvoiceStatus {

	}
}
