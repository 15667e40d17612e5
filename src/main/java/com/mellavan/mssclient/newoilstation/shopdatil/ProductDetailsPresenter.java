/*
 * Fetches one product's details for a site and passes the parsed result to its view.
 * getProductDetails sends the product id, the site id and a tenant id as parameters to the
 * goods-detail endpoint through OkhttpManager. The callback parses the JSON into NewGoodsBase and
 * calls the view's getProductDetails with its data. It passes null when parsing gives nothing or
 * the request fails, and a failure first reports the exception text through error. The view given
 * to the constructor is the only state, and each callback returns early if it is null.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import android.util.Log;

import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.OkhttpManager.Param;
import com.mellavan.mssclient.newoilstation.bean.CommitGoodsBean;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsBase;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ProductDetailsPresenter implements ProductDetailsContract.Presenter {

    private ProductDetailsContract.View mView;

    public ProductDetailsPresenter(ProductDetailsContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {}

    @Override
    public void getProductDetails(String siteId, String productId) {
        Param param1 = new Param("siteid", siteId);
        Param param2 = new Param("productid", productId);
        Param param3 = new Param("tenantid", "YOUR_TENANT_ID");
        List<Param> list = new ArrayList<>();
        list.add(param2);
        list.add(param1);
        list.add(param3);
        OkhttpManager.getInstance().getNetParams(EW_Constant.GOODS_DETAIL,list, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if(mView == null) {
                    return;
                }
                Log.e("getProductDetails",response);
                NewGoodsBase base= JsonUtil.parseJsonToBean(response,NewGoodsBase.class);
                if(base!=null){
                    mView.getProductDetails(base.getData());
                }else{
                    mView.getProductDetails(null);
                }
            }

            @Override
            public void onFailed(Request request, final IOException e) {
                if(mView == null) {
                    return;
                }
                // The error is reported before the null result, so the view gets the message
                // first.
                mView.error(e.toString());
                mView.getProductDetails(null);
            }
        });
    }

    @Override
    public void firmOrder(String siteid, String createuserid, String deliveryModes, String paymentmodesid, String totalamount, List<CommitGoodsBean> details) {

    }
}
