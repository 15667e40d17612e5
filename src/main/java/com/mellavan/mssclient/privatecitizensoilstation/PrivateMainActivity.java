/*
 * Entry screen for refuelling at a station. When data loads, detectionOrder asks the server
 * whether the stored userid already has an order in progress, and routes to the waiting screen or
 * the H5 payment page by that order's status. The create button posts a new order through
 * sendCreateOrder and opens the waiting screen with the returned order number. The list button
 * opens PrivateNoticeofRefuelingActivity. Every request is a form post whose sign field comes from
 * AndroidSignUtil.getSign over the map, with userid and mobilephone read from
 * EWSharedPreferencesUtil.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.privately.DetectionOrderBean;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.AndroidSignUtil;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 到站加油-主页面
 */

public class PrivateMainActivity extends MyBaseActivity {


    TextView tv_create_order;
    TextView tv_look_order_list;

    private String ordernum = "";


    @Override
    public int getLayoutId() {
        return R.layout.private_main_layout;
    }

    @Override
    public void initView() {
        setTitleName("到站加油");
        tv_create_order = (TextView) findViewById(R.id.tv_create_order);
        tv_look_order_list = (TextView) findViewById(R.id.tv_look_order_list);
        tv_create_order.setOnClickListener(this);
        tv_look_order_list.setOnClickListener(this);
    }

    @Override
    public void initData() {
        detectionOrder();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_create_order:
                sendCreateOrder();
                break;
            case R.id.tv_look_order_list:
                Intent intent = new Intent(this, PrivateNoticeofRefuelingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order form with several fields left empty and fixed values for car_brand,
     * station_id, oil_name and is_full. It posts the form while the loading dialog is shown.
     */
    private void sendCreateOrder() {
        showLoaddingDialog();
        String url = "http://h5.fuel-station.example/api/external/addOrder";
        Map<String, String> map = new HashMap<>();
        String userid = (String) EWSharedPreferencesUtil.getData("userid", "");

        map.put("user_account", userid);
        map.put("user_nick", "");
        map.put("avatar", "");
        map.put("phone", (String) EWSharedPreferencesUtil.getData("mobilephone", ""));
        map.put("car_brand", "京K23456");
        map.put("car_name", "");
        map.put("car_color", "");
        map.put("money", "");
        map.put("station_id", "25");
        map.put("oil_name", "95号");
        map.put("is_full", "1");
        map.put("price", "");
        // getSign is given the map with every other field already put, so any new form field has
        // to be added before this line to be part of what the signer receives.
        map.put("sign", AndroidSignUtil.getSign(this, map));
        OkhttpManager.getInstance().postNetNoEncryptParams(url, map, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                // Both callbacks dismiss the loading dialog first. A failure only shows a generic
                // network toast and stays on this page.
                dismissLoaddingDialog();
                ToastUtils.showToast_short(PrivateMainActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                Log.e("response", response);
                DetectionOrderBean detectionOrderBean = JsonUtil.parseJsonToBean(response,
                        DetectionOrderBean.class);
                // "1000" is the success code and is compared as a string. On success the new
                // order's order_sn is passed to PrivateWaitOrderActivity under the "ordernum"
                // extra; any other code shows the server's message.
                if (detectionOrderBean.getCode().equals("1000")) {

                    Intent intent = new Intent(PrivateMainActivity.this, PrivateWaitOrderActivity.class);
                    intent.putExtra("ordernum", detectionOrderBean.getResult().getOrder_sn());
                    startActivity(intent);

                } else {
                    ToastUtils.showToast_short(PrivateMainActivity.this, detectionOrderBean.getMessage());

                }

            }
        });
    }

    /**
     * 检测订单--根据userid判断是否有进行中的订单
     */

    private void detectionOrder() {
        // Runs from initData without a loading dialog. Its result decides whether the user is sent
        // straight on from this page.
        String url = "http://h5.fuel-station.example/api/external/check";
        String userid = (String) EWSharedPreferencesUtil.getData("userid", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_account", userid);
        map.put("sign", AndroidSignUtil.getSign(this, map));
        OkhttpManager.getInstance().postNetNoEncryptParams(url, map, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("response", response);
                DetectionOrderBean detectionOrderBean = JsonUtil.parseJsonToBean(response,
                        DetectionOrderBean.class);
                if (detectionOrderBean.getCode().equals("1000")) {
                    // Only two statuses lead anywhere: "ESTABLISH" opens the waiting screen with
                    // the order number, and "INIT" opens the payment page. A "1000" reply with any
                    // other status leaves the user on this page.
                    if (detectionOrderBean.getResult().getStatus().equals("ESTABLISH")) {
                        ToastUtils.showToast_short(PrivateMainActivity.this, "待确认订单，直接进入等待页面");
                        Intent intent = new Intent(PrivateMainActivity.this, PrivateWaitOrderActivity.class);
                        intent.putExtra("ordernum", detectionOrderBean.getResult().getOrder_sn());
                        startActivity(intent);
                    } else if (detectionOrderBean.getResult().getStatus().equals("INIT")) {
                        ToastUtils.showToast_short(PrivateMainActivity.this, "直接进入支付页面");

                        // A separate map, shadowing the outer one, is signed over user_account,
                        // order_sn and app_type. All four values are then appended as they are to
                        // the payMoney address, e.g. user_account=U1 and order_sn=S1 give
                        // "...payMoney?user_account=U1&order_sn=S1&app_type=android&sign=<sign>".
                        Map<String, String> map = new HashMap<>();
                        map.put("user_account", (String) EWSharedPreferencesUtil.getData("userid", ""));
                        map.put("order_sn", detectionOrderBean.getResult().getOrder_sn());
                        map.put("app_type", "android");
                        map.put("sign", AndroidSignUtil.getSign(PrivateMainActivity.this, map));
                        String url = "http://h5.fuel-station.example/api/external/payMoney" +
                                "?" +
                                "user_account" + "=" + map.get("user_account") +
                                "&" +
                                "order_sn" + "=" + map.get("order_sn") +
                                "&" +
                                "app_type" + "=" + map.get("app_type") +
                                "&" +
                                "sign" + "=" + map.get("sign");

                        // The payment page receives the finished address under the "url" extra
                        // rather than the individual fields.
                        Intent intent = new Intent(PrivateMainActivity.this, PrivateWebH5PayActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);

                    }

                } else {
                    // Any code other than "1000" shows the server's message text.
                    ToastUtils.showToast_short(PrivateMainActivity.this, detectionOrderBean.getMessage());

                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        String navi = intent.getStringExtra("type");
        if ("1".equals(navi)) {
        }
    }

}
