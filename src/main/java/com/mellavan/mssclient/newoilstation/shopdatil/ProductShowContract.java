/*
 * Pairs a view that receives a GoodsBaseBean, or null, with a presenter that loads one product's
 * details by goods id.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;

public interface ProductShowContract {
    interface View extends BaseView {
        void getGoodsDetails(GoodsBaseBean data);
    }

    interface Presenter extends BasePresenter {
        void getGoodsDetails(String goodsId);
    }
}
