/*
 * Pairs a presenter and a view for the refund list. The presenter requests a page of refunds
 * filtered by status, applies for a return or refund, or revokes one. The view receives the list
 * or the BaseBean reply and shows or hides loading.
 */
package com.mellavan.mssclient.newoilstation.refund;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.BaseBean;

public interface RefundListContract {
    interface Presenter extends BasePresenter {
        void getRefundList(String status,int page);
        //申请退货退款
        void applyRefund(String oddid, String returnBillNo, String type, String remark);
        //撤销退款申请
        void returnRefund(String oddid, String returnBillNo);
    }

    interface View extends BaseView {
        void setRefundList(RefundListBean list);
        void applyRefund(BaseBean baseBean);
        void returnRefund(BaseBean baseBean);

        @Override
        void showLoading();

        @Override
        void hideLoading();
    }
}
