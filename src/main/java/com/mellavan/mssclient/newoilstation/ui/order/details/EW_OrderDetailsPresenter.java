/*
 * Sends order detail, cancel and delete requests through the shared OkhttpManager and hands the
 * results back to the view it was built with. Each method wraps the order id in an
 * OrderDetailsBody, adding the operator for cancel and delete, and posts it to its own endpoint. A
 * TypeToken tells the client to parse the reply as an HttpResponse of the wanted payload. Server
 * errors and network failures are logged and shown as a short toast instead of being passed to the
 * view. detachView drops the view reference; after that, only the cancel and delete callbacks
 * check for it.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.RequestCallback;
import com.mellavan.mssclient.newoilstation.bean.base.HttpResponse;
import com.mellavan.mssclient.newoilstation.bean.body.OrderDetailsBody;
import com.mellavan.mssclient.newoilstation.bean.order.OrderListDomain;
import com.mellavan.mssclient.newoilstation.consantst.EW_InterfaceConstant;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.io.IOException;

import okhttp3.Request;

public class EW_OrderDetailsPresenter implements EW_OrderDetailsContract.Presenter {

    /**
     * Set once by the constructor and cleared by detachView.
     */
    private EW_OrderDetailsContract.View mView;

    public EW_OrderDetailsPresenter(EW_OrderDetailsContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    /**
     * Once mView is null, late cancel and delete responses are dropped instead of reaching a
     * screen that has gone away.
     */
    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    //订单详情
    @Override
    public void getOrderDetails(String orderId) {
        OrderDetailsBody body = new OrderDetailsBody(orderId);
        // Unlike cancel and delete, this call also hands mView to postRequset as its final
        // argument.
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.ORDER_DETAILS,
                body, new TypeToken<HttpResponse<OrderListDomain>>() {
                }.getType(), new RequestCallback<OrderListDomain>() {
                    @Override
                    public void success(OrderListDomain obj) {
                        // A reply counts as usable only when the domain object, its order and its
                        // order detail list are all present. Otherwise the view gets showError
                        // with an empty message, and getOrderDetails is not called.
                        if (EmptyUtils.isEmpty(obj) || EmptyUtils.isEmpty(obj.getOcOrder()) || EmptyUtils.isEmpty(obj.getOcOrderdetails())) {
                            mView.showError("");
                            return;
                        }
                        mView.getOrderDetails(obj);
                    }

                    @Override
                    public void error(String status) {
                        // Non-success statuses go only to the log and a toast; the view is not
                        // told.
                        LogUtils.e(status);
                        ToastUtils.showShort(status);
                    }

                    @Override
                    public void onFailed(Request request, IOException e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mView);
    }

    @Override
    public void deleteOrder(String orderId, String operator) {
        // Delete and cancel use the two-argument OrderDetailsBody constructor so the operator is
        // sent along with the order id.
        OrderDetailsBody body = new OrderDetailsBody(orderId, operator);
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.ORDER_DELETE,
                body, new TypeToken<HttpResponse<String>>() {
                }.getType(), new RequestCallback<String>() {

                    @Override
                    public void success(String obj) {
                        LogUtils.e(obj.toString());
                        // The flag is always true: failures never reach the view, so it only hears
                        // of a successful delete, with the server's string as the message.
                        if (mView != null) {
                            mView.deleteOrder(true, obj);
                        }
                    }

                    @Override
                    public void error(String status) {
                        LogUtils.e(status);
                        ToastUtils.showShort(status);
                    }

                    @Override
                    public void onFailed(Request request, IOException e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                    }
                });


    }

    @Override
    public void cancelOrder(String orderId, String operator) {
        OrderDetailsBody body = new OrderDetailsBody(orderId, operator);
        OkhttpManager.getInstance().postRequset(EW_InterfaceConstant.ORDER_CANCEL,
                body, new TypeToken<HttpResponse<String>>() {
                }.getType(), new RequestCallback<String>() {

                    @Override
                    public void success(String obj) {
                        LogUtils.e(obj.toString());
                        // As with delete, the view is called only on success, with true and the
                        // returned string.
                        if (mView != null) {
                            mView.cancelOrder(true, obj);
                        }
                    }

                    @Override
                    public void error(String status) {
                        // The view's cancelOrder is never called with false; errors surface only
                        // as a toast.
                        LogUtils.e(status);
                        ToastUtils.showShort(status);
                    }

                    @Override
                    public void onFailed(Request request, IOException e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
