/*
 * Sends order requests to the server and reports the results to an attached View. attach keeps a
 * weak reference and also a strong mView cast to OrderListContract.View. Every callback returns
 * early when mView is null, so results that arrive after detach are dropped. startAllOrder posts a
 * paged list request and uses the page size to decide whether more pages exist. deleteOrder,
 * cancleOrder and applyRefund each post a single action and pass the server message to showSuccess
 * or showError. All requests go through OkhttpManager.postNetNoEncrypt with a fastjson JSONObject
 * body.
 */
package com.mellavan.mssclient.newoilstation.orderlist;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.MyIOException;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.NewOrderListBean;
import com.mellavan.mssclient.newoilstation.consantst.EW_InterfaceConstant;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Request;

/**
 * <p>Description: 一些网络请求的主要业务逻辑，类似于代理人的身份<p>
 */

public class OrderListPresenter implements OrderListContract.Presenter {
    /**
     * Weak handle that isAttach checks. Calls to the view go through mView, which attach sets from
     * it.
     */
    private WeakReference<BaseView> weakRefView;
    OrderListContract.View mView;


    public void attach(BaseView view) {
        this.weakRefView = new WeakReference<>(view);
        // mView is a strong reference, so the view stays reachable until detach clears it. The
        // cast throws ClassCastException if view does not implement OrderListContract.View.
        mView = (OrderListContract.View) this.weakRefView.get();
    }

    /**
     * Clears both references, after which pending callbacks see a null mView and return. A second
     * call only sets mView to null again.
     */
    public void detach() {
        if (this.isAttach()) {
            this.weakRefView.clear();
            this.weakRefView = null;
        }
        mView = null;

    }

