/*
 * Loads a product's details by appending the goods id to the goods-detail URL and passing the
 * parsed data to the view. Parse failures, a missing data field and network failures all reach the
 * view as a null argument, with no separate error call.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.bean.GoodsDetailBean;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;

import okhttp3.Request;

public class ProductShowPresenter implements ProductShowContract.Presenter {

    private ProductShowContract.View mView;

    public ProductShowPresenter(ProductShowContract.View view){
        mView=view;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void getGoodsDetails(String goodsId) {
        // The id is joined straight onto the path; for example, an id of 42 is appended to the end
        // of EW_Constant.GOODS_DETAIL.
        OkhttpManager.getInstance().getNet(EW_Constant.GOODS_DETAIL+goodsId,new OkhttpManager.ResultCallback(){

            @Override
            public void onSuccess(String response) {
                // Returns early when no view was given, so neither callback dereferences a null
                // view.
                if(mView == null) {
                    return;
                }
                GoodsDetailBean bean = JsonUtil.parseJsonToBean(response, GoodsDetailBean.class);
                if(bean != null && bean.getData() != null){
                    mView.getGoodsDetails(bean.getData());
                }else{
                    mView.getGoodsDetails(null);
                }
            }

            @Override
            public void onFailed(Request request, final IOException e) {
                if(mView == null) {
                    return;
                }
                mView.getGoodsDetails(null);
            }
        });
    }
}
