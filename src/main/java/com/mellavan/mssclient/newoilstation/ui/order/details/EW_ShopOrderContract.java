/*
 * Pairs a view that receives a list of GoodsBaseBean with a presenter that loads that list for a
 * station code and a user id.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;

import java.util.List;

public interface EW_ShopOrderContract {
    interface View extends BaseView {
        void getOrderList(List<GoodsBaseBean> datas);
    }

    interface Presenter extends BasePresenter {
        void getOrderList(String stnCode, String userId);

    }
}