    /**
     * True only while detach has not run and the referenced view has not been collected.
     */
    protected boolean isAttach() {
        return this.weakRefView != null && this.weakRefView.get() != null;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {

    }

    /**
     * A view must be attached first, because isFirstRequest is called on mView without a null
     * check. The tab argument is not put in the request body; only status, pageIndex and the user
     * id select the data.
     */
    @Override
    public void startAllOrder(int tab, String status, int pageIndex) {
        if (mView.isFirstRequest()) {
            mView.showLoading();
        }
        JSONObject params = new JSONObject();
        // The page size is fixed at 20, the same number used below to decide whether another page
        // may follow.
        params.put("pageSize", "20");
        params.put("pageIndex", pageIndex);
        params.put("orderstatus", status);
        params.put("userid", EW_Constant.getUserId());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.ORDER_ORDER_LIST, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // The loading indicator is hidden only on the first request, matching the
                // condition under which it was shown.
                if (mView == null) {
                    return;
                }
                if (mView.isFirstRequest()) {
                    mView.disLoading();
                }
                // A MyIOException supplies its own message; any other IOException shows a generic
                // connection-failure text.
                if (e instanceof MyIOException) {
                    mView.showError(((MyIOException) e).getMyMesssage());
                } else {
                    mView.showError("连接服务器失败");
                }

            }

            @Override
            public void onSuccess(String result) {
                if (mView == null) {
                    return;
                }
                if (mView.isFirstRequest()) {
                    mView.disLoading();
                }
                LogUtil.getInstance().e(result);
                NewOrderListBean rBean = JsonUtil.parseJsonToBean(result, NewOrderListBean.class);
                // A null parse result is reported as a data error and nothing else is updated.
                if (rBean == null) {
                    mView.showError("数据异常");
                    return;
                }
                Integer code = rBean.getCode();
                String msg = rBean.getMessage();
                NewOrderListBean.OrderDataBean orderDataBean = rBean.getData();
                if (code == 200) {
                    // A 200 response without data ends silently, calling neither showView nor any
                    // paging callback.
                    if (orderDataBean == null) {
                        return;
                    }
                    // A full page means more may follow. For example, 20 items calls pageAdd and 7
                    // items calls loadMoreFalse. A last page of exactly 20 still calls pageAdd,
                    // and the following request then returns fewer items.
                    if (orderDataBean.getList().size() >= 20) {
                        mView.pageAdd();
                    } else {
                        mView.loadMoreFalse();
                    }
                    List<NewOrderListBean.OrderDataBean.OrderListInfoBean> orderListInfoBeans = orderDataBean.getList();
                    mView.showView(orderListInfoBeans);
                } else if (code == 400) {
                    mView.showError(msg);
                } else {
                    mView.showError(msg);
                }
            }
        });
    }


    //删除订单

    /**
     * 商城删除订单
     */
    public void deleteOrder(String billNo, String userId) {
        // Unlike cancleOrder and applyRefund, this sends the request even with no view attached;
        // its callbacks then return early.
        if (mView != null) {
            mView.showLoading();
        }
        JSONObject params = new JSONObject();
        params.put("orderid", billNo);
        params.put("userid", userId);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_InterfaceConstant.ORDER_DELETE, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException error) {
                if (mView == null) {
                    return;
                }
                mView.disLoading();
                if (error instanceof MyIOException) {
                    mView.showError(((MyIOException) error).getMyMesssage());
                } else {
                    mView.showError("连接服务器失败");
                }
            }

            @Override
            public void onSuccess(String result) {
                if (mView == null) {
                    return;
                }
                mView.disLoading();
                // The code and message are read straight from the raw JSON instead of a bean. On
                // 200, showSuccess gets the server's message text.
                JSONObject jsonObject = JSONObject.parseObject(result);
                Integer code = (Integer) jsonObject.get("code");
                String msg = (String) jsonObject.get("message");
                if (code == 200) {
                    mView.showSuccess(msg);
                } else {
                    mView.showError(msg);
                }
            }
        });
    }

    /**
     * 商城取消订单
     */
    public void cancleOrder(String billNo, String userId) {
        // Returns before any request is sent when no view is attached.
        if (mView == null) {
            return;
        }
        mView.showLoading();
        JSONObject params = new JSONObject();
        params.put("orderid", billNo);
        params.put("userid", userId);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_InterfaceConstant.ORDER_CANCEL, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException error) {
                if (mView == null) {
                    return;
                }
                mView.disLoading();
                if (error instanceof MyIOException) {
                    mView.showError(((MyIOException) error).getMyMesssage());
                } else {
                    mView.showError("连接服务器失败");
                }
            }

            @Override
            public void onSuccess(String result) {
                if (mView == null) {
                    return;
                }
                mView.disLoading();
                JSONObject jsonObject = JSONObject.parseObject(result);
                Integer code = (Integer) jsonObject.get("code");
                String msg = (String) jsonObject.get("message");
                if (code == 200) {
                    mView.showSuccess(msg);
                } else {
                    mView.showError(msg);
                }
            }
        });
    }

    /**
     * 商品申请退款及购物退款
     */
    public void applyRefund(String userId, String billno, String remark, String returncause) {
        // Returns before any request is sent when no view is attached.
        if (mView == null) {
            return;
        }
        mView.showLoading();
        JSONObject params = new JSONObject();
        // The refund body sends the order number under the key billno, while deleteOrder and
        // cancleOrder send it under orderid.
        params.put("billno", billno);
        params.put("userid", userId);
        params.put("remark", remark);
        params.put("returncause", returncause);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REFUND_APPLY, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException error) {
                if (mView == null) {
                    return;
                }
                mView.disLoading();
                if (error instanceof MyIOException) {
                    mView.showError(((MyIOException) error).getMyMesssage());
                } else {
                    mView.showError("连接服务器失败");
                }
            }

            @Override
            public void onSuccess(String result) {
                if (mView == null) {
                    return;
                }
                mView.disLoading();
                // Logs the raw refund response before it is parsed.
                LogUtil.getInstance().e("申请退款=", result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                Integer code = (Integer) jsonObject.get("code");
                String msg = (String) jsonObject.get("message");
                if (code == 200) {
                    mView.showSuccess(msg);
                } else {
                    mView.showError(msg);
                }
            }
        });
    }
}
