/*
 * Sends the pay screen's network requests and hands the parsed results back to its view.
 * getPayList and getPay return early when no view is attached. Every callback checks again,
 * because detachView clears mView and a response can arrive after the screen is gone. Network
 * failures and unparsable responses reach the view as a null bean or a false flag, never as
 * exceptions.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.bean.shop.PayChannelBean;
import com.mellavan.mssclient.newoilstation.bean.shop.PayOrderBean;
import com.mellavan.mssclient.newoilstation.bean.shop.TestPayBean;
import com.mellavan.mssclient.utils.GsonUtils;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DaoChePayPresenter implements DaoChePayContract.Presenter {

    private DaoChePayContract.View mView;

    public DaoChePayPresenter(DaoChePayContract.View view) {
        this.mView = view;
    }


    @Override
    public void start() {

    }

    /**
     * After this runs, every later response is dropped, because each callback checks mView first.
     */
    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Posts with an empty parameter list. A response without a data list is passed on as null, the
     * same as a network failure.
     */
    @Override
    public void getPayList() {
        if (mView == null) {
            return;
        }
        ArrayList<OkhttpManager.Param> list = new ArrayList<>();
        OkhttpManager.getInstance().postNetNoEncryptParams(EW_Constant.PAY_URL, list, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (mView == null) {
                    return;
                }
                mView.getPayList(null);
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                PayChannelBean data = JsonUtil.parseJsonToBean(response, PayChannelBean.class);
                if (data == null || data.getData() == null) {
                    mView.getPayList(null);
                } else {

                    mView.getPayList(data);
                }
            }
        });
    }

    /**
     * Sends billNo, payment, userId and sysUserCode as a JSON body. payment goes back to the view
     * with the result. Any parsed response reaches the view whatever its code; the view itself
     * checks for 200.
     */
    @Override
    public void getPay(String billNo, String payment, String userId, String sysUserCode,String from) {
        if (mView == null) {
            return;
        }

        List<OkhttpManager.Param> paramList = new ArrayList<>();
        OkhttpManager.Param param_billNo = new OkhttpManager.Param("billNo", billNo);
        OkhttpManager.Param param_payment = new OkhttpManager.Param("payment", payment);
        OkhttpManager.Param param_userId = new OkhttpManager.Param("userId", userId);
        OkhttpManager.Param parm_sysUserCode = new OkhttpManager.Param("sysUserCode", EW_Constant.getSysUserCode());
        paramList.add(param_billNo);
        paramList.add(param_payment);
        paramList.add(param_userId);
        paramList.add(parm_sysUserCode);

        String url=EW_Constant.PAY_NOW_URL;
        OkhttpManager.getInstance().postNetNoEncrypt2(url, GsonUtils.parseToJson(new PayBody(billNo,payment,userId,sysUserCode)), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (mView == null) {
                    return;
                }
                mView.getPay(null,payment);
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                PayOrderBean data = JsonUtil.parseJsonToBean(response, PayOrderBean.class);
                if (data == null ) {
                    mView.getPay(null,payment);
                } else {

                    mView.getPay(data,payment);
                }
            }
        });
    }

    /**
     * Posts the bill number and payment. A null parse or any code other than 200 is reported as
     * failure with a fixed message. A network failure passes on the exception's message.
     */
    @Override
    public void testPay(String billNo, String payment) {

        OkhttpManager.getInstance().postNetNoEncrypt2(EW_Constant.PAY_TEST_URL, GsonUtils.parseToJson(new PayBody(billNo,payment)), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (mView == null) {
                    return;
                }
                mView.testPay(false,e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                TestPayBean data = JsonUtil.parseJsonToBean(response, TestPayBean.class);
                if (data == null || data.getCode() != 200) {
                    mView.testPay(false,"支付失败");
                } else {

                    mView.testPay(true,"支付成功");
                }
            }
        });
    }
}
