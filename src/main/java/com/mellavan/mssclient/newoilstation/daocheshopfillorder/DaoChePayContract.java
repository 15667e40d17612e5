/*
 * Defines both sides of the pay screen. The presenter sends the requests, and the view gets each
 * result through the method with the same name, with a null bean or a false flag when the request
 * failed.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.shop.PayChannelBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PayOrderBean;

public interface DaoChePayContract {

    interface View extends BaseView{
        void getPayList(PayChannelBean data);
        /**
         * payment is the channel name from the request, passed back so the view can tell which
         * flow to start.
         */
        void getPay(PayOrderBean data,String payment);
        void testPay(boolean isSuccess, String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void getPayList();
        void getPay(String billNo, String payment, String userId, String sysUserCode,String from);
        void testPay(String billNo, String payment);
    }
}
