/*
 * Static helpers for the order and after-sale screens. Some translate server status codes into the
 * small integer states stored in the EW_OrderDataHelper and EW_RefundDataHelper singletons. The
 * rest build a Bundle or Intent and open the target screen. The setters must run before a screen
 * reads those singletons, for example setOrderForward before EW_OrderBaseActivity.setOrderStatus.
 * Launchers pass their parameters as extras under fixed key strings, which the receiving screens
 * read with the same strings.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoChePayActivity;
import com.mellavan.mssclient.newoilstation.orderlist.OrderListActivity;
import com.mellavan.mssclient.newoilstation.orderlist.invoice.ApplyInvoiceActivity;
import com.mellavan.mssclient.newoilstation.orderlist.invoicedetail.ApplyInvoiceDetailActivity;
import com.mellavan.mssclient.newoilstation.refund.RefundOnlyActivity;
import com.mellavan.mssclient.newoilstation.ui.applyaftersale.EW_ApplyAfterSaleActivity;
import com.mellavan.mssclient.newoilstation.ui.refunddetail.EW_RefundDataHelper;
import com.mellavan.mssclient.newoilstation.ui.refunddetail.EW_RefundDetailActivity;
import com.mellavan.mssclient.newoilstation.util.ActivityTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：订单与售后 跳转的 工具类
 */
public final class EW_OrderCommonUtils {
    private static final String TAG = EW_OrderCommonUtils.class.getSimpleName() + "";

    /**
     * 设置发票状态
     *
     * @param orderStatus
     * @param iasRequiredInstall
     * @param inivoiceStatus
     */
    public static void setInvoiceStatus(String orderStatus, String iasRequiredInstall, String inivoiceStatus) {
        // Only orderStatus "06" stores anything. For it, install flag "1" gives 3, which
        // EW_OrderBaseActivity shows as invoice details, and any other flag stores 1.
        int invoiceStatus = 1;
        if (!orderStatus.equals("06")) {
            //不是完成状态的，暂时不处理
            return;
        } else {
            if (iasRequiredInstall.equals("1")) {
                invoiceStatus = 3;
            } else if (iasRequiredInstall.equals("0")) {
                invoiceStatus = 1;
            }
        }
        EW_OrderDataHelper.getInstance().setInvoiceStatus(invoiceStatus);


    }

    /**
     * 设置订单状态
     *
     * @param orderStatus
     */
    public static void setOrderForward(String orderStatus) {
        // Starts from 5, so an unlisted code falls into the closed state, the same as "08". For
        // example, "03" maps to 2, shown as waiting for pickup or delivery.
        int status = 5;
        if (orderStatus.equals("00")) {
            //待支付
            status = 1;
        } else if (orderStatus.equals("01") || orderStatus.equals("02") || orderStatus.equals("03") || orderStatus.equals("04") || orderStatus.equals("05")) {
            //待提车
            status = 2;
        } else if (orderStatus.equals("06")) {
            //订单完成

            status = 3;
        } else if (orderStatus.equals("09")) {
            //取消订单

            status = 4;
        } else if (orderStatus.equals("08")) {
            //关闭订单

            status = 5;
        }
        EW_OrderDataHelper.getInstance().setOrderStatusForward(status);
    }

    /**
     * 是否退款成功
     *
     * @param orderStatus
     */
    public static void seRefundSuccess(String orderStatus) {
        // Only "03" counts as success; every other code stores false.
        boolean isSuccess = false;
        if (orderStatus.equals("03")) {
            //退款成功
            isSuccess = true;
        }
        EW_RefundDataHelper.getInstance().setRefundSuccess(isSuccess);

    }

    /**
     * 设置退款状态
     *
     * @param orderStatus
     */
    public static void setRefundStatus(String orderStatus) {
        // Codes map as follows: 00 to 5, 02 or 06 to 3, 03 to 4 and 04 to 2. "05" and any unlisted
        // code keep the default 1.
        int status = 1;
        if (orderStatus.equals("00")) {
            status = 5;
        } else if (orderStatus.equals("02") || orderStatus.equals("06")) {
            status = 3;
        } else if (orderStatus.equals("03")) {
            status = 4;
        } else if (orderStatus.equals("04")) {
            status = 2;
        } else if (orderStatus.equals("05")) {

        }
        EW_RefundDataHelper.getInstance().setRefundStatus(status);
    }


