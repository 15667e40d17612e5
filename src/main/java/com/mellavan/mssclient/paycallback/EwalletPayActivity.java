/*
 * Shows an e-wallet payment for an order passed in through Intent extras, and submits it once the
 * user enters a trading password. initData runs getUserInfo, which validates and caches the
 * extras, displays the amount and order number, and unwraps approveId. It then chains login and
 * getCsrInfo over the network to cache member details and set EW_Constant.isOpened. Tapping the
 * pay button opens a password popup. A completed password starts getPayAccountList, which stores
 * the first returned account in selectedAccountInfo and then calls pay. A successful payment
 * broadcasts code 9000 and closes the activity; failures appear as toasts or a message dialog.
 */
package com.mellavan.mssclient.paycallback;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.CsrInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.UserInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.ModifyPasswordActivity;
import com.mellavan.mssclient.ewallet.RegistEWalletActivity;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.Base64;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.utils.VerificationUtils;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.mellavan.mssclient.view.netstatelayout.NetStateLayout;
import com.mellavan.mssclient.view.netstatelayout.NoOpenEwalletInterface;
import com.mellavan.mssclient.view.passwordpop.popwindow.SelectPopupWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.Request;

public class EwalletPayActivity extends MyBaseActivity {

    private TextView tv_order_no;
    private TextView tv_order_id;
    /**
     * The amount in cents, read as an int extra; getUserInfo divides it by 100 for display, but
     * pay sends this raw integer.
     */
    private int payMoney;
    private String orderNo;
    /**
     * Holds the decoded approval id that encryptApproveId produces; getPayAccountList and pay both
     * send it.
     */
    private String approveId;
    /**
     * Holds the raw "approveId" extra, an encoded envelope rather than the id itself.
     */
    private String decryptApproveId;
    private NetStateLayout mNetStateLayout;
    private SelectPopupWindow menuWindow; // 自定义的弹出框类

