/*
 * Sends the three network requests behind the shop fill-order screen and hands each parsed result,
 * or null, to the attached view. getData posts a ShopDataBean as JSON to the order endpoint,
 * getPlaceAnOrder posts a PlaceOnOrderBean to the place-order endpoint, and getShoppingBag sends a
 * GET with tenant and site query parameters. All three share the mView field. Each returns without
 * sending anything when no view is attached, and each callback checks mView again because
 * detachView may clear it while a request is in flight. On a failure or an unusable reply the view
 * is still called with null, so it can leave its waiting state.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import com.blankj.utilcode.util.ToastUtils;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopingBagBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.utils.GsonUtils;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DaoCheShopFillOrderPresenter implements DaoCheShopFillOrderContract.Presenter {

    /**
     * Set by the constructor and cleared only by detachView; while it is null, every request
     * method and callback below does nothing.
     */
    private DaoCheShopFillOrderContract.View mView;

    public DaoCheShopFillOrderPresenter(DaoCheShopFillOrderContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        if(mView != null){
            this.mView = null;
        }
    }

    @Override
    public void getData(ShopDataBean shopDataBean) {
        if(mView == null){
            return;
        }
        OkhttpManager.getInstance().postNetNoEncrypt2(EW_Constant.ORDER_URL, GsonUtils.parseToJson(shopDataBean), new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if(mView == null){
                    return;
                }
                // The parse can give null when the response does not fit the bean; the check below
                // handles that case the same as a reply without data.
                ShopFillOrderBackBean shopFillOrderBackBean = JsonUtil.parseJsonToBean(response, ShopFillOrderBackBean.class);
                // Success here means a parsed bean whose data is non-null, so a reply that parses
                // but carries no data is passed to the view as null.
                if (shopFillOrderBackBean != null && shopFillOrderBackBean.getData()!=null){
                    mView.getData(shopFillOrderBackBean);
                }else {
                    mView.getData(null);
                    // The server message is toasted only when the reply parsed and its message is
                    // not empty; the transport failure path below never shows a toast.
                    if(shopFillOrderBackBean != null && EmptyUtils.isNotEmpty(shopFillOrderBackBean.getMessage())){
                        ToastUtils.showShort(shopFillOrderBackBean.getMessage());
                    }
                }
            }
            @Override
            public void onFailed(Request request, IOException e) {
                if(mView == null){
                    return;
                }
                // A network error gives the view null with no message, so the view itself must
                // handle null.
                mView.getData(null);
            }
        });
    }

    @Override
    public void getPlaceAnOrder(PlaceOnOrderBean placeOnOrderBean) {
        if(mView == null){
            return;
        }
        OkhttpManager.getInstance().postNetNoEncrypt2(EW_Constant.PLACE_AN_ORDER, GsonUtils.parseToJson(placeOnOrderBean), new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if(mView == null){
                    return;
                }
                PlaceOnOrderBackBean placeOnOrderBackBean = JsonUtil.parseJsonToBean(response, PlaceOnOrderBackBean.class);
                // Same rule as getData: a reply with a message but null data reaches the view as
                // null, and the message is shown as a toast.
                if (placeOnOrderBackBean != null && placeOnOrderBackBean.getData()!=null){
                    mView.getPlaceAnOrder(placeOnOrderBackBean);
                }else {
                    mView.getPlaceAnOrder(null);
                    if(placeOnOrderBackBean != null && EmptyUtils.isNotEmpty(placeOnOrderBackBean.getMessage())){
                        ToastUtils.showShort(placeOnOrderBackBean.getMessage());
                    }
                }
            }
            @Override
            public void onFailed(Request request, IOException e) {
                if(mView == null){
                    return;
                }
                mView.getPlaceAnOrder(null);
            }
        });
    }

    /**
     * The query sends the caller's tenantId and siteId as the tenantid and siteid values.
     */
    @Override
    public void getShoppingBag(String siteId, String tenantId) {
        if(mView == null){
            return;
        }
        // Params are added as tenantid then siteid, while the method's own arguments come in the
        // order siteId, tenantId.
        OkhttpManager.Param param = new OkhttpManager.Param("tenantid", tenantId);
        OkhttpManager.Param param1 = new OkhttpManager.Param("siteid", siteId);
        List<OkhttpManager.Param> paramList = new ArrayList<>();
        paramList.add(param);
        paramList.add(param1);
        OkhttpManager.getInstance().getNetParams(EW_Constant.SHOPPING_BAG, paramList, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if(mView == null){
                    return;
                }
                ShopingBagBean shopingBagBean = JsonUtil.parseJsonToBean(response, ShopingBagBean.class);
                // Unlike the two POST requests, any parsed bean is passed on without checking its
                // data; only an unparseable reply becomes null.
                if (shopingBagBean != null){
                    mView.getShoppingBag(shopingBagBean);
                }else {
                    mView.getShoppingBag(null);
                }
            }
            @Override
            public void onFailed(Request request, IOException e) {
                if(mView == null){
                    return;
                }
                mView.getShoppingBag(null);
            }
        });
    }
}
