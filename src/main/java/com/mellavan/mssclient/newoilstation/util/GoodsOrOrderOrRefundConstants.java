/*
 * Holds code values for goods types, order sources and price-text styles. Each group is paired
 * with a source-retention annotation that has no members, so it documents intent without checking
 * any value at compile time. The private constructor keeps the class a plain holder of constants.
 */
package com.mellavan.mssclient.newoilstation.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 *     Describe: 存放商品的一些常量
 * </p>
 */
public final class GoodsOrOrderOrRefundConstants {

    public static final String GOODS_TYPE_VIRTUAL_OBJECT = "0";
    /**
     * 实物商品
     */
    public static final String GOODS_TYPE_REAL_OBJECT= "1";
    /**
     * 权益商品
     */
    public static final String GOODS_TYPE_RIGHT_INTEREST = "2";
    /**
     * 跨界商品
     */
    public static final String GOODS_TYPE_BORDER_OUT = "3";

    /**
     * 商品类型
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoodsType {
    }


    /**
     * 订单来源是跨界订单
     */
    public static final int ORDER_SOURCE_BORDER_OUT = 3;
    /**
     * Order-source codes 1, 2 and 3 are distinct, so callers can compare them with ==.
     */
    public static final int ORDER_SOURCE_BORDER_IN = 1;

    /**
     * 订单来源是中国招商银行推广时的订单
     */
    public static final int ORDER_SOURCE_CHINA_MERCHATS_BANK_PROMOTION = 2;

    /**
     * 订单来源
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderSource{
    }


    /**
     * Kinds 1 and 2 match, in that order, the two forms named in the SpannableStringType comment.
     */
    public static final int SPANNABLE_STRING_TYPE_SELF_SUPPORT = 1;
    public static final int SPANNABLE_STRING_TYPE_BORDER_OUT = 2;
    /**
     * 构造SpannableString 的1.1 ￥  和 2.2 福豆   类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpannableStringType{
    }



    private GoodsOrOrderOrRefundConstants() {
    }
}
