/*
 * Defines the two sides of the order details screen. The presenter takes an order id, plus an
 * operator for cancel and delete. It reports back through the view, which receives the loaded
 * order or a success flag with the server's message.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.order.OrderListDomain;

public interface EW_OrderDetailsContract {

    interface View extends BaseView {
        void getOrderDetails(OrderListDomain orderListDomain);

        void cancelOrder(boolean bool, String message);

        void deleteOrder(boolean bool, String message);
    }

    interface Presenter extends BasePresenter {
        //订单详情
        void getOrderDetails(String orderId);

        //取消订单
        void cancelOrder(String orderId, String operator);

        //删除订单
        void deleteOrder(String orderId, String operator);
    }
}
