/*
 * Pairs a View, which the presenter drives through loading, paging and result callbacks, with a
 * Presenter whose startAllOrder asks for one page of orders.
 */
package com.mellavan.mssclient.newoilstation.orderlist;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.NewOrderListBean;

import java.util.List;

public interface OrderListContract {

    interface View extends BaseView {

        @Override
        void showLoading();

        void disLoading();

        void showView(List<NewOrderListBean.OrderDataBean.OrderListInfoBean> result);

        void loadMoreFalse();

        void showSuccess(String message);

        void pageAdd();

        /**
         * The presenter checks this to decide whether to show and hide the loading indicator.
         */
        boolean isFirstRequest();

    }


    interface Presenter extends BasePresenter {

        void startAllOrder(int type,String status,int pageIndex);//type 是哪个tab 0加油1购物

    }
}
