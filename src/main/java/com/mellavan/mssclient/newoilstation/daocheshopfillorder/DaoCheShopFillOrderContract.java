/*
 * Declares the fill-order screen's requests on the presenter, each answered by the view method of
 * the same name carrying the response bean: loading the order data, reading the shopping bag for a
 * station and a user, and placing the order.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopingBagBean;

public interface DaoCheShopFillOrderContract {
    interface View extends BaseView{
        void getData(ShopFillOrderBackBean data);
        void getShoppingBag(ShopingBagBean bean);
        void getPlaceAnOrder(PlaceOnOrderBackBean data);
    }

    interface Presenter extends BasePresenter {
        void getData(ShopDataBean shopDataBean);
        void getShoppingBag(String stationId,String userId);
        void getPlaceAnOrder(PlaceOnOrderBean data);
    }
}
