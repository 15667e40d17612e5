/*
 * Sends the two refund requests through OkhttpManager and hands each outcome to the view given at
 * construction. Success delivers the parsed body. Server errors and network failures both log and
 * toast the message; the detail query reports null, and the revoke reports false with the message.
 * Once detachView clears the view, each callback skips it, so late responses are only logged.
 */
package com.mellavan.mssclient.newoilstation.ui.refunddetail;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.RequestCallback;
import com.mellavan.mssclient.newoilstation.bean.base.HttpResponse;
import com.mellavan.mssclient.newoilstation.bean.body.RefundBody;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;
import com.mellavan.mssclient.newoilstation.consantst.EW_InterfaceConstant;

import java.io.IOException;

import okhttp3.Request;

public class EW_RefundDetailPresenter implements EW_RefundDetailContract.Presenter {

    public static final String FROM_URL_GETORDERREFUNDDETAIL = "FROM_URL_GETORDERREFUNDDETAIL";

    /**
     * Set by the constructor and cleared by detachView; each callback checks it for null.
     */
    private EW_RefundDetailContract.View mView;

    public   EW_RefundDetailPresenter(EW_RefundDetailContract.View view){
        mView = view;
    }
    @Override
    public void start() {
    }

    @Override
    public void detachView() {
        //置空view防止内存泄漏
        if (null != mView){
            mView = null;
        }
    }

    /**
     * 获取订单退款详情
     */
    @Override
    public void getOrderRefundDetail(String userId,String returnbillno) {
        // The body is given the device tag "app" and the refund number.
        RefundBody refundBody = new RefundBody();
        refundBody.setDevice("app");
        refundBody.setReturnbillno(returnbillno);

        // The type token asks for HttpResponse<RefundDetailsBean>, and success receives the inner
        // bean.
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.REFUND_QUERY_DETAILS,refundBody, new TypeToken<HttpResponse<RefundDetailsBean>>(){}.getType(), new RequestCallback<RefundDetailsBean>() {

            @Override
            public void success(RefundDetailsBean response) {
                LogUtils.e(response.toString());
                if (null != mView) mView.onGetOrderRefundDetail(response);
            }

            @Override
            public void error(String responseMessage) {
                // Null tells the view there is nothing to show; the message itself is toasted
                // here.
                if (null != mView) mView.onGetOrderRefundDetail(null);
                LogUtils.e(responseMessage);
                ToastUtils.showShort(responseMessage);
            }

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != mView) mView.onGetOrderRefundDetail(null);
                LogUtils.e(e.getMessage());
                ToastUtils.showShort(e.getMessage());
            }


        });
    }

    /**
     * 撤销申请
     */
    @Override
    public void postOrderRefundRevoke(String refundNo,String userId) {
        // Unlike the detail query, the body is built from both the refund number and the user id
        // through the two-argument constructor.
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.REFUND_UNCONFIRM,new RefundBody(refundNo,userId), new TypeToken<HttpResponse<String>>(){}.getType(), new RequestCallback<String>() {

            @Override
            public void success(String response) {
                LogUtils.e(response);
                // The server's string reply is passed as the code argument alongside true.
                if (null != mView) mView.onPostOrderRefundRevoke(true,response);
            }

            @Override
            public void error(String responseMessage) {
                if (null != mView) mView.onPostOrderRefundRevoke(false,responseMessage);
                LogUtils.e(responseMessage);
                ToastUtils.showShort(responseMessage);
            }

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != mView) mView.onPostOrderRefundRevoke(false,e.getMessage());
                LogUtils.e(e.getMessage());
                ToastUtils.showShort(e.getMessage());
            }


        });
    }
}
