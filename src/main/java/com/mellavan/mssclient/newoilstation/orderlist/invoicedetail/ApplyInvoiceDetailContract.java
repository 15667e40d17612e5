/*
 * Pairs the invoice detail presenter, which loads an invoice by user id and order id, with a view
 * that shows loading, the parsed result or an error message.
 */
package com.mellavan.mssclient.newoilstation.orderlist.invoicedetail;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.InvoiceDetailBean;

public interface ApplyInvoiceDetailContract {

    interface Presenter extends BasePresenter {

        void getInvoiceInfo();

        void getInvoiceInfo(String userId, String orderId);
    }

    interface View extends BaseView {

        void showSuccess(InvoiceDetailBean invoiceDetailBean);

        void hideLoading();

        void showError(String errorMsg);

        void showLoading();


    }
}
