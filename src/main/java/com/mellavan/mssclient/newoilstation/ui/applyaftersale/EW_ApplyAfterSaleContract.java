/*
 * Defines the two halves of the after-sale screen's MVP pair. The Presenter starts each request:
 * submitting the claim, uploading images, loading the reason list and loading the refund detail.
 * The View receives the matching result callback for each one. Submission reports a success flag
 * plus a message, and upload returns the server's file names.
 */
package com.mellavan.mssclient.newoilstation.ui.applyaftersale;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.body.ApplyAfterSaleRequestBodyBean;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundReasonBean;

import java.io.File;
import java.util.List;

public interface EW_ApplyAfterSaleContract {

    interface View extends BaseView {
        //上传图片回掉
        void fileUpload(List<String> fileNameList);

        //获取有关售后数据的回掉
        void returnReason(List<RefundReasonBean> list);

        //提交售后单回掉
        void onPostApplyAfterSale(boolean isSuccess, String result);

        //获取退款详情
        void onGetOrderRefundDetail(RefundDetailsBean bean);
    }

    interface Presenter extends BasePresenter {
        //提交售后
        void postApplyAfterSale(ApplyAfterSaleRequestBodyBean requestBodyBean);

        //上传图片
        void fileUpload(List<File> mfile);

        //获取各种退款原因
        void cancelReson();

        //获取退款详情
        void getOrderRefundDetail(String orderCode, String returnbillno);
    }
}
