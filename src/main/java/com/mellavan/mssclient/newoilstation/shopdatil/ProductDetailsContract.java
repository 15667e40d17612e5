/*
 * Pairs a view that receives either a loaded product bean or an error text with a presenter. The
 * presenter loads a product by URL and id, and submits an order from a station id, four flag
 * strings, a type and the chosen goods.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import com.mellavan.mssclient.newoilstation.base.BasePresenter;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.CommitGoodsBean;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;

import java.util.List;

public interface ProductDetailsContract {
    interface View extends BaseView{
        void error(String error);
        void getProductDetails(NewGoodsBase.NewGoodBean goodsBean);
    }
    interface Presenter extends BasePresenter{
        void getProductDetails(String url, String id);
        void firmOrder(String gasstationId,String insuranceFlag,String invoiceFlag,String storePickFlag,String type,List<CommitGoodsBean> commitGoodsList);
    }
}
