/*
 * Shared base for order detail screens; it turns the status held in the EW_OrderDataHelper
 * singleton into UI. setOrderStatus reads the forward status, 1 to 5. Each branch calls orderText
 * to set the label, icon and hint, and orderButton to show only the buttons for that state; the
 * completed state also relabels the invoice button. Subclasses must bind every protected view
 * before calling setOrderStatus. In the waiting-to-pay state the hint is a countdown to the
 * payment deadline, driven by a Handler that ticks each second and is removed in onStop.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述： 订单页面的基类
 */
public abstract class EW_OrderBaseActivity<T extends BasePresenter> extends MvpActivity<T> {

    protected ImageView iv_orderStatus;//订单状态图片
    protected TextView tv_orderStatus;//订单状态
    protected TextView tv_Time;//提示时间
    protected TextView tvDeleteOrder;//删除订单
    protected TextView tv_applyRefundMoney;//申请退款
    protected TextView tv_toPay;//去付款
    protected TextView tv_applyInvoice;//申请开票  （发票详情）
    protected TextView tv_cancleOrder;//取消订单

    protected TextView tv_applyService;//申请售后

    /**
     * 根据订单状态切换显示
     */
    protected void setOrderStatus() {
        // The value is stored by EW_OrderCommonUtils.setOrderForward. A value outside 1 to 5
        // matches no branch and leaves the views as they were.
        int orderStatus = EW_OrderDataHelper.getInstance().getOrderStatusForward();
        if (orderStatus == 1) {
            //待支付 （未付款）
            orderStatusForWaitPay();
        } else if (orderStatus == 2) {
            //待提车
            orderStatusForTake();
        } else if (orderStatus == 3) {
            //完成  订单完成
            orderStatusForComplete();


        } else if (orderStatus == 4) {
            //取消订单
            orderStatusForCancel();

        } else if (orderStatus == 5) {
            //关闭
            orderStatusForClose();

        }
    }

    /**
     * 切换到待支付状态
     */
    protected void orderStatusForWaitPay() {
        orderText(1);
        orderButton(1);
    }

    /**
     * 待提车 待自提
     */
    protected void orderStatusForTake() {
        orderText(2);
        orderButton(2);
    }

    /**
     * 切换到完成状态
     */
    protected void orderStatusForComplete() {
        orderText(3);
        orderButton(3);
        invoiceButton();

    }

    /**
     * 发票的状态
     */
    private void invoiceButton() {
        // 3 is what EW_OrderCommonUtils.setInvoiceStatus stores when the install flag is "1". Any
        // other stored value shows the apply label.
        String text = "";
        int invoiceStatus = EW_OrderDataHelper.getInstance().getInvoiceStatus();
        if (invoiceStatus == 3) {
            text = "发票详情";
        } else {
            text = "申请开票";
        }
        tv_applyInvoice.setText(text);
    }

    /**
     * 切换到手动取消状态
     */
    protected void orderStatusForCancel() {
        orderText(4);
        orderButton(4);
    }

    /**
     * 切换到自动取消状态
     */
    protected void orderStatusForClose() {
        orderText(5);
        orderButton(5);
    }

    /**
     * Picks three resource ids for the status, then applies them together. For status 2, pickup
     * type "01" chooses the self-pickup wording and icon; anything else chooses the delivery
     * wording.
     */
    protected void orderText(int statusType) {
        int StatusResourceId = 0;
        int timeResourceId = 0;
        int imageResourceId = 0;
        if (statusType == 1) {
            //待支付
            StatusResourceId = R.string.str_order_wait_pay;
            timeResourceId = R.string.str_order_text_pay;
            imageResourceId = R.drawable.ew_ic_wait_pay;
            //传入创建时间和支付截止时间

            String orderTime = EW_OrderDataHelper.getInstance().getOcOrder().getCreatedate();
            String payTime = EW_OrderDataHelper.getInstance().getOcOrder().getTerminatedtime();
            // Starts the countdown; the runnable fills in the hint text for this status.
            getTimeDuring(orderTime, payTime);


        } else if (statusType == 2) {
            //待提车
            if (EW_OrderDataHelper.getInstance().getPickupType().equals("01")) {
                //待自提
                StatusResourceId = R.string.str_order_wait_ziti;
                timeResourceId = R.string.str_order_text_take;
                imageResourceId = R.drawable.ew_ic_wait_take;
            } else {
                //属于送车
                StatusResourceId = R.string.str_order_wait_zc;
                timeResourceId = R.string.str_order_text_car;
                imageResourceId = R.drawable.ew_ic_wait_car;
            }

        } else if (statusType == 3) {
            //完成
            StatusResourceId = R.string.str_order_wait_complete;
            timeResourceId = R.string.str_order_text_complete;
            imageResourceId = R.drawable.draw_ic_complete;
        } else if (statusType == 4) {
            //取消
            StatusResourceId = R.string.str_order_wait_cancel;
            timeResourceId = R.string.str_order_text_cancel;
            imageResourceId = R.drawable.draw_ic_finish;
        } else if (statusType == 5) {
            //关闭
            StatusResourceId = R.string.str_order_wait_close;
            timeResourceId = R.string.str_order_text_close;
            imageResourceId = R.drawable.draw_ic_finish;
        }

        tv_orderStatus.setText(AppsUtils.getString(StatusResourceId));
        iv_orderStatus.setImageDrawable(AppsUtils.getDrawable(imageResourceId));
        if (statusType != 1) {
            //待支付状态的提示由倒计时显示
            tv_Time.setText(getString(timeResourceId));
        }

    }

