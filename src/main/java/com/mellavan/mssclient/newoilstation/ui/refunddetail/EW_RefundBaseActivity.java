/*
 * Base activity for refund detail screens that turns the shared refund status held by
 * EW_RefundDataHelper into status text and button visibility. Subclasses assign the protected
 * views, then call setRefundStatus. That method maps the status code to one of five per-state
 * methods, and each of those calls refundText and refundButton with the same code. A subclass can
 * override a per-state method to change how that one state is shown.
 */
package com.mellavan.mssclient.newoilstation.ui.refunddetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.MvpActivity;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;

public abstract class EW_RefundBaseActivity<T extends BasePresenter> extends MvpActivity<T> {

    /**
     * 标题
     */
    protected TextView tvTitle;
    /**
     * 退款状态
     */
    protected TextView tvOrderStatus;
    /**
     * 退款状态文案
     */
    protected TextView tvReturnMessage;
    /**
     * 退款时间
     */
    protected TextView tvTime;

    /**
     * 联系客服
     */
    protected TextView tvContactCustser;

    /**
     * 申请退款
     */
    protected TextView tvApplyRefundMoney;

    /**
     * 撤销申请
     */
    protected TextView tvRevoke;

    protected RecyclerView svRefundgoods;

    protected TextView tvUserName;

    protected TextView tvUserAddress;

    protected RelativeLayout rlRefundStatus;

    protected  View dividerTipAndGoods;

    protected  TextView tvRefundDetailAllText;

    // 状态值: 1 关闭, 2 拒绝, 3 处理中, 4 已退款, 5 待处理
    protected  void setRefundStatus() {
        // Reads the status from the singleton, so EW_RefundDataHelper must be filled before this
        // runs. A code outside 1 to 5 matches no branch and changes nothing on screen.
        int refundStatus = EW_RefundDataHelper.getInstance().getRefundStatus();

        if (refundStatus == 1) {
            refundStatusClose();
        } else if (refundStatus == 2) {
            refundStatusRefuse();
        } else if (refundStatus == 3) {
            refundStatusIng();
        } else if (refundStatus == 4) {
            refundStatusEd();
        } else if (refundStatus == 5) {
            refundStatusWait();
        }
    }

    protected void refundStatusWait() {//待处理
        refundText(5);
        refundButton(5);
    }


    protected void refundStatusRefuse() {//拒绝
        refundText(2);
        refundButton(2);
    }

    protected void refundStatusIng() {//处理中
        refundText(3);
        refundButton(3);
    }

    protected void refundStatusEd() {//已退款
        refundText(4);
        refundButton(4);
    }

    protected void refundStatusClose() {//取消申请
        refundText(1);
        refundButton(1);
    }

    /**
     * Picks a title and a subtitle string resource for the code; for example, 3 gives
     * str_refund_ing and str_refund_text_ing. tvOrderStatus and tvTime must be bound before this
     * is called.
     */
    protected void refundText(int refundStatus) {
        int title = 0;

        int subTile = 0;


        if (refundStatus == 5) {
            title = (R.string.str_refund_wait);
            subTile = R.string.str_refund_text_wait;

        } else if (refundStatus == 1) {
            title = (R.string.str_refund_close);
            subTile = R.string.str_refund_text_close;

        } else if (refundStatus == 3) {
            title = (R.string.str_refund_ing);
            subTile = R.string.str_refund_text_ing;
        } else if (refundStatus == 2) {
            title = (R.string.str_refund_refuse);
            subTile = R.string.str_refund_text_refuse;
        } else if (refundStatus == 4) {
            title = (R.string.str_refund_ed);
            subTile = R.string.str_refund_text_ed;
        }
        // The title is resolved through AppsUtils.getString, while the subtitle uses the
        // activity's own getString.
        tvOrderStatus.setText(AppsUtils.getString(title));
        tvTime.setText(getString(subTile));
    }

    /**
     * 按钮状态
     */
    protected void refundButton(int refundStatus) {

        // Both action buttons start hidden and are turned on only by the branches below.
        int applyRefund = View.GONE;// 申请退款

        int revokeRefund = View.GONE;//撤销申请


        if (refundStatus == 5) {
            revokeRefund = View.VISIBLE;
        } else if (refundStatus == 1) {
            // A closed or refused refund offers a new application only when the refund type is
            // "0", which getRefundType also returns when no type is stored. For example, status 2
            // with type "1" leaves both buttons hidden.
            if (EW_RefundDataHelper.getInstance().getRefundType().equals("0")) {
                applyRefund = View.VISIBLE;
            }

        } else if (refundStatus == 3) {

        } else if (refundStatus == 2) {
            if (EW_RefundDataHelper.getInstance().getRefundType().equals("0")) {
                applyRefund = View.VISIBLE;
            }
        } else if (refundStatus == 4) {

        }
        tvApplyRefundMoney.setVisibility(applyRefund);
        tvRevoke.setVisibility(revokeRefund);
        // The contact button is shown for every code passed in, whatever the state.
        tvContactCustser.setVisibility(View.VISIBLE);
    }
}
