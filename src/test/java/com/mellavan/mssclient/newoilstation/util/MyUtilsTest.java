/*
 * Exercises MyUtils' coupon conversions as one chain. Quote coupons become selectable rows, and
 * the picked rows become the coupon lists both for the quote request and for placing the order. A
 * money formatter is checked alongside.
 */
package com.mellavan.mssclient.newoilstation.util;

import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopCouponBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.ShopDataBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.ShopFillOrderBackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {

    @Test
    public void couponsOfTheQuoteGoBackWithTheOrder() {
        ShopFillOrderBackBean.Coupons byDefault = coupon("C1", "5"), other = coupon("C2", "10.5");
        // The third argument "C1" marks that coupon's row as chosen (isChick) and leaves the other
        // unchosen; the BigDecimal amount comes back as the string 10.5.
        List<ShopCouponBean> rows = MyUtils.setCou(Arrays.asList(byDefault, other), Collections.emptyList(), "C1");
        assertTrue(rows.get(0).isChick());
        assertFalse(rows.get(1).isChick());
        assertEquals("10.5", rows.get(1).getMoney());

        List<ShopCouponBean> picked = Collections.singletonList(rows.get(1));
        List<ShopDataBean.OrderCoupons> quote = MyUtils.setOrderCou(picked, Collections.emptyList());
        assertEquals(1, quote.size());
        // With only C2 picked, the placing list still carries C1, passed again as the third
        // argument, and puts it after the picked coupon: C2 first, C1 second.
        List<PlaceOnOrderBean.OrderCoupons> order = MyUtils.setPlaceCou(picked, Collections.emptyList(), "C1");
        assertEquals("C2", order.get(0).getRechargePwd());
        assertEquals("C1", order.get(1).getRechargePwd());
        // When both rows are passed, C1 is not added a second time, so the list holds 2 entries
        // rather than 3.
        assertEquals(2, MyUtils.setPlaceCou(rows, Collections.emptyList(), "C1").size());

        // canUserCon is false with no coupons and true with one picked, both at a zero amount;
        // MoneyToString pads 12.5 to two decimals, giving 12.50.
        assertFalse(MyUtils.canUserCon(Collections.emptyList(), BigDecimal.ZERO));
        assertTrue(MyUtils.canUserCon(picked, BigDecimal.ZERO));
        assertEquals("12.50", MyUtils.MoneyToString(12.5));
    }

    /**
     * Builds a quote coupon with only its code and its amount, which is set through setPrsentNum.
     */
    private static ShopFillOrderBackBean.Coupons coupon(String code, String amount) {
        ShopFillOrderBackBean.Coupons coupon = new ShopFillOrderBackBean.Coupons();
        coupon.setRechargePwd(code);
        coupon.setPrsentNum(new BigDecimal(amount));
        return coupon;
    }
}
