/*
 * Lets a signed-in user replace the wallet payment password after proving control of the bound
 * phone with an SMS code. The screen masks the stored phone number and sends a code request on
 * demand. After a successful send it locks the send button for a 120-second countdown. Submitting
 * first checks the inputs locally, then chains two requests: the MD5 of the code goes to the
 * code-check endpoint, and only a "0000" reply lets requestModifyPWD send the MD5 of the new
 * password. Success shows a prompt and closes the screen about a second later; other outcomes show
 * the server message or a fallback toast.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DeviceUtils;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.VerifyPassword;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Request;

public class ModifyPasswordActivity extends MyBaseActivity {

    private EditText et_new_pwd;
    private Button   btn_modify_pwd,btn_get_sms_code;
    /**
     * Success prompt for the password change; it is built in initView, so it already exists when
     * requestModifyPWD's success callback calls showSuccess.
     */
    private PromptDialog promptDialog;
    private TextView tv_moblie_phone;
    private EditText et_sms_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);

        setTitleName("修改交易密码");
        // The forgot-password link opens ChoiceModifyPasswordMethodActivity instead of running
        // this SMS flow.
        findViewById(R.id.tv_forget_password).setOnClickListener(this);

        btn_modify_pwd=(Button) findViewById(R.id.btn_modify_pwd);
        btn_get_sms_code=(Button) findViewById(R.id.btn_get_sms_code);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        tv_moblie_phone = (TextView) findViewById(R.id.tv_moblie_phone);
        btn_modify_pwd.setOnClickListener(this);
        btn_get_sms_code.setOnClickListener(this);
        String moblie = EW_Constant.getMobilePhone();
        // Keeps the first three and everything from index 7 on, e.g. "13812345678" becomes
        // "138****5678"; the stored number needs at least seven characters or substring throws
        // StringIndexOutOfBoundsException.
        String moblie2 = moblie.substring(0, 3) + "****" + moblie.substring(7, moblie.length());
        tv_moblie_phone.setText(moblie2);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
        // Checks run in order (code present, length six, simpleVerifyPassword) and each failure
        // returns after one toast, so the network is reached only when all pass.
        if (view.getId() == R.id.btn_modify_pwd) {
            // Unlike the SMS code the password is not trimmed, so a leading or trailing space
            // counts toward the six characters.
            String newpwd = et_new_pwd.getText().toString();
            String sms_code = et_sms_code.getText().toString().trim();
            if (TextUtils.isEmpty(sms_code)) {
                Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the length is enforced here; any other rule comes from simpleVerifyPassword,
            // whose non-empty return is shown as the message.
            if (TextUtils.isEmpty(newpwd) || newpwd.length() != 6) {
                Toast.makeText(this, "请输入六位数字新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            String result = VerifyPassword.simpleVerifyPassword(newpwd);
            if (!(TextUtils.isEmpty(result))){
                Toast.makeText(this, result + "", Toast.LENGTH_SHORT).show();
                return;
            }

            checkSmsCode(sms_code,newpwd);

        }
        // The ids are compared in separate ifs, and a view has one id, so at most one branch runs
        // per click.
        if (view.getId() == R.id.tv_forget_password) {
            startActivity(new Intent(this, ChoiceModifyPasswordMethodActivity.class));
        }

        if (view.getId() == R.id.btn_get_sms_code ) {
            requestSmsCode();
        }
    }
    /**
     * 验证验证码
     *
     * @param sms_code
     * @param newpwd
     */
    private void checkSmsCode(String sms_code, final String newpwd) {
        // On the success path this dialog is not dismissed here; it stays up until
        // requestModifyPWD's callback closes it, covering both requests.
        showLoaddingDialog();
        JSONObject params1 = new JSONObject();
        params1.put("mchCode", EW_Constant.MCH_CODE);
        params1.put("sysUserCode", EW_Constant.getSysUserCode());
        // codeParity and deviceId both carry the device's unique id, the same values
        // requestSmsCode sends, so the check is tied to the device that asked for the code.
        params1.put("codeParity", DeviceUtils.getUniqueId(this));
        // Only the MD5 hash of the typed code is sent, never the code itself.
        params1.put("smsCode", MD5Utils.md5(sms_code));
        params1.put("deviceId", DeviceUtils.getUniqueId(this));
        JSONObject params2 = new JSONObject();
        params2.put("data", params1);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CHECK_MOBILE_CODE, params2, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ModifyPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                LogUtil.getInstance().e("bugtest111", result);
                if (requestResultInfo != null) {
                    // "0000" is the success code; the password request is issued from inside this
                    // callback, so it cannot start before the code is accepted.
                    if (requestResultInfo.getCode().equals("0000")) {
                        requestModifyPWD(newpwd);
                    } else {
                        dismissLoaddingDialog();
                        Toast.makeText(ModifyPasswordActivity.this, requestResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissLoaddingDialog();
                    Toast.makeText(ModifyPasswordActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, so the raw reply is logged whether or not the check
                // passed.
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
            }
        });
    }

    /**
     * 发送验证码请求接口
     */
    public void requestSmsCode() {
        // Unlike checkSmsCode, the success callback dismisses the dialog first, because no further
        // request follows.
        showLoaddingDialog();
        JSONObject params1 = new JSONObject();
        params1.put("mchCode", EW_Constant.MCH_CODE);
        params1.put("sysUserCode", EW_Constant.getSysUserCode());
        params1.put("codeParity", DeviceUtils.getUniqueId(this));
        params1.put("smsCodeType", 0);
        params1.put("deviceId", DeviceUtils.getUniqueId(this));
        JSONObject params2 = new JSONObject();
        params2.put("data", params1);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.SEND_MOBILE_CODE, params2, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ModifyPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                if (requestResultInfo != null) {
                    if (requestResultInfo.getCode().equals("0000")) {
                        Toast.makeText(ModifyPasswordActivity.this, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                        //点击后的倒计时功能
                        CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left, e.g. 119600 ms gives "119秒后重发"; the
                                // button is disabled on each tick so it cannot resend during the
                                // 120 seconds.
                                btn_get_sms_code.setText(millisUntilFinished / 1000 + "秒后重发");
                                btn_get_sms_code.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                // Re-enables the button and changes its label once the 120 000 ms
                                // have run out, allowing a new request.
                                btn_get_sms_code.setEnabled(true);
                                btn_get_sms_code.setText("重新发送");
                            }
                        };
                        // The timer starts only after a "0000" reply; failed sends leave the
                        // button enabled straight away.
                        countDownTimer.start();
                    } else {
                        Toast.makeText(ModifyPasswordActivity.this, requestResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ModifyPasswordActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
            }

        });
    }

    /**
     * 提交修改的密码
     */
    private void requestModifyPWD(String newpwd) {
        showLoaddingDialog();
        // Builds {data:{mchCode, sysUserCode, pwdData:{newPwd, modMet:1}}}, nesting the password
        // under pwdData, unlike the flat data of the other two requests; no old password is
        // included.
        JSONObject params2 = new JSONObject();
        params2.put("mchCode", EW_Constant.MCH_CODE);
        params2.put("sysUserCode", EW_Constant.getSysUserCode());
        JSONObject params3 = new JSONObject();
        params3.put("newPwd", MD5Utils.md5(newpwd));
        params3.put("modMet", 1);
        params2.put("pwdData", params3);
        JSONObject params1 = new JSONObject();
        params1.put("data", params2);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.EDIT_PAY_PASSWORD, params1, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                // A transport error whose message contains "密码错误" gets a dedicated toast;
                // getMessage is checked for null first because contains would throw on it.
                if (e.getMessage() != null && e.getMessage().contains("密码错误")){
                    Toast.makeText(ModifyPasswordActivity.this, "原支付密码错误", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ModifyPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
                RequestResultInfo resultInfo = null;
                resultInfo = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                // Success needs both a parsed reply and code "0000"; a reply that fails to parse
                // falls to the else branch with the "修改失败" text.
                if (resultInfo != null && resultInfo.getCode().equals("0000")){
                    promptDialog.showSuccess("修改成功");
                    // Delays finish by 1000 ms so the success prompt is visible before the screen
                    // closes.
                    btn_modify_pwd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    }, 1000);
                }else{
                    Toast.makeText(ModifyPasswordActivity.this, resultInfo != null ? resultInfo.getMsg() : "修改失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
