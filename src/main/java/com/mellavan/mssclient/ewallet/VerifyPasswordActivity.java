/*
 * Asks for a six-digit transaction password, checks it with the server, and then runs one
 * follow-up request chosen by the integer "type" extra: confirming a pending deduction, switching
 * fueling no-confirm on or off, or updating device info before SMS verification. initView copies
 * the intent extras into fields that the later network callbacks read, so the caller must supply
 * them at launch. A pay click hides the keyboard and calls checkCsrPayPassword, whose success
 * callback dispatches on action_type; each follow-up closes this screen on success. In the
 * device-change flow, leaving this screen also closes the arriving-station screen through its
 * static instance.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MemberInboxInfo;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.bean.RefreshMainPager;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.noninductiveaddoil.LastTimeYhtotalWebViewActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证交易密码，验证通过后根据 type 执行后续操作
 */
public class VerifyPasswordActivity extends MyBaseActivity {
   /**
    * Value of the "type" extra; it defaults to 0, which matches none of the three action
    * constants, so a verified password then starts no follow-up request.
    */
   private int action_type;
    private Button btn_pay;
    private EditText et_set_password;
    private TextView tv_forget_password;
    /**
     * Trimmed input captured at the last pay click; openAddOilNoConfirm and openFreePwdPay hash
     * this field again instead of taking it as an argument, so it must be set before they run.
     */
    private String password;
    public final static int ADDINGEXCEED_DEDUCTION_ACTION =1;//下单超额扣费，判断界面
    public final static int ADD_OIL_NO_CONFIRM_ACTION = 2;//加油免确认开通或关闭，用于验证密码
    public final static int DEVICE_PHONE_CHANGE_ACTION = 3;//设备切换或者换了手机
    private static final String TAG = "VerifyPasswordActivity";
    private PromptDialog promptDialog;
    /**
     * Read only by openFreePwdPay, where true sends isFreePwd 1 and false sends 0.
     */
    private boolean isOpenFreePay;//是否开通开通免密
    /**
     * Current fueling no-confirm state passed by the caller; 0 makes the request turn the setting
     * on, and any other value turns it off.
     */
    private int isFreeConfrim;//加油免确认状态
    private Dialog openDialog;
    /**
     * Order passed as the parcelable "msgBean" extra; when it is null, the deduction confirmation
     * is sent without stncode and saleno.
     */
    private QueryOrderInfo.MsgBean msgBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_password;
    }

    @Override
    public void initView() {
        action_type = getIntent().getIntExtra("type",0);
        isOpenFreePay = getIntent().getBooleanExtra("isOpenFreePay", false);
        isFreeConfrim = getIntent().getIntExtra("isFreeConfrim", 0);
        msgBean = getIntent().getParcelableExtra("msgBean");
        promptDialog = new PromptDialog(this);
        // Builder settings apply to the shared prompt dialog that later shows the success
        // messages.
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        setTitleName("验证交易密码");
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        et_set_password = (EditText) findViewById(R.id.et_set_password);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        // In the device-change flow, the forgot-password link is hidden, so the screen offers only
        // verification or leaving.
        if(action_type == DEVICE_PHONE_CHANGE_ACTION){
            tv_forget_password.setVisibility(View.GONE);
        }else{
            tv_forget_password.setVisibility(View.VISIBLE);
        }
        tv_forget_password.setOnClickListener(this);

        btn_pay.setOnClickListener(this);

        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String txt = editable.toString();
                // Only warns and does not cut the text; a length above six also leaves the button
                // disabled by the check below.
                if (txt.length() > 6) {
                    Toast.makeText(VerifyPasswordActivity.this, "密码长度不能超过6位数字", Toast.LENGTH_SHORT).show();
                }
                // Enabled at exactly six characters: "12345" stays disabled, "123456" enables it,
                // and "1234567" disables it again and shows the toast.
                if (txt.length() == 6) {
                    btn_pay.setEnabled(true);
                } else {
                    btn_pay.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.btn_pay) {
            // Kept in a field because openAddOilNoConfirm and openFreePwdPay read it after
            // verification succeeds.
            password = et_set_password.getText().toString().trim();
            UtilSoftKeyBoard.hideSoftKeyBoard(this);//隐藏软键盘
            checkCsrPayPassword(password);


        } else if (view.getId() == R.id.tv_forget_password) {//忘记密码
            startActivity(new Intent(VerifyPasswordActivity.this, ChoiceModifyPasswordMethodActivity.class));
        } else if (view.getId() == R.id.layout_titlebar_left) {//标题返回
            // Also closes the arriving-station screen when its static instance is still set, so
            // going back in this flow does not land on it.
            if (action_type == DEVICE_PHONE_CHANGE_ACTION){
                if (ArriveStationAddOilActivity.instance != null){
                    ArriveStationAddOilActivity.instance.finish();
                }
            finish();
            }else{
                finish();
            }
        }

    }

    /**
     * 验证用户交易密码
     */
    private void checkCsrPayPassword(final String password) {
        // Builds {"data": {sysUserCode, mchCode, password}}, where the password is sent as its MD5
        // hash, and posts it through postNet; the follow-up starts only inside the success
        // callback.
        JSONObject dataJson = new JSONObject();
        dataJson.put("sysUserCode", EW_Constant.getSysUserCode());
        dataJson.put("mchCode",EW_Constant.MCH_CODE);
        dataJson.put("password", MD5Utils.md5(password));
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("data", dataJson);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CHECK_CSR_PAYPASSWORD, jsonParam, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(VerifyPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                // Only a parsed response with code "0000" leads to a follow-up; any other code
                // shows the server message, and an unparseable response shows nothing.
                if (requestResultInfo != null && requestResultInfo.getCode().equals("0000")) {//密码验证成功
                    if (action_type == ADDINGEXCEED_DEDUCTION_ACTION){//下单超额扣费，确认扣款
                        // Hashes the same field again, so the digest sent as tradingPwd equals the
                        // one just verified.
                        confirmEAccountPay(MD5Utils.md5(password));
                    }else if (action_type == ADD_OIL_NO_CONFIRM_ACTION){
                        openAddOilNoConfirm();
                    }else if (action_type == DEVICE_PHONE_CHANGE_ACTION){
                        modifyCsrInfo();
                    }

                }else if (requestResultInfo != null){
                    Toast.makeText(VerifyPasswordActivity.this, requestResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
                LogUtil.getInstance().e("bugtest", response);
            }
        });
    }
    /**
     * 更新用户设备信息
     */
    public void modifyCsrInfo(){
        // Sends merchant code, user code and stored mobile phone, with no password; the empty
        // failure callback leaves the user on this screen.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mchCode",EW_Constant.MCH_CODE);
        jsonObject.put("sysUserCode", EW_Constant.getSysUserCode());
        jsonObject.put("mobilePhone", EW_Constant.getMobilePhone());
        JSONObject param = new JSONObject();
        param.put("data",jsonObject);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.MODIFY_CSR_INFO, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("bugtest11", "onSuccess: " + response);
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (requestResultInfo != null && requestResultInfo.getCode().equals("0000")) {
                    // Only a "0000" response moves on to SMS verification and closes this screen;
                    // other codes change nothing visible.
                    Intent intent = new Intent(VerifyPasswordActivity.this, SmsVerificationActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(Request request, IOException e) {
            }
        });
    }
    /**
     * 开通或关闭加油免确认
     */
    private void openAddOilNoConfirm() {
        JSONObject pwdData = new JSONObject();
        pwdData.put("password", MD5Utils.md5(password));
        // Sends the opposite of the current state: 0 becomes 1, and any other value, for example
        // 1, becomes 0.
        if (isFreeConfrim == 0) {//打开加油免确认
            pwdData.put("isFreeConfirm", 1);
        } else {//关闭加油免确认
            pwdData.put("isFreeConfirm", 0);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sysUserCode", EW_Constant.getSysUserCode());
        jsonObject.put("mchCode",EW_Constant.MCH_CODE);
        // Unlike the verification request, the hashed password sits in a nested pwdData object
        // next to the flag.
        jsonObject.put("pwdData", pwdData);

        JSONObject param = new JSONObject();
        param.put("data", jsonObject);
        promptDialog.getDefaultBuilder().loadingDuration(3000);

        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.OPEN_FREE_CONFIRM, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(VerifyPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (requestResultInfo != null) {
                    // A parsed response with a code other than "0000" falls through without any
                    // message; only an unparseable response shows "开通失败".
                    if (requestResultInfo.getCode().equals("0000")) {
                        if (isFreeConfrim == 0) {
                            // Both branches post RefreshMainPager over EventBus so its subscribers
                            // can reload; only the prompt text differs.
                            EventBus.getDefault().post(new RefreshMainPager());
                            promptDialog.showSuccess("开通成功");
                        } else {
                            EventBus.getDefault().post(new RefreshMainPager());
                            promptDialog.showSuccess("关闭成功");
                        }
                        // Sleeps 2000 ms on a new thread before closing, which keeps the success
                        // prompt visible for that time.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                SystemClock.sleep(2000);
                                finish();
                            }
                        }).start();
                    }
                } else {
                    Toast.makeText(VerifyPasswordActivity.this, "开通失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 待支付延到消费处理确认接口，需要输入交易密码或短信验证码
     */
    private void confirmEAccountPay(String verifyCode) {
        // Unlike the other requests, the body is flat rather than wrapped in "data", and it is
        // sent with postNetNoEncrypt.
        showLoaddingDialog();
        JSONObject dataJson = new JSONObject();
        dataJson.put("tenantid","YOUR_TENANT_ID");
        // Both memcardnum and operator take the sys user code.
        dataJson.put("memcardnum", EW_Constant.getSysUserCode());
        if(msgBean != null){
            dataJson.put("stncode", msgBean.getStncode());
            dataJson.put("saleno", msgBean.getSaleno());
        }

        dataJson.put("operator",EW_Constant.getSysUserCode());
        dataJson.put("verificationType", 1);//1：交易密码
        dataJson.put("tradingPwd", verifyCode);
    OkhttpManager.getInstance().postNetNoEncrypt(ServerInterfaceDefinition.CONFIRM_EACCOUNT_PAY, dataJson, new OkhttpManager.ResultCallback() {
        @Override
        public void onFailed(Request request, IOException e) {
            dismissLoaddingDialog();
            Log.e("bugtest", "onSuccess: " + e.toString());
        }

        @Override
        public void onSuccess(String response) {
            dismissLoaddingDialog();
            Log.e("bugtest", "onSuccess: " + response);
            // Parsed as MemberInboxInfo and judged by isSuccess, not by the "0000" code used by
            // the other requests; a null parse shows nothing.
            MemberInboxInfo infoBean = JsonUtil.parseJsonToBean(response, MemberInboxInfo.class);
            if (infoBean != null) {
                if (infoBean.isSuccess()) {
                    Toast.makeText(VerifyPasswordActivity.this,"处理成功",Toast.LENGTH_SHORT).show();
                    // On success, also closes the web view screen through its static instance when
                    // that instance is set, then closes this screen.
                    if (LastTimeYhtotalWebViewActivity.mInstance != null) {
                        LastTimeYhtotalWebViewActivity.mInstance.finish();
                    }
                    finish();
                } else {
                    Toast.makeText(VerifyPasswordActivity.this, infoBean.getErrormsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    });
}
    /**
     * Same request shape as openAddOilNoConfirm, but it posts isFreePwd to OPEN_FREE_PWDPAY, takes
     * the flag from isOpenFreePay, and never touches the loading dialog.
     */
    private void openFreePwdPay() {
        JSONObject pwdData = new JSONObject();
        pwdData.put("password", MD5Utils.md5(password));
        if (isOpenFreePay) {//打开免密
            pwdData.put("isFreePwd", 1);
        } else {//关闭免密
            pwdData.put("isFreePwd", 0);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sysUserCode", EW_Constant.getSysUserCode());
        jsonObject.put("mchCode",EW_Constant.MCH_CODE);
        jsonObject.put("pwdData", pwdData);

        JSONObject param = new JSONObject();
        param.put("data", jsonObject);
        promptDialog.getDefaultBuilder().loadingDuration(3000);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.OPEN_FREE_PWDPAY, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {

            }
            @Override
            public void onSuccess(String response) {
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (requestResultInfo != null) {
                    // As in openAddOilNoConfirm, a code other than "0000" shows nothing, and only
                    // an unparseable response shows "开通失败".
                    if (requestResultInfo.getCode().equals("0000")) {
                        if (isOpenFreePay) {
                            EventBus.getDefault().post(new RefreshMainPager());
                            promptDialog.showSuccess("免密支付设置成功");
                        } else {
                            EventBus.getDefault().post(new RefreshMainPager());
                            promptDialog.showSuccess("免密支付取消成功");
                        }
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                SystemClock.sleep(2000);
                                finish();
                            }
                        }).start();
                    }
                } else {
                    Toast.makeText(VerifyPasswordActivity.this, "开通失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the title-bar back logic, returning true to mark the key as handled; other keys
        // return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action_type == DEVICE_PHONE_CHANGE_ACTION){
                if (ArriveStationAddOilActivity.instance != null){
                    ArriveStationAddOilActivity.instance.finish();
                }
                finish();
            }else{
                finish();
            }
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
