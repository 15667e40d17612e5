package com.mellavan.mssclient.newoilstation.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.newoilstation.bean.StationNotShopBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopCouponBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.ShopDataBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.ShopFillOrderBackBean;

import com.mellavan.mssclient.utils.TransInformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 到车商城下单、支付、发票用到的金额、优惠券和发票转换
 */
public class MyUtils {

    /**
     * 金额保留两位小数, e.g. 12.5 gives "12.50".
     */
    public static String MoneyToString(double money) {
        return EmptyUtils.dealData(money);
    }

    /**
     * Shows the leading currency sign of an amount at half size.
     */
    public static SpannableString changTVsize(String money) {
        SpannableString spannableString = new SpannableString(money);
        // An empty string gets no span, because the range 0 to 1 would be out of bounds. A null
        // money is not accepted.
        if (money.length() > 0) {
            // Only the first character is shrunk, e.g. in "¥12.50" just the sign is shown at half
            // size.
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The coupon dialog's rows from the quote's coupons; a coupon already picked (in couList) or
     * chosen by the server (conId) comes ticked.
     */
    public static List<ShopCouponBean> setCou(List<ShopFillOrderBackBean.Coupons> coupons, List<ShopCouponBean> couList, String conId) {
        List<ShopCouponBean> list = new ArrayList<>();
        if (coupons == null) {
            return list;
        }
        for (ShopFillOrderBackBean.Coupons coupon : coupons) {
            ShopCouponBean bean = toCouponBean(coupon.getRechargePwd(), coupon.getPrsentNum(), coupon.getConsuAmount(),
                    coupon.getPresentName(), coupon.getBeginTime(), coupon.getEndTime(), coupon.getTitle());
            // && binds before ||: a coupon is ticked if it was picked before, or if its non-null
            // code equals conId. A null code is never ticked.
            bean.setChick(isPicked(coupon.getRechargePwd(), couList) || coupon.getRechargePwd() != null && coupon.getRechargePwd().equals(conId));
            list.add(bean);
        }
        return list;
    }

    /**
     * The voucher dialog's rows from the quote's cash coupons; the ones in vouList come ticked.
     */
    public static List<ShopCouponBean> setVou(List<ShopFillOrderBackBean.CashCoupons> voupons, List<ShopCouponBean> vouList) {
        List<ShopCouponBean> list = new ArrayList<>();
        if (voupons == null) {
            return list;
        }
        for (ShopFillOrderBackBean.CashCoupons voucher : voupons) {
            ShopCouponBean bean = toCouponBean(voucher.getRechargePwd(), voucher.getPrsentNum(), voucher.getConsuAmount(),
                    voucher.getPresentName(), voucher.getBeginTime(), voucher.getEndTime(), voucher.getTitle());
            // Vouchers have no server default, so only earlier picks are ticked.
            bean.setChick(isPicked(voucher.getRechargePwd(), vouList));
            list.add(bean);
        }
        return list;
    }

    /**
     * The picked coupons and vouchers as the quote request sends them.
     */
    public static List<ShopDataBean.OrderCoupons> setOrderCou(List<ShopCouponBean> couList, List<ShopCouponBean> vouList) {
        List<ShopDataBean.OrderCoupons> list = new ArrayList<>();
        // No server default here: the quote request sends only what the user picked.
        for (String code : couponCodes(couList, vouList, null)) {
            ShopDataBean.OrderCoupons orderCoupons = new ShopDataBean.OrderCoupons();
            orderCoupons.setRechargePwd(code);
            list.add(orderCoupons);
        }
        return list;
    }

    /**
     * The picked coupons and vouchers, and the server's default coupon, as the order request
     * sends them.
     */
    public static List<PlaceOnOrderBean.OrderCoupons> setPlaceCou(List<ShopCouponBean> couList, List<ShopCouponBean> vouList, String conId) {
        List<PlaceOnOrderBean.OrderCoupons> list = new ArrayList<>();
        // conId goes last and only once; see couponCodes.
        for (String code : couponCodes(couList, vouList, conId)) {
            PlaceOnOrderBean.OrderCoupons orderCoupons = new PlaceOnOrderBean.OrderCoupons();
            orderCoupons.setRechargePwd(code);
            list.add(orderCoupons);
        }
        return list;
    }

    /**
     * A coupon may be picked or changed while something is left to pay, or while one is held.
     */
    public static boolean canUserCon(List<ShopCouponBean> couList, BigDecimal sstotal) {
        // A held coupon keeps the choice open so it can be swapped. With none held, something must
        // be left to pay. A null sstotal throws only when couList is empty.
        return EmptyUtils.isNotEmpty(couList) || sstotal.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * A voucher may be picked while something is left to pay; held ones may always be dropped.
     */
    public static boolean canUserVon(List<ShopCouponBean> vouList, BigDecimal sstotal) {
        // The same rule as for coupons, applied to the held vouchers.
        return EmptyUtils.isNotEmpty(vouList) || sstotal.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * The products a quote (code 202) or an order reply says can no longer be sold, for the
     * not-in-stock dialog; the quote is read when given, else the order reply.
     */
    public static List<StationNotShopBean.NotShopBean.ProductStockList> productStockLists(ShopFillOrderBackBean shopFillOrderBackBean, PlaceOnOrderBackBean placeOnOrderBackBean) {
        List<StationNotShopBean.NotShopBean.ProductStockList> list = new ArrayList<>();
        // A wildcard type, so the order reply's list of a subtype fits here too.
        List<? extends ShopFillOrderBackBean.InvalidCommodity> invalid = null;
        // The quote is used whenever it has data; the order reply is read only when it does not.
        if (shopFillOrderBackBean != null && shopFillOrderBackBean.getData() != null) {
            invalid = shopFillOrderBackBean.getData().getInvalidCommodity();
        } else if (placeOnOrderBackBean != null && placeOnOrderBackBean.getData() != null) {
            invalid = placeOnOrderBackBean.getData().getInvalidCommodity();
        }
        // With no invalid products the result is an empty list, never null.
        if (invalid == null) {
            return list;
        }
        for (ShopFillOrderBackBean.InvalidCommodity commodity : invalid) {
            StationNotShopBean.NotShopBean.ProductStockList item = new StationNotShopBean.NotShopBean.ProductStockList();
            item.setProductId(commodity.getProductId());
            item.setProductName(commodity.getProductName());
            item.setProductPic(commodity.getProductPic());
            item.setStockStatus(commodity.getStockStatus());
            list.add(item);
        }
        return list;
    }

    /**
     * A saved invoice title as the order's invoice.
     */
    public static PlaceOnOrderBean.OrderInvoice setOrderInvoice(MyInvoiceInfo info) {
        // The title and taxname both take the tax name. A null info throws.
        PlaceOnOrderBean.OrderInvoice invoice = new PlaceOnOrderBean.OrderInvoice();
        invoice.setInvtype(info.getInvoiceType());
        invoice.setTitle(info.getTaxName());
        invoice.setTaxname(info.getTaxName());
        invoice.setTaxtariff(info.getTaxTariff());
        invoice.setTaxphone(info.getTaxPhone());
        invoice.setTaxaddr(info.getTaxAddr());
        invoice.setTaxbankname(info.getTaxBankName());
        invoice.setTaxbankaccount(info.getTaxBankAccount());
        invoice.setEmail(info.getEmail());
        return invoice;
    }

    /**
     * True when the text holds anything but Chinese characters.
     */
    public static boolean stringFilterChinese(String str) {
        // The empty string counts as all Chinese and gives false; null throws. Only U+4E00 to
        // U+9FA5 counts, so full-width punctuation gives true.
        return !str.matches("[\\u4e00-\\u9fa5]*");
    }

    /**
     * Shows letters typed in lower case as upper case: the plate fields' transformation.
     */
    public static class UpperCaseTransform extends TransInformation {
    }

    /**
     * Builds one dialog row; coupons and cash coupons fill the same fields.
     */
    private static ShopCouponBean toCouponBean(String code, BigDecimal money, BigDecimal threshold, String name,
                                               String beginTime, String endTime, String title) {
        ShopCouponBean bean = new ShopCouponBean();
        bean.setCouponCode(code);
        // A missing amount shows as "0". toPlainString avoids exponent forms such as 1E+1.
        bean.setMoney(money == null ? "0" : money.toPlainString());
        bean.setUsableDenomination(threshold);
        // The threshold text appears only above zero. stripTrailingZeros turns 100.00 into 1E+2,
        // and toPlainString prints that as "100", giving 满100元可用.
        if (threshold != null && threshold.compareTo(BigDecimal.ZERO) > 0) {
            bean.setThresholdAmount("满" + threshold.stripTrailingZeros().toPlainString() + "元可用");
        }
        bean.setShop(name);
        // A missing begin or end time shows as the text null on that side of the dash.
        bean.setTime(beginTime + "-" + endTime);
        bean.setMessage(title);
        return bean;
    }

    /**
     * Rows match by coupon code only. A null code or a null list matches nothing.
     */
    private static boolean isPicked(String code, List<ShopCouponBean> picked) {
        if (code == null || picked == null) {
            return false;
        }
        for (ShopCouponBean bean : picked) {
            if (code.equals(bean.getCouponCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Codes go out in this order: coupons, then vouchers, then the server default.
     */
    private static List<String> couponCodes(List<ShopCouponBean> couList, List<ShopCouponBean> vouList, String conId) {
        List<String> codes = new ArrayList<>();
        if (couList != null) {
            for (ShopCouponBean bean : couList) {
                codes.add(bean.getCouponCode());
            }
        }
        if (vouList != null) {
            for (ShopCouponBean bean : vouList) {
                codes.add(bean.getCouponCode());
            }
        }
        // The server default is appended only when it is not already picked, so it is not sent
        // twice. Picked codes are added as they are, without removing duplicates.
        if (conId != null && !codes.contains(conId)) {
            codes.add(conId);
        }
        return codes;
    }
}
