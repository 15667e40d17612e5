/*
 * Runs the after-sale screen's network work through the shared OkhttpManager singleton and hands
 * parsed results back to the View it was built with. Each method posts one request with a Gson
 * TypeToken describing the HttpResponse payload type. It also passes an anonymous RequestCallback
 * whose success, error and onFailed branches update the View, show a toast or write a log. The
 * View reference is the only state: detachView clears it, and most callbacks check it for null
 * first, so replies that arrive after detach are dropped.
 */
package com.mellavan.mssclient.newoilstation.ui.applyaftersale;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.RequestCallback;
import com.mellavan.mssclient.newoilstation.bean.base.HttpResponse;
import com.mellavan.mssclient.newoilstation.bean.body.ApplyAfterSaleRequestBodyBean;
import com.mellavan.mssclient.newoilstation.bean.body.OrderDetailsBody;
import com.mellavan.mssclient.newoilstation.bean.body.RefundBody;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundReasonBean;
import com.mellavan.mssclient.newoilstation.consantst.EW_InterfaceConstant;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class EW_ApplyAfterSalePresenter implements EW_ApplyAfterSaleContract.Presenter {

    /**
     * Set once in the constructor and nulled by detachView. Callbacks read it when the reply
     * arrives, so it may already be null by then.
     */
    private EW_ApplyAfterSaleContract.View mView = null;

    public EW_ApplyAfterSalePresenter(EW_ApplyAfterSaleContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * 提交售后
     *
     * @param requestBodyBean
     */
    @Override
    public void postApplyAfterSale(ApplyAfterSaleRequestBodyBean requestBodyBean) {
        // The loading indicator is shown before posting, and none of the callbacks in this class
        // hide it.
        mView.showLoading();
        // The TypeToken tells the request layer to parse the body as HttpResponse<String>, so
        // success receives the String payload directly.
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.REFUND_SAVE,
                requestBodyBean, new TypeToken<HttpResponse<String>>() {
                }.getType(),
                new RequestCallback<String>() {
                    @Override
                    public void success(String list) {
                        if (mView == null) {
                            return;
                        }
                        LogUtils.e(list.toString());
                        // A successful reply is reported as (true, server string). The error
                        // branch reuses the same callback with false and the error text, so the
                        // View branches on one flag.
                        mView.onPostApplyAfterSale(true, list);
                    }

                    @Override
                    public void error(String errorMessage) {
                        LogUtils.e(errorMessage);
                        ToastUtils.showShort(errorMessage);
                        if (mView == null) {
                            return;
                        }
                        mView.onPostApplyAfterSale(false, errorMessage);//提交失败的提示信息
                    }

                    @Override
                    public void onFailed(Request req, IOException e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mView);
    }

    /**
     * 上传图片
     *
     * @param mfile
     */
    @Override
    public void fileUpload(List<File> mfile) {

        String url = "http://203.0.113.10/pmsapp/api/aliyun/oss/updateload";
        // Sends all files in one call. The payload is expected to be a list of strings, which is
        // passed on to the View as fileNameList.
        OkhttpManager.getInstance().postFireUpdeload(url, mfile,
                new TypeToken<HttpResponse<List<String>>>() {
                }.getType(), new RequestCallback<List<String>>() {

                    @Override
                    public void success(List<String> fileNameList) {
                        if (mView == null) {
                            return;
                        }
                        mView.fileUpload(fileNameList);
                    }

                    @Override
                    public void error(String errorMessage) {
                        if (mView == null) {
                            return;
                        }
                        ToastUtils.showShort(errorMessage);
                        // A server-side error still calls back with null, which the View can tell
                        // apart from an empty list. Transport failures only show a toast.
                        mView.fileUpload(null);
                    }

                    @Override
                    public void onFailed(Request req, IOException e) {
                        if (mView == null) {
                            return;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mView);
    }


    /**
     * 获取退款原因
     */

    @Override
    public void cancelReson() {
        // Posts an OrderDetailsBody built with 1 to the reason-query endpoint. Only success
        // reaches the View; errors and failures just log and toast.
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.REASON_QUERY,
                new OrderDetailsBody(1), new TypeToken<HttpResponse<List<RefundReasonBean>>>() {
                }.getType(), new RequestCallback<List<RefundReasonBean>>() {
                    @Override
                    public void success(List<RefundReasonBean> list) {
                        if (mView == null) {
                            return;
                        }
                        mView.returnReason(list);
                    }

                    @Override
                    public void error(String errorMessage) {
                        LogUtils.e(errorMessage);
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onFailed(Request req, IOException e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mView);
    }

    /**
     * 获取订单退款详情
     *
     * @param orderCode
     * @param returnbillno
     */
    @Override
    public void getOrderRefundDetail(String orderCode, String returnbillno) {
        // The request body carries the device tag "app" and the return bill number.
        RefundBody body = new RefundBody();
        body.setDevice("app");
        body.setReturnbillno(returnbillno);
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.REFUND_QUERY_DETAILS,
                body, new TypeToken<HttpResponse<RefundDetailsBean>>() {
                }.getType(), new RequestCallback<RefundDetailsBean>() {

                    @Override
                    public void success(RefundDetailsBean bean) {
                        if (mView == null) {
                            return;
                        }
                        // Logs the parsed bean's text before handing it to the View.
                        LogUtils.e(bean.toString());
                        mView.onGetOrderRefundDetail(bean);
                    }

                    @Override
                    public void error(String errorMessage) {
                        if (mView == null) {
                            return;
                        }
                        // Both error paths call back with null before toasting, so the View must
                        // treat a null bean as a failed lookup.
                        mView.onGetOrderRefundDetail(null);
                        LogUtils.e(errorMessage);
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onFailed(Request req, IOException e) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetOrderRefundDetail(null);
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mView);
    }

    /**
     * Does nothing here; requests begin only when the View calls the specific methods.
     */
    @Override
    public void start() {

    }
}
