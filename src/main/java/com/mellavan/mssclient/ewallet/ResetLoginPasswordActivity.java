/*
 * Resets a login password for the phone number passed in the launching Intent's extras. The send
 * button asks the server for an SMS code, and a successful reply starts a two-minute countdown on
 * that button. The confirm button checks the phone and the three input fields locally. It then
 * chains two requests: a code check, and only when that reply's code is 0, the password change,
 * which closes the screen on success. Both requests read the shared fields userName and
 * userNewPwd, so the confirm click must have filled userNewPwd before the change request runs. All
 * three requests post unencrypted to one endpoint and differ only by their serviceCode value.
 */
package com.mellavan.mssclient.ewallet;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MsgBean;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.VerificationUtils;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Request;

public class ResetLoginPasswordActivity extends MyBaseActivity {

    private static final String TAG = "ResetLoginPasswordActiv";
    private PromptDialog promptDialog;
    /**
     * Starts empty, but initView replaces it with the extras value before any click can read it.
     * Both click branches validate this value, never a text field.
     */
    private String userName = "";
    /**
     * These three are filled only by the confirm click. confirmChangePWD later reads userNewPwd
     * from here, not from the text field.
     */
    private String userVerifiCode = "";
    private String userNewPwd = "";
    private String userNewConfirmPwd = "";
    private TextView tv_name;
    private TextView et_verifi_code;
    private TextView et_new_pwd;
    private TextView et_new_pwd_confrim;
    private Button btn_send_msg;
    private Button btn_confirm_pwd;
    private int MSG_STATE_CODE = 0;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The launching Intent must carry extras with a "userName" string. The label and every
        // request use this one value.
        userName = getIntent().getExtras().getString("userName");
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        setTitleName("重置密码");
        tv_name = (TextView) findViewById(R.id.tv_name);//手机号码
        // The phone is only displayed here; the user cannot change it on this screen.
        tv_name.setText(userName);
        et_verifi_code = (TextView) findViewById(R.id.et_verifi_code);//验证码
        et_new_pwd = (TextView) findViewById(R.id.et_new_pwd);//新密码
        et_new_pwd_confrim = (TextView) findViewById(R.id.et_new_pwd_confrim);//重复新密码
        btn_send_msg = (Button) findViewById(R.id.btn_send_msg);//发送验证码
        btn_confirm_pwd = (Button) findViewById(R.id.btn_confirm_pwd);//确定
        btn_send_msg.setOnClickListener(this);
        btn_confirm_pwd.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Validates in order, empty first and then the isMobile format check, and requests a code
        // only when both pass. This branch compares the untrimmed value, while the confirm branch
        // trims it.
        if (v.getId() == R.id.btn_send_msg) {//发送验证码

            if (userName.equals("")) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!VerificationUtils.isMobile(userName)) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                getVerifiCode();
            }
        }
        // This is a separate if rather than an else-if, but a view has a single id, so at most one
        // branch runs per click.
        if (v.getId() == R.id.btn_confirm_pwd) {//确定按钮
            // Each input is trimmed once here. The checks below run in a fixed order, and the
            // first failure shows its toast and stops. Example: code "1234", new "abc", repeat
            // "abd" passes every emptiness check, fails the equality check, and sends nothing.
            userVerifiCode = et_verifi_code.getText().toString().trim();
            userNewPwd = et_new_pwd.getText().toString().trim();
            userNewConfirmPwd = et_new_pwd_confrim.getText().toString().trim();
            if (userName.trim().equals("")) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!VerificationUtils.isMobile(userName.trim())) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else if (userVerifiCode.trim().equals("")) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (userNewPwd.trim().equals("")) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            } else if (userNewConfirmPwd.trim().equals("")) {
                Toast.makeText(this, "请重复新密码", Toast.LENGTH_SHORT).show();
            } else if (!userNewPwd.equals(userNewConfirmPwd)) {
                Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
            } else {
                // checkVerifiCode re-reads the code field, but the new password it eventually
                // sends is the userNewPwd captured just above.
                checkVerifiCode();
            }
        }
    }

    //获取验证码
    private void getVerifiCode() {
        // The loading dialog opens before the request, and both callbacks dismiss it before doing
        // anything else.
        showLoaddingDialog();
        JSONObject object = new JSONObject();
        // Here the phone number is the plain "data" value, while the other two requests put a
        // serialized JSON string in "data".
        object.put("data", userName);//手机号
        object.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobileVerify");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, object, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ResetLoginPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                Log.i(TAG, "onSuccess: " + result);
                //解析验证码信息
                MsgBean bean = JsonUtil.parseJsonToBean(result, MsgBean.class);
                // A reply that parses to no bean counts as failure, and no countdown starts.
                if (bean == null) {
                    Toast.makeText(ResetLoginPasswordActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                } else if (bean.getCode() != 0) {
                    Toast.makeText(ResetLoginPasswordActivity.this, bean.getSuccess(), Toast.LENGTH_SHORT).show();
                } else {
                    //提示用户验证码已发送
                    Toast.makeText(ResetLoginPasswordActivity.this, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();

                    //计时
                    CountDownTimer timer = new CountDownTimer(2 * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_send_msg.setText(millisUntilFinished / 1000 + "秒后重发");
                            btn_send_msg.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            //设置倒计时结束之后的按钮样式
                            btn_send_msg.setEnabled(true);
                            btn_send_msg.setText("重新发送");
                        }
                    };
                    timer.start();
                }
            }
        });
    }

    //检测验证码
    private void checkVerifiCode() {
        showLoaddingDialog();
        // Re-reads the field; the value is the same trimmed code the confirm click just validated.
        userVerifiCode = et_verifi_code.getText().toString().trim();

        JSONObject object = new JSONObject();
        object.put("phoneNo", userName);//用户输入的手机号码
        object.put("phoneCode", userVerifiCode);//发送到手机上的验证码
        Log.i(TAG, "checkVerifiCode: " + object);
        JSONObject params = new JSONObject();
        // The inner object is serialized with toJSONString, so the server receives a JSON string
        // nested inside the outer JSON body.
        params.put("data", object.toJSONString());
        params.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobilecodeVerify");
        Log.i(TAG, "checkVerifiCode: " + params);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                Log.i(TAG, "onFailed: " + e.getMessage());
                dismissLoaddingDialog();
                Toast.makeText(ResetLoginPasswordActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                Log.i(TAG, "onSuccess: " + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Expects the reply to hold an integer "code" field, which is cast directly.
                int code = (int) jsonObject.get("code");
                if (code == 0) {//验证成功

                    // Only code 0 leads on, so the password-change request is never sent unless
                    // this check passes.
                    confirmChangePWD();//确定修改

                } else {
                    String errorMsg = (String) jsonObject.get("error");
                    // An empty or absent error shows nothing, and the dialog has already been
                    // dismissed.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Toast.makeText(ResetLoginPasswordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    //确定修改密码
    private void confirmChangePWD() {
        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("mobile", userName);
        // This is the trimmed value captured by the confirm click, which onClickEvent has already
        // matched against the repeated entry.
        json.put("newPwd", userNewPwd);
        JSONObject params = new JSONObject();
        params.put("data", json.toJSONString());
        params.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,forgetEditPasswd");
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                Log.i(TAG, "onFailed: " + e.getMessage());
                dismissLoaddingDialog();
                Toast.makeText(ResetLoginPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                Log.i(TAG, "onSuccess: " + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                int code = (int) jsonObject.get("code");
                // On success the server's "success" text is shown and the screen closes. On
                // failure the screen stays open with the inputs kept, so the user can retry.
                if (code == 0) {

                    Toast.makeText(ResetLoginPasswordActivity.this, jsonObject.getString("success"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ResetLoginPasswordActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_login_password;
    }

}
