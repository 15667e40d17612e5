/*
 * Exact money arithmetic on BigDecimal, with no rounding.
 */
package com.mellavan.mssclient.newoilstation.util;

import java.math.BigDecimal;

/**
 * 金额运算
 */
public class ArithUtils {

    /**
     * v1 - v2, exact.
     */
    public static BigDecimal sub(BigDecimal v1, BigDecimal v2) {
        // A null argument throws.
        return v1.subtract(v2);
    }
}
