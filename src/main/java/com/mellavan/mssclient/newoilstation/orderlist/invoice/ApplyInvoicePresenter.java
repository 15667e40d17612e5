/*
 * Sends invoice apply and change requests as unencrypted JSON posts through OkhttpManager and
 * reports the outcome to the view. Each request shows the loading state first, and both callbacks
 * hide it again. A response whose "code" reads "200" goes to showSuccess with the server's
 * message; any other code goes to showError, and a network failure goes to showError with the
 * exception's message. Every callback checks mView for null before touching it.
 */
package com.mellavan.mssclient.newoilstation.orderlist.invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

public class ApplyInvoicePresenter implements BasePresenter, ApplyInvoiceContract.Presenter {
    ApplyInvoiceContract.View mView;

    public ApplyInvoicePresenter(ApplyInvoiceContract.View mView) {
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
    public void applyInvoice(JSONObject object) {
        if (mView == null) return;
        mView.showLoading();
        // showLoading is called before the post, and both onFailed and onSuccess call hideLoading,
        // so the indicator is cleared on either outcome.
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.INVOICE_APPLY, object, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                mView.hideLoading();
                LogUtil.getInstance().e("response=",response);
                JSONObject object = JSON.parseObject(response);
                String code = object.getString("code");
                String message = object.getString("message");
                // Compared as a string: a body like {"code":"200","message":"ok"} passes, and with
                // fastjson a numeric 200 also reads as "200".
                if (code.equals("200")){
                    mView.showSuccess(message);
                }else{
                    mView.showError(message);
                }
            }
        });
    }

    /**
     * Not declared in the contract; the activity reaches it through its concrete presenter type.
     * It posts to INVOICE_CHAGER and handles the response exactly like applyInvoice.
     */
    public void changeInvoice(JSONObject object) {
        if (mView == null) return;
        mView.showLoading();
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.INVOICE_CHAGER, object, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                mView.hideLoading();
                LogUtil.getInstance().e("response=",response);
                JSONObject object = JSON.parseObject(response);
                String code = object.getString("code");
                String message = object.getString("message");
                // Only this code value counts as success; the server's message is shown in both
                // branches.
                if (code.equals("200")){
                    mView.showSuccess(message);
                }else{
                    mView.showError(message);
                }
            }
        });
    }

}
