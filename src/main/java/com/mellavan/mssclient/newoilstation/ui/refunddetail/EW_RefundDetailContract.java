/*
 * Defines the contract for the refund detail screen: the presenter loads details and posts a
 * revoke, and the view receives each result.
 */
package com.mellavan.mssclient.newoilstation.ui.refunddetail;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;

public interface EW_RefundDetailContract {
    interface View extends BaseView {

        /**
         * 退款退货详情
         * @param refundDetailsBean
         */
        void onGetOrderRefundDetail(RefundDetailsBean refundDetailsBean);


        /**
         * 撤销申请
         * @param isSuccess
         * @param code
         */
        void onPostOrderRefundRevoke(boolean isSuccess, String code);

    }

    /**
     * Argument order differs: the detail query takes the user id first, the revoke takes the
     * refund number first.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取订单退款详情
         */
        void getOrderRefundDetail(String userId,String returnbillno);

        /**
         * 撤销申请
         */
        void postOrderRefundRevoke(String returnbillno, String userId);

    }
}