    /**
     * 进入退款详情页面
     *
     * @param context
     * @param refundNo
     */

    public static void skipRefundDetailActivity(Context context, String refundNo) {
        // The refund number travels under key_refund_no.
        Bundle bundle = new Bundle();
        bundle.putString("key_refund_no", refundNo);
        ActivityTool.skipActivity(context, EW_RefundDetailActivity.class, bundle);
    }


    /**
     * 整单退款
     *
     * @param activity
     * @param orderdetails
     */

    public static void skipToApplyAfterSaleActivityFromWhole(Activity activity,
                                                             List<OcOrderdetailsBean> orderdetails,
                                                             String orderNo, BigDecimal refundamount) {
        // Whole-order refund reuses the common bundle of item list and order number, then adds the
        // amount and apply type "2". applyAfterForList instead sends type "1" with only a refund
        // number, so the two entry points differ in key_apply_type.
        Bundle bundle = commonSkipToApplyAfterSaleActivity(orderdetails, orderNo);
        // BigDecimal is Serializable, so the amount travels as a serializable extra.
        bundle.putSerializable("refundAmount", refundamount);
        bundle.putString("key_apply_type", "2");
        ActivityTool.skipActivity(activity, EW_ApplyAfterSaleActivity.class, bundle);
    }

    /**
     * 仅退款和退货退款
     *
     * @param activity
     * @param refundNo
     */
    public static void applyAfterForList(Activity activity, String refundNo) {
        Bundle bundle = new Bundle();
        bundle.putString("key_refund_no", refundNo);
        bundle.putString("key_apply_type", "1");
        ActivityTool.skipActivity(activity, EW_ApplyAfterSaleActivity.class, bundle);
    }

    /**
     * 打开订单详情
     *
     * @param context
     * @param orderNo
     */
    public static void startOrderDetails(Context context, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_no", orderNo);
        // Hands the order number, under key_order_no, to EW_OrderDetailsActivity.start.
        EW_OrderDetailsActivity.start(context, bundle);
    }

    /**
     * 封装跳转到 EW_ApplyAfterSaleActivity 的公共方法
     *
     * @param orderdetails
     * @param orderNo
     */
    public static Bundle commonSkipToApplyAfterSaleActivity(
            List<OcOrderdetailsBean> orderdetails, String orderNo) {

        Bundle bundle = new Bundle();
        //申请售后的列表
        bundle.putParcelableArrayList("key_order_refunt_list",
                (ArrayList<? extends Parcelable>) orderdetails);
        bundle.putString("key_order_no", orderNo);
        return bundle;
    }

    /**
     * 前往支付*
     *
     * @param context
     */

    public static void skipToPayActivity(Context context, String orderNo, BigDecimal amount) {
        Intent intent = new Intent();
        intent.setClass(context, DaoChePayActivity.class);
        // The amount goes under "place", alongside the order number.
        intent.putExtra("place", amount);
        intent.putExtra("key_order_no", orderNo);
        context.startActivity(intent);
    }

    /**
     * 进入仅退款页面*
     *
     * @param context
     */
    public static void skipToRefundActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RefundOnlyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入订单列表*
     *
     * @param context
     */
    public static void skipToOrderListActivity(Context context, int tab, int status) {
        // tab and status are passed unchanged as int extras.
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("tab", tab);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * 订单中的申请开票跳转*
     *
     * @param mContext
     * @param status
     * @param orderNoTop
     * @param totalAmount
     * @param billno
     */
    public static void skipToInvoiceActivity(Context mContext, int status, String orderNoTop,
                                             Double totalAmount, String billno, String cascadeInvoiceInfo) {
        // Extras are keyed exactly as written here, including casecadeInvoiceinfo, so the
        // receiving screen must read the same strings.
        Intent intent = new Intent(mContext, ApplyInvoiceActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("orderid", orderNoTop);
        intent.putExtra("totalamount", totalAmount);
        intent.putExtra("billno", billno);
        intent.putExtra("casecadeInvoiceinfo", cascadeInvoiceInfo);
        mContext.startActivity(intent);
    }

    /**
     * 进入查看发票详情*
     *
     * @param context
     */
    public static void skipToInvoiceDetailActivity(Context context, String orderid) {
        // Only the order id is passed, under "orderid", the same key the invoice form uses.
        Intent intent = new Intent(context, ApplyInvoiceDetailActivity.class);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }
}
