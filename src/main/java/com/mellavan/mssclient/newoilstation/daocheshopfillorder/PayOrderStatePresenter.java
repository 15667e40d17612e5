/*
 * Queries the pay state of one bill and reports it to the attached view. getOrderPayState shows
 * the loading indicator and posts billNo and userId as a JSON object to the pay-state endpoint.
 * Either callback then hides the indicator before passing on the parsed PayOrderState or null. On
 * a network error it first hands the exception text to showError.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

public class PayOrderStatePresenter implements PayOrderStateContact.Presenter {

    /**
     * Cleared by detachView; while it is null, getOrderPayState sends no request.
     */
    private PayOrderStateContact.View mView;

    public PayOrderStatePresenter(PayOrderStateContact.View view) {
        this.mView = view;
    }



    @Override
    public void getOrderPayState(String userId, String billNo) {
        if(mView==null){
            return;
        }
        mView.showLoading();
        JSONObject object = new JSONObject();
        object.put("billNo",billNo);
        object.put("userId",userId);
        // The callbacks recheck mView, so a response after detachView reaches no view.
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.PAY_STATE, object, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if(mView == null){
                    return;
                }
                mView.hideLoading();
                LogUtil.getInstance().e("订单支付状态=",response);
                // A reply that fails to parse reaches the view as null, the same result as a
                // network error but without a showError call.
                PayOrderState mPayOrderState = JsonUtil.parseJsonToBean(response, PayOrderState.class);
                if(mPayOrderState != null){
                    mView.setOrderPayState(mPayOrderState);
                }else {
                mView.setOrderPayState(null);
                }
            }

            @Override
            public void onFailed(Request request, IOException e) {
                if(mView == null){
                    return;
                }
                mView.hideLoading();
                mView.showError(e.toString());
                mView.setOrderPayState(null);
            }
        });

    }

    @Override
    public void detachView() {
        if(mView != null) {
            this.mView = null;
        }
    }

    @Override
    public void start() {

    }

}
