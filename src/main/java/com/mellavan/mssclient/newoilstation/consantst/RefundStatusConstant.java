/*
 * Int codes 1 to 6 for refund states, from closed to failed, with a source-only marker annotation.
 * Unlike the other constant holders, this class is neither final nor given a private constructor,
 * so it can be instantiated and extended.
 */
package com.mellavan.mssclient.newoilstation.consantst;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefundStatusConstant {

	public final static int REFUND_STATUS_CLOSE = 1;   // 已关闭
	public final static int REFUND_STATUS_REFUSE = 2;   // 已拒绝退款
	public final static int REFUND_STATUS_ING = 3;   // 处理中
	public final static int REFUND_STATUS_ED = 4;   // 已退款
	public final static int REFUND_STATUS_WAIT = 5;   // 待退款
	public final static int TRFUND_STATUS_FAIL = 6;   // 退款失败


	@Documented
	@Retention(RetentionPolicy.SOURCE)
	public @interface RefundStatusReverse {

	}
}
