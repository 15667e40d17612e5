/*
 * Shows the result of a completed refueling charge for one order. The order number arrives as the
 * "ordernum" intent extra. initData sends it, with the stored user account and a signature, to the
 * getOrderInfo endpoint. A "1000" reply fills in the station, pay time, vehicle, fuel grade, unit
 * price, volume, discount and amounts. Leaving through the title-bar arrow or the back key opens
 * ArriveStationAddOilActivity and finishes this screen. The customer-service row opens a bottom
 * sheet from which the phone dialer can be started.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.privately.PrivateOrderBean;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.AndroidSignUtil;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.mellavan.mssclient.view.widget.PromptButton;
import com.mellavan.mssclient.view.widget.PromptButtonListener;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 加油通知
 */
public class PrivateNoticeofRefuelingActivity extends MyBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_private_notice;
    }

    private TextView tv_stnname;
    private TextView tv_dill_time;
    private LinearLayout llo_addingexceed;
    private TextView tv_amn;
    private TextView tv_yhtotal;
    private TextView tv_sstotal;
    private TextView tv_prc;
    private TextView tv_vol;
    private TextView tv_carnum;
    private LinearLayout llo_customer_service;
    private TextView tv_sstotal_larger;
    /**
     * Starts as "" and is replaced in initView by the intent extra, which is null when the caller
     * sent no "ordernum"; that value is what getOrderInfo sends as order_sn.
     */
    private String orderNum = "";

    @Override
    public void initView() {
        setTitleName("加油扣款通知");
        orderNum = getIntent().getStringExtra("ordernum");
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);
        tv_dill_time = (TextView) findViewById(R.id.tv_dill_time);
        tv_stnname = (TextView) findViewById(R.id.tv_stnname);
        tv_amn = (TextView) findViewById(R.id.tv_amn);
        tv_yhtotal = (TextView) findViewById(R.id.tv_yhtotal);
        tv_sstotal_larger = (TextView) findViewById(R.id.tv_sstotal_larger);
        tv_sstotal = (TextView) findViewById(R.id.tv_sstotal);
        tv_prc = (TextView) findViewById(R.id.tv_prc);
        tv_vol = (TextView) findViewById(R.id.tv_vol);
        tv_carnum = (TextView) findViewById(R.id.tv_carnum);
        llo_addingexceed = (LinearLayout) findViewById(R.id.llo_addingexceed);
        llo_customer_service = (LinearLayout) findViewById(R.id.llo_customer_service);
        llo_customer_service.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads the orderNum field, so initView must already have stored the intent extra before
        // this runs.
        getOrderInfo(orderNum);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layout_titlebar_left:
                // The arrow does not just pop the back stack: it opens the add-oil entry screen
                // explicitly and finishes this one, exactly as the back key does in onKeyUp.
                Intent intent = new Intent(PrivateNoticeofRefuelingActivity.this, ArriveStationAddOilActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.llo_customer_service:
                showCustomerService();
                break;
            default:
                break;
        }
    }

    //底部的列表弹窗
    public void showCustomerService() {
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(0);
        // Cancel carries no listener, so pressing it runs no code of this class.
        PromptButton cancelBtn = new PromptButton("取消", (PromptButtonListener) null);
        cancelBtn.setTextColor(Color.parseColor("#0076ff"));
        PromptButton changeBtn = new PromptButton("联系客服", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL); // 用拨号方式
                intent.setData(Uri.parse("tel:" + "5550100")); // 设置要拨的号码
                startActivity(intent);
            }
        });
        changeBtn.setTextColor(Color.parseColor("#0076ff"));
        changeBtn.setTextSize(18);
        // This third button acts as a grey notice line; its listener is empty, so tapping it
        // triggers nothing here.
        PromptButton infoBrn = new PromptButton("如有异议，请跟站内人员协商解决或者联系客服", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {

            }
        });
        infoBrn.setTextColor(Color.parseColor("#ff999999"));
        infoBrn.setTextSize(12);
        // An empty title is passed, followed by the buttons in the order cancel, contact, notice.
        promptDialog.showAlertSheet("", true, cancelBtn, changeBtn, infoBrn);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handling back on key-up and returning true consumes the event, so the default back
        // handling never runs; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(PrivateNoticeofRefuelingActivity.this, ArriveStationAddOilActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getOrderInfo(String orderNum) {
        // The loading dialog is dismissed in both onFailed and onSuccess.
        showLoaddingDialog();
        String order_url = EW_Constant.Ying_Ke_BASE_URL + "/external/getOrderInfo";
        Map<String, String> params = new HashMap<>();
        params.put("user_account", (String) EWSharedPreferencesUtil.getData("userid", ""));
        params.put("order_sn", orderNum);
        // 生成签名
        String sign = AndroidSignUtil.getSign(PrivateNoticeofRefuelingActivity.this, params);
        params.put("sign", sign);
        OkhttpManager.getInstance().postNetNoEncryptParams(order_url, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(PrivateNoticeofRefuelingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String resp) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("response", resp);
                PrivateOrderBean orderBean = JsonUtil.parseJsonToBean(resp, PrivateOrderBean.class);
                // Only code "1000" fills the views; any other code leaves them unchanged and shows
                // no message.
                if (orderBean.getCode().equals("1000")) {
                    PrivateOrderBean.ResultPrivateOrderBean orderResult = orderBean.getResult();
                    tv_stnname.setText(orderResult.getStation().getStation_name());
                    // pay_time is a numeric string: Long.valueOf turns it into a long before
                    // EWalletDateTimeUtil formats it, and a non-numeric value throws
                    // NumberFormatException.
                    tv_dill_time.setText(EWalletDateTimeUtil.formatTime(Long.valueOf(orderResult.getPay_time())));
                    tv_carnum.setText(orderResult.getUser().getCar_brand());
                    Log.e("getOil_num_name", orderResult.getOil_num_name());
                    tv_sstotal_larger.setText(orderResult.getTotal_amount() + "元");
                    // For example, name "92#" and price "7.50" give "92# [ ¥ 7.50 元/L ]".
                    tv_prc.setText(orderResult.getOil_num_name() + " [ ¥ " + orderResult.getOil_num_money() + " 元/L ]");
                    // A weight of "30" is shown as "本次30L".
                    tv_vol.setText("本次" + orderResult.getWeight() + "L");
                    tv_yhtotal.setText(orderResult.getDiscount_amount() + "元");
                    tv_amn.setText(orderResult.getBuyer_pay_amount() + "元");
                }
            }
        });
    }

    EWMessageDialog myDialog;

    public void showAddOilingDialog(final int type, final String ordernum) {
        // Only one notice lives at a time: a dialog still showing is dismissed before the field is
        // replaced.
        if (myDialog != null) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
        myDialog = new EWMessageDialog(PrivateNoticeofRefuelingActivity.this, R.style.EWMessageDialog);
        myDialog.setTitle("温馨提示");
        myDialog.setMessage("订单已被撤销，已为您退款，\t请重新下单！");
        // Neither back nor an outside tap closes it, so the user has to press the yes button.
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setYesOnclickListener("重新下单", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Type 1 only closes the notice; any other type also opens the add-oil entry
                // screen, without finishing this one.
                if (type != 1) {
                    Intent intent = new Intent(PrivateNoticeofRefuelingActivity.this, ArriveStationAddOilActivity.class);
                    startActivity(intent);
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

}
