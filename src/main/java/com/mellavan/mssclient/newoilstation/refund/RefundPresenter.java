/*
 * Makes the network calls for the refund screen and reports the results to its view. Each of the
 * three requests shows the loading dialog, then posts an unencrypted JSON body to an endpoint from
 * EW_Constant. In both the success and failure callbacks it hides the loading dialog before
 * handing the view a parsed bean or null. The view reference is the only state: detachView clears
 * it, and after that new requests are skipped and late callbacks are dropped.
 */
package com.mellavan.mssclient.newoilstation.refund;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.bean.BaseBean;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 我的到店退款/售后页面
 */

public class RefundPresenter implements RefundListContract.Presenter {

    /**
     * Cleared by detachView; every method and callback checks it first.
     */
    private RefundListContract.View mView;

    public RefundPresenter(RefundListContract.View mView){

        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getRefundList(String userId, int pageStart) {

        if(mView == null){
            return;
        }

        mView.showLoading();

        // All body fields are strings. "startno" carries the page number, and "pagesize" is fixed
        // at "20", which the view's pageSize must match for its last-page check.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device","app");
        jsonObject.put("userid",userId);
        jsonObject.put("startno",String.valueOf(pageStart));
        jsonObject.put("pagesize","20");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REFUND_LIST, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException ex) {

                if(mView == null){
                    return;
                }

                // On failure the view first gets the exception text through showError and then a
                // null list. That way it stops its indicator and also rolls back the page.
                mView.hideLoading();
                mView.showError(ex.toString());
                mView.setRefundList(null);
            }

            @Override
            public void onSuccess(String response) {

                if(mView == null){
                    return;
                }

                mView.hideLoading();
                LogUtil.getInstance().e("response=",response);
                // If parsing yields null, the view receives null and shows its generic error
                // message.
                RefundListBean bean = JsonUtil.parseJsonToBean(response,RefundListBean.class);
                if(bean != null){
                    mView.setRefundList(bean);
                }else {
                    mView.setRefundList(null);
                }
            }
        });
    }

    @Override
    public void applyRefund(String userId, String billNo, String remark, String reason) {

        if(mView == null){
            return;
        }

        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The chosen reason goes in "returncause" and the remark in "remark".
        jsonObject.put("billno",billNo);
        jsonObject.put("userid",userId);
        jsonObject.put("remark",remark);
        jsonObject.put("returncause",reason);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REFUND_APPLY, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException ex) {

                if(mView == null){
                    return;
                }

                mView.hideLoading();
                mView.showError(ex.toString());
                // Null makes the view show its generic error after the exception text.
                mView.applyRefund(null);
            }

            @Override
            public void onSuccess(String response) {
                if(mView == null){
                    return;
                }

                mView.hideLoading();
                LogUtil.getInstance().e("申请退款=",response);
                BaseBean bean = JsonUtil.parseJsonToBean(response,BaseBean.class);
                if(bean != null){
                    mView.applyRefund(bean);
                }else {
                    mView.applyRefund(null);
                }
            }
        });
    }

    @Override
    public void returnRefund(String userId, String returnBillNo) {

        if(mView == null){
            return;
        }

        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The withdrawal is identified by the return bill number taken from the list row.
        jsonObject.put("returnbillno",returnBillNo);
        jsonObject.put("userid",userId);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REFUND_RETURN, jsonObject, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException ex) {
                if(mView == null){
                    return;
                }

                mView.hideLoading();
                mView.showError(ex.toString());
                mView.returnRefund(null);
            }

            @Override
            public void onSuccess(String response) {
                if(mView == null){
                    return;
                }

                mView.hideLoading();
                LogUtil.getInstance().e("撤销退款=",response);
                BaseBean bean = JsonUtil.parseJsonToBean(response,BaseBean.class);
                if(bean != null){
                    mView.returnRefund(bean);
                }else {
                    mView.returnRefund(null);
                }
            }
        });
    }

    @Override
    public void detachView() {

        // After this, requests return before showing loading, and callbacks still in flight return
        // without touching the view.
        if(mView != null){
            mView = null;
        }
    }
}
