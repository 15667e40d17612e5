/*
 * Loads the goods list for a station and user from the company server and passes it to the view.
 * getOrderList builds stncode and userid form parameters and posts them unencrypted to the goods
 * pages endpoint. It then parses the JSON reply into a NewGoodsList. The view receives either the
 * item list or null, so it must handle null for both a network failure and an incomplete reply.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import android.util.Log;

import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.bean.NewGoodsList;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class EW_ShopOrderPresenter implements EW_ShopOrderContract.Presenter {


    private EW_ShopOrderContract.View mView;

    public EW_ShopOrderPresenter(EW_ShopOrderContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getOrderList(String stnCode, String userId) {
        // These lowercase key names are what is sent in the request, not the Java argument names.
        OkhttpManager.Param stnParam = new OkhttpManager.Param("stncode", stnCode);
        OkhttpManager.Param userParam = new OkhttpManager.Param("userid", userId);
        List<OkhttpManager.Param> params = new ArrayList<OkhttpManager.Param>();
        params.add(stnParam);
        params.add(userParam);
        //公司服务器获取数据
        OkhttpManager.getInstance().postNetNoEncryptParams(EW_Constant.GOODSAPP_PAGES, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // Responses that arrive after detachView are ignored, in both the failure and
                // success paths.
                if (mView == null) return;
                mView.getOrderList(null);
            }

            @Override
            public void onSuccess(String jsonInfo) {
                if (mView == null) return;
                Log.e("bugtest11", "onSuccessrequestGoodsInfo: " + jsonInfo);
                NewGoodsList newGoodsList = JsonUtil.parseJsonToBean(jsonInfo, NewGoodsList.class);
                // A missing level (parse result, data or items) is reported as null, not as an
                // empty list; for example, a reply whose data has no items leads to
                // getOrderList(null).
                if (newGoodsList == null || newGoodsList.getData() == null || newGoodsList.getData().getItems() == null) {
                    mView.getOrderList(null);
                } else {
                    mView.getOrderList(newGoodsList.getData().getItems());
                }
            }
        });
    }

}
