/*
 * Pairs the pay-state query with its view: the presenter fetches a bill's pay state, and the view
 * shows loading and receives the result or null.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;

public interface PayOrderStateContact {
    interface Presenter extends BasePresenter{
        void getOrderPayState(String userId, String billNo);
    }


    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void setOrderPayState(PayOrderState payState);

    }

}