    @Override
    public void initView() {
        setTitleName("支付详情");

        Button btn_go_pay = (Button) findViewById(R.id.btn_go_pay);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        mNetStateLayout = (NetStateLayout) findViewById(R.id.net_state_layout);
        mNetStateLayout.setOnRetryClickListener(new NoOpenEwalletInterface.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                // Retrying from the layout always leads to wallet registration, not to a reload of
                // this screen.
                startActivity(new Intent(EwalletPayActivity.this, RegistEWalletActivity.class));
            }
        });
        // State 2 stays in place until getCsrInfo switches the layout to 1 or 3.
        mNetStateLayout.setContentState(2);

        btn_go_pay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_go_pay:
                menuWindow = new SelectPopupWindow(EwalletPayActivity.this, new SelectPopupWindow.OnPopWindowClickListener() {
                    @Override
                    public void onPopWindowClickListener(String password, boolean isComplete) {
                        // Partial password entries are ignored; the account lookup, and through it
                        // the payment, starts only when the popup reports the password as
                        // complete.
                        if(isComplete){
                            getPayAccountList(password);
                        }
                    }

                    @Override
                    public void onClickForgetPassword(View v) {
                        startActivity(new Intent(EwalletPayActivity.this, ModifyPasswordActivity.class));
                    }
                });
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int h = getWindow().getDecorView().getHeight();
                // The y offset lifts the popup above the part of the window outside the visible
                // display frame; for example, a decor height of 2000 and a frame bottom of 1880
                // give an offset of 120.
                menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, h - frame.bottom);
                break;
        }
    }

    /**
     * Requires selectedAccountInfo, which getPayAccountList sets just before calling this, and
     * approveId, which encryptApproveId sets. The password goes through MD5Utils.md5 before it is
     * sent as tradingPwd.
     */
    private void pay(String payPassword) {
        showLoaddingDialog("支付中...");

        JSONObject requestBodyData = new JSONObject();
        //支付金额
        requestBodyData.put("amount", payMoney);
        //支付账户编号
        requestBodyData.put("accId", selectedAccountInfo.getAccId());
        //支付订单审批编号
        requestBodyData.put("approveId", approveId);
        //支付密码，MD5加密
        requestBodyData.put("tradingPwd", MD5Utils.md5(payPassword));
        //验证方式
        requestBodyData.put("verificationType", 1);

        //实际传输实体
        JSONObject requestBody = new JSONObject();
        requestBody.put("data", requestBodyData);

        OkhttpManager.getInstance().postNet(EW_Constant.BASE_URL + "payment/pay", requestBody, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException exception) {
                dismissLoaddingDialog();
                showErrorPwdDialog(exception.toString());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();

                //解析第一层
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);

                // If the response cannot be parsed into the envelope, the activity closes without
                // any message.
                if(null != requestResultInfo) {
                    //判断最外层状态码
                    if (requestResultInfo.getCode().equals("0000")) {
                        //如果支付成功，给支付系统发广播
                        Intent intent = new Intent("PayResultBroadcaseReceiver");
                        // The action string and code 9000 are the contract with whatever receiver
                        // listens for the result, so the exact spelling of the action matters.
                        intent.putExtra("code", 9000);
                        sendBroadcast(intent);

                        Toast.makeText(EwalletPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A non-"0000" code shows the server's msg in the same dialog that is used
                        // for network errors.
                        showErrorPwdDialog(requestResultInfo.getMsg());
                    }
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Builds a one-off message dialog whose buttons only dismiss it; the No button gets an empty
     * label.
     */
    public void showErrorPwdDialog(String errorMsg) {
        EWMessageDialog myDialog = new EWMessageDialog(this, R.style.EWMessageDialog);
        myDialog.setTitle("温馨提示");
        myDialog.setMessage(errorMsg);
        myDialog.setYesOnclickListener("确定", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("", new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    private void getUserInfo() {
        String mobilePhone = getIntent().getStringExtra("phoneNumber");
        String userId = getIntent().getStringExtra("userId");
        decryptApproveId = getIntent().getStringExtra("approveId");
        payMoney = getIntent().getIntExtra("payMoney", 0);
        orderNo = getIntent().getStringExtra("orderNo");

        // Each failed check toasts, finishes and returns, so later checks and the network chain do
        // not start.
        if(TextUtils.isEmpty(userId)){
            ToastUtils.showToast_long(EwalletPayActivity.this, "没有获取到userId");
            finish();
            return;
        }else{
            //保存userid
            EWSharedPreferencesUtil.putData("userid", userId);
        }

        if(TextUtils.isEmpty(mobilePhone)){
            ToastUtils.showToast_long(EwalletPayActivity.this, "没有获取到手机号码");
            finish();
            return;
        }else{
            // An invalid number closes the screen before it is cached, so mobilephone is only
            // written after the format check passes.
            if(!VerificationUtils.isMobile(mobilePhone)){
                Toast.makeText(EwalletPayActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }else{
                //保存手机号码
                EWSharedPreferencesUtil.putData("mobilephone", mobilePhone);
            }
        }

        if(TextUtils.isEmpty(decryptApproveId)){
            Toast.makeText(EwalletPayActivity.this, "没有获取到订单编号", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // An amount of 0 means the extra was missing, given the default passed to getIntExtra.
        if(payMoney == 0){
            Toast.makeText(EwalletPayActivity.this, "没有获取到订单金额", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }else{
            BigDecimal bigDecimal = new BigDecimal(payMoney);
            // Dividing by 100 always ends exactly, so divide needs no rounding mode; for example,
            // 1234 gives 12.34 and 5 gives 0.05, and "%.2f" then prints "12.34" and "0.05".
            BigDecimal after = bigDecimal.divide(new BigDecimal(100));
            String prcieStr = after.toString();
            // Despite its name, tv_order_no shows the formatted amount, while tv_order_id shows
            // the order number.
            tv_order_no.setText(String.format("%.2f", Float.parseFloat(prcieStr)));
        }

        if(TextUtils.isEmpty(orderNo)){
            Toast.makeText(EwalletPayActivity.this, "没有获取到订单编号", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }else {
            tv_order_id.setText(orderNo);
        }

        // approveId must be decoded here, before the user can pay, because getPayAccountList and
        // pay both send it.
        encryptApproveId();
        login();
    }

    /**
     * Decodes the extra from Base64 into a JSON envelope with sysKey and data, decrypts data with
     * sysKey through DecryptEncryptUtil, and reads approveId from the resulting JSON. A missing
     * envelope or a missing id closes the activity.
     */
    private void encryptApproveId() {
        byte[] buf = Base64.decode(decryptApproveId);
        RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(new String(buf), RequestResultInfo.class);
        if(null != requestResultInfo) {
            String decrypt = DecryptEncryptUtil.decrypt(requestResultInfo.getSysKey(), requestResultInfo.getData());
            JSONObject json = JSON.parseObject(decrypt);
            approveId = (String) json.get("approveId");

            if (TextUtils.isEmpty(approveId)) {
                Toast.makeText(EwalletPayActivity.this, "没有获取到订单编号", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }else{
            Toast.makeText(EwalletPayActivity.this, "没有获取到订单编号", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    /**
     * Sends the user id to the member service named in serviceCode, without encryption. Unlike the
     * other requests, "data" here is a JSON string produced by toJSONString rather than a nested
     * object.
     */
    public void login() {
        JSONObject json2 = new JSONObject();
        json2.put("userid", EW_Constant.getUserId());

        JSONObject json = new JSONObject();
        json.put("data", json2.toJSONString());
        json.put("serviceCode", "com.ptpec.mobile.service.bjhttp.ToMobileFromCmiMemInfoService,findMemDetail");
        LogUtil.getInstance().e("bugtest", "login: " + json.toJSONString());

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException exception) {
                dismissLoaddingDialog();
                Toast.makeText(EwalletPayActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("bugtest", response);
                try {
                    JSONObject json = JSON.parseObject(response);
                    String code = json.getString("code");
                    // A code of "1" signals an error with text under "error"; any other code reads
                    // the user JSON from "success". Any exception, including a missing code, falls
                    // to the catch, which toasts the raw response.
                    if (code.equals("1")) {
                        dismissLoaddingDialog();
                        Toast.makeText(EwalletPayActivity.this, json.getString("error"), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String userInfoStr = json.getString("success");
                        UserInfo userInfo = JsonUtil.parseJsonToBean(userInfoStr, UserInfo.class);
                        LogUtil.getInstance().e("bugtest", userInfo.toString());

                        // A member without a card number cannot continue, because the card number
                        // is what gets cached as sysusercode.
                        if(TextUtils.isEmpty(userInfo.getMemcardnum())){
                            Toast.makeText(EwalletPayActivity.this, "没有获取到会员卡号，请重新进入或联系管理员", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        //把sysusercode和levelcode、levelname缓存起来
                        EWSharedPreferencesUtil.putData("sysusercode", userInfo.getMemcardnum());
                        EWSharedPreferencesUtil.putData("levelcode", userInfo.getLevelcode());
                        EWSharedPreferencesUtil.putData("levelname", userInfo.getLevelname());

                        // getCsrInfo is chained here so that it runs only after the member card
                        // number has been cached under sysusercode.
                        getCsrInfo();
                    }
                } catch (Exception e) {
                    dismissLoaddingDialog();
                    Toast.makeText(EwalletPayActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Decides whether the user has an open wallet. A non-empty data field sets isOpened to true
     * and, when there is exactly one customer record, caches that record's name and certificate
     * number. An empty or missing data field sets isOpened to false and opens registration.
     */
    private void getCsrInfo() {
        JSONObject requestBodyData = new JSONObject();
        requestBodyData.put("mchCode", EW_Constant.MCH_CODE);
        requestBodyData.put("sysUserCode", EW_Constant.getSysUserCode());

        JSONObject requestBody = new JSONObject();
        requestBody.put("data", requestBodyData);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_CSRINFO, requestBody, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException exception) {
                dismissLoaddingDialog();
                Toast.makeText(EwalletPayActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();

                //解析第一层
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if(null != requestResultInfo && null != requestResultInfo.getData() && !requestResultInfo.getData().equals("")) {
                    //表示打开了钱包，把这个值设为true
                    EW_Constant.isOpened = true;
                    // Decrypt or parse failures are only printed, which leaves the layout in state
                    // 2 with isOpened already set to true.
                    try {
                        String decrypt = DecryptEncryptUtil.decrypt(requestResultInfo.getSysKey(), requestResultInfo.getData());
                        JSONObject json = JSON.parseObject(decrypt);
                        String resultList = (String) json.get("resultList");

                        LogUtil.getInstance().e("bugtest", resultList);
                        List<CsrInfo> csrInfoList = JsonUtil.parseJsonToList(resultList, new TypeToken<List<CsrInfo>>(){}.getType());
                        // More than one record is treated as an error and closes the screen;
                        // exactly one record switches to state 3; a null or empty list changes
                        // nothing.
                        if(null != csrInfoList && csrInfoList.size() > 1){
                            Toast.makeText(EwalletPayActivity.this, "获取用户信息错误", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }else if(null != csrInfoList && csrInfoList.size() > 0){
                            mNetStateLayout.setContentState(3);

                            CsrInfo csrInfo = csrInfoList.get(0);
                            //缓存username、certno
                            EWSharedPreferencesUtil.putData("username", csrInfo.getName());
                            EWSharedPreferencesUtil.putData("certno", csrInfo.getCertNo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    EW_Constant.isOpened = false;

                    mNetStateLayout.setContentState(1);
                    //跳转到开通页面
                    startActivity(new Intent(EwalletPayActivity.this, RegistEWalletActivity.class));
                }
            }
        });
    }

    /**
     * Filled by getPayAccountList and read by pay; it stays null until the first successful
     * account lookup.
     */
    private MyAccountInfo selectedAccountInfo;
    /**
     * Looks up the payable accounts for the current approval, then pays with the first one;
     * payPassword is only carried through to pay.
     */
    private void getPayAccountList(String payPassword) {
        showLoaddingDialog();

        JSONObject requestBodyData = new JSONObject();
        requestBodyData.put("mchCode", EW_Constant.MCH_CODE);
        requestBodyData.put("sysUserCode", EW_Constant.getSysUserCode());
        requestBodyData.put("dynamicType", 2);
        requestBodyData.put("approveId", approveId);

        //实际传输实体
        JSONObject requestBody = new JSONObject();
        requestBody.put("data", requestBodyData);

        Log.e("bugtest", "testOkhttp: "+requestBodyData.toJSONString());
        OkhttpManager.getInstance().postNet(EW_Constant.BASE_URL + "user/getPayAccountList", requestBody, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException exception) {
                dismissLoaddingDialog();
                Toast.makeText(EwalletPayActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();

                //解析第一层
                JSON.parseObject(response);
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                // 判断最外层状态码
                if(null != requestResultInfo && requestResultInfo.getCode().equals("0000")) {
                    try {
                        String decrypt = DecryptEncryptUtil.decrypt(requestResultInfo.getSysKey(), requestResultInfo.getData());
                        JSONObject json = JSON.parseObject(decrypt);
                        String resultList = (String) json.get("resultList");

                        List<MyAccountInfo> myAccountInfoList = JsonUtil.parseJsonToList(resultList, new TypeToken<List<MyAccountInfo>>(){}.getType());
                        if(null != myAccountInfoList && myAccountInfoList.size() > 0){
                            // The first returned account is always used, and the user is given no
                            // choice among several.
                            selectedAccountInfo = myAccountInfoList.get(0);

                            pay(payPassword);
                        }else{
                            dismissLoaddingDialog();
                            Toast.makeText(EwalletPayActivity.this, "没有获取到账号信息", Toast.LENGTH_SHORT).show();
                        }

                        Log.e("bugtest", "onSuccess: " + myAccountInfoList.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    dismissLoaddingDialog();
                    // Falls back to the raw response text when the envelope could not be parsed.
                    String msg = null != requestResultInfo ? requestResultInfo.getMsg() : response;
                    Toast.makeText(EwalletPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Both buttons only dismiss the dialog; the "充值" button starts nothing.
     */
    public void notEnoughBalanceDialog(String errorMsg) {
        EWMessageDialog myDialog = new EWMessageDialog(this, R.style.EWMessageDialog);
        myDialog.setTitle("温馨提示");
        myDialog.setMessage(errorMsg);
        myDialog.setYesOnclickListener("充值", new EWMessageDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("取消", new EWMessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Gives the base activity the layout to inflate for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ewallet_pay;
    }
}
