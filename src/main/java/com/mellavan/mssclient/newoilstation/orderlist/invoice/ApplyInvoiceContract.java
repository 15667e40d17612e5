/*
 * Declares the view callbacks and presenter requests that link ApplyInvoiceActivity to
 * ApplyInvoicePresenter.
 */
package com.mellavan.mssclient.newoilstation.orderlist.invoice;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;

public interface ApplyInvoiceContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        /**
         * Receives either a network exception message or the server's non-200 message.
         */
        void showError(String errMsg);

        void showSuccess(String msg);

    }


    interface Presenter extends BasePresenter {
        void applyInvoice(JSONObject object);
        void getInvoiceInfo();
    }
}