    /**
     * 控制按钮的显示于隐藏
     */
    protected void orderButton(int statusType) {
        // Every button starts GONE and each status turns on only its own buttons, so switching
        // status never leaves an earlier button visible. For example, status 1 shows cancel and
        // pay, while status 4 or 5 shows only delete.
        int payVisible = View.GONE;
        int applyRefundVisible = View.GONE;
        int invoiceVisible = View.GONE;
        int deleteOrderVisible = View.GONE;
        int cancelOrderVisible = View.GONE;

        if (statusType == 1) {
            //待支付状态   申请退款和申请开票不显示
            cancelOrderVisible = View.VISIBLE;

            payVisible = View.VISIBLE;
        } else if (statusType == 2) {
            //待提车状态
            applyRefundVisible = View.VISIBLE;
        } else if (statusType == 3) {
            //完成
            invoiceVisible = View.VISIBLE;
        } else if (statusType == 4) {
            //取消
            deleteOrderVisible = View.VISIBLE;
        } else if (statusType == 5) {
            //关闭
            deleteOrderVisible = View.VISIBLE;
        }
        tvDeleteOrder.setVisibility(deleteOrderVisible);
        tv_applyRefundMoney.setVisibility(applyRefundVisible);
        tv_toPay.setVisibility(payVisible);
        tv_applyInvoice.setVisibility(invoiceVisible);
        tv_cancleOrder.setVisibility(cancelOrderVisible);
    }

    /**
     * Milliseconds left until the payment deadline, lowered by 1000 on each tick.
     */
    long countdownTime;//倒计时

    /**
     * @param orderTime
     * @param payTime
     */
    private void getTimeDuring(String orderTime, String payTime) {
        // If either time is missing, no countdown starts and the hint keeps its previous text.
        if (EmptyUtils.isEmpty(orderTime)) {
            return;
        }
        if (EmptyUtils.isEmpty(payTime)) {
            return;
        }
        // The deadline is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone. A
        // string in another format throws ParseException, which is only printed, so no countdown
        // runs.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = new Date();
            long nowTime = nowDate.getTime();

            //支付截止时间
            Date endDate = simpleDateFormat.parse(payTime);
            long endTime = endDate.getTime();
            // For example, a deadline 15 minutes ahead gives 900000 ms, and the first tick fires
            // one second later.
            this.countdownTime = endTime - nowTime;
            handler.postDelayed(runnable, 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity on the main thread, so the runnable runs there and may update
     * views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick subtracts one second before the text is built, so the first value shown is
            // one second below the one computed in getTimeDuring. The remainder is then formatted
            // with the pattern mm:ss.
            countdownTime = countdownTime - 1000;
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            String hms = formatter.format(countdownTime);
            tv_Time.setText("请您在" + hms + "内完成支付,超时交易将会被关闭");
            // The check compares the formatted text, so it depends on the mm:ss string rather than
            // on countdownTime being exactly zero.
            if (("00:00").equals(hms)) {
                tv_Time.setText("您的订单已取消");
                EW_OrderBaseActivity.this.finish();
            }
            // Re-posts itself, so ticks continue until removeCallbacks runs in onStop.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Stops further ticks once the screen leaves the foreground. This class posts the runnable
        // only from getTimeDuring, so the countdown resumes only if that runs again.
        handler.removeCallbacks(runnable);
    }
}
