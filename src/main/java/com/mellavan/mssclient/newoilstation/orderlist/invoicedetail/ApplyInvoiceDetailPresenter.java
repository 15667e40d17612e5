/*
 * Fetches invoice details and submits invoice changes over HTTP on behalf of a view.
 * getInvoiceInfo posts the user id and order id to EW_Constant.INVOICE_DETAIL through
 * OkhttpManager.postNetNoEncrypt. Its reply is parsed into InvoiceDetailBean by JsonUtil and
 * handed to showSuccess, or to showError if parsing yields null. changeInvoice posts caller-built
 * JSON to EW_Constant.INVOICE_CHAGER and reports an error only when the reply's code is not "200".
 * The only state is the view passed to the constructor.
 */
package com.mellavan.mssclient.newoilstation.orderlist.invoicedetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.bean.InvoiceDetailBean;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

public class ApplyInvoiceDetailPresenter implements ApplyInvoiceDetailContract.Presenter {
    /**
     * The view that receives every callback. It is set once, in the constructor.
     */
    ApplyInvoiceDetailContract.View mView;

    public ApplyInvoiceDetailPresenter(ApplyInvoiceDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void getInvoiceInfo() {

    }

    @Override
    public void getInvoiceInfo(String userId, String orderId) {
        if (mView != null) {
            mView.showLoading();
        }
        JSONObject json = new JSONObject();
        // The keys are sent exactly as written, one lowercase ("userid") and one camel case
        // ("orderId"), and must match what the endpoint reads.
        json.put("userid", userId);
        json.put("orderId", orderId);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.INVOICE_DETAIL, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                LogUtil.getInstance().e(e.getMessage());
                if (mView != null) {
                    mView.hideLoading();
                }
                mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e(response);
                if (mView != null) {
                    mView.hideLoading();
                }
                // A response that JsonUtil cannot turn into a bean yields null here, which is
                // reported as a data-fetch failure.
                InvoiceDetailBean invoiceDetailBean = JsonUtil.parseJsonToBean(response, InvoiceDetailBean.class);
                if (invoiceDetailBean == null) {
                    mView.showError("数据获取失败");
                    return;
                }
                mView.showSuccess(invoiceDetailBean);

            }
        });
    }

    /**
     * Returns before sending anything if there is no view, since every outcome is reported to it.
     */
    public void changeInvoice(JSONObject json) {
        if (mView == null) {
            return;
        }
        mView.showLoading();
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.INVOICE_CHAGER, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                LogUtil.getInstance().e("response=", response);
                JSONObject jsonObject = JSON.parseObject(response);
                // The code is read as a string and compared with "200". On success nothing is
                // shown beyond hiding the loading state.
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                if (!code.equals("200")) {
                    mView.showError(message);
                }
            }
        });


    }


}
