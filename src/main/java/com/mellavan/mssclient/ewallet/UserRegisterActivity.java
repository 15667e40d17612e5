/*
 * Registers a new user by phone number through three server steps: request an SMS code, verify the
 * code the user typed, then save a quick registration. Both buttons first check that the phone
 * number is present and valid and that the typed image captcha matches CodeUtils' code, ignoring
 * case; tapping the captcha image redraws it. The register button calls checkVerifiCode, whose
 * success calls savefastRegister, which closes the screen on success. The phone field is shared
 * state: each click sets it, and both network methods read it. Every request goes to
 * EW_Constant.WEB_HTTP_URL through OkhttpManager, with a serviceCode that names the server
 * operation.
 */
package com.mellavan.mssclient.ewallet;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MsgBean;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.CodeUtils;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.VerificationUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * 用户注册
 */
public class UserRegisterActivity extends MyBaseActivity {
    private ImageView iv_code;
    private Button btn_register, btn_get_sms_code;
    private EditText et_phone, et_check_code, et_sms_code;
    private static final String TAG = "UserRegisterActivity";
    /**
     * Obtained in initView; both button paths compare the typed captcha against its getCode().
     */
    private CodeUtils codeUtils;
    /**
     * Last trimmed phone number read on a button click; checkVerifiCode and savefastRegister send
     * this stored value, not the current field text.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void onClickEvent(View v) {
        // Tapping the image draws and shows a fresh captcha bitmap.
        if (v.getId() == R.id.iv_code) {
            Bitmap bitmap = codeUtils.createBitmap();
            iv_code.setImageBitmap(bitmap);
        } else if (v.getId() == R.id.btn_register) {
            // Checks run in this order: phone empty, phone format, captcha empty, captcha match,
            // SMS code empty. The first one that fails shows a toast and returns.
            String codeStr = et_check_code.getText().toString().trim();
            phone = et_phone.getText().toString().trim();
            String verification = et_sms_code.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!VerificationUtils.isMobile(phone)) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            LogUtil.getInstance().e("codeStr", codeStr);
            if(TextUtils.isEmpty(codeStr)){
                Toast.makeText(this,"请输入效验码",Toast.LENGTH_SHORT).show();
                return;
            }

            String code = codeUtils.getCode();

            LogUtil.getInstance().e("code",code);
            // The comparison ignores case, so typed "ab3x" matches a captcha of "AB3X".
            if (!code.equalsIgnoreCase(codeStr)) {
                Toast.makeText(this, "效验码错误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(verification)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // checkVerifiCode reads the SMS code from the field again instead of receiving
            // verification as an argument.
            checkVerifiCode();


        } else if (v.getId() == R.id.btn_get_sms_code) {
            // The SMS request path runs the same phone and captcha checks but skips the SMS-code
            // check, since no code has been sent yet.
            phone = et_phone.getText().toString().trim();
            String codeStr = et_check_code.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!VerificationUtils.isMobile(phone)) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            LogUtil.getInstance().e("codeStr", codeStr);
            if(TextUtils.isEmpty(codeStr)){
                Toast.makeText(this,"请输入效验码",Toast.LENGTH_SHORT).show();
                return;
            }
            String code = codeUtils.getCode();
            LogUtil.getInstance().e("code",code);
            if (!code.equalsIgnoreCase(codeStr)) {
                Toast.makeText(this, "效验码错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // The phone was just assigned from the field, so the argument and the phone field hold
            // the same value.
            getVerifiCode(phone);
        }
    }

    private void getVerifiCode(String phoneNo) {
        // The loading dialog opened here is dismissed in both the failure and the success
        // callbacks.
        showLoaddingDialog();

        JSONObject param = new JSONObject();
        // The phone number is sent directly as the data string, while the other two requests send
        // a serialized JSON object.
        param.put("data", phoneNo);
        param.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobileVerify");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(UserRegisterActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().i(TAG, "onSuccess: " + result);
                MsgBean msg = JsonUtil.parseJsonToBean(result, MsgBean.class);
                if (msg != null) {
                    // A code of 0 means the SMS was sent; any other code shows the text from
                    // msg.getSuccess().
                    if (msg.getCode() == 0) {
                        Toast.makeText(UserRegisterActivity.this, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                        // 1000 * 60 * 2 = 120000 ms, ticking every 1000 ms, so the button label
                        // counts down from about 120 seconds and stays disabled until onFinish
                        // re-enables it.
                        new CountDownTimer(1000 * 60 * 2, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                btn_get_sms_code.setText((millisUntilFinished / 1000) + "秒后重发");
                                btn_get_sms_code.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                btn_get_sms_code.setEnabled(true);
                                btn_get_sms_code.setText("重新发送");
                            }
                        }.start();

                    } else {
                        Toast.makeText(UserRegisterActivity.this, msg.getSuccess(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null bean means the response could not be parsed into MsgBean.
                    Toast.makeText(UserRegisterActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public void initView() {
        setTitleName("用户注册");
        iv_code = (ImageView) findViewById(R.id.iv_code);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_get_sms_code = (Button) findViewById(R.id.btn_get_sms_code);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_check_code = (EditText) findViewById(R.id.et_check_code);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        // The first captcha is drawn at startup, so a code exists before any click compares
        // against it.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        iv_code.setImageBitmap(bitmap);
        // All three views use this activity as their listener, so their clicks reach onClickEvent.
        iv_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_get_sms_code.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }


    /**
     * 验证验证码接口
     */
    private void checkVerifiCode() {
        showLoaddingDialog();
        // The SMS code is read from the field at call time.
        String code = et_sms_code.getText().toString().trim();
        JSONObject data = new JSONObject();
        data.put("phoneNo", phone);
        data.put("phoneCode", code);
        // 不记录短信验证码
        Log.i(TAG, "checkVerifiCode: " + phone);
        JSONObject param = new JSONObject();
        // The inner object is nested as a serialized JSON string, not as a JSON object.
        param.put("data", data.toJSONString());
        param.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobilecodeVerify");
        LogUtil.getInstance().i(TAG, "checkVerifiCode: " + param.getString("serviceCode"));

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                Log.i(TAG, "onFailed: " + e.getMessage());
                dismissLoaddingDialog();

                // A network failure shows the same message as a wrong code.
                Toast.makeText(UserRegisterActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().i(TAG, "onSuccess: " + result);
                JSONObject obj = JSONObject.parseObject(result);
                int code = ((Integer) obj.get("code")).intValue();
                // Code 0 means the SMS code was verified and registration follows. Otherwise the
                // server's error text is shown, and nothing is shown if it is empty.
                if(code == 0){
                    savefastRegister();
                }
                else{
                    String error = (String) obj.get("error");
                    if(!TextUtils.isEmpty(error)){
                        Toast.makeText(UserRegisterActivity.this,error,Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * 注册
     */
    private void savefastRegister() {
        showLoaddingDialog();
        JSONObject data=new JSONObject();
        data.put("mobile", phone);
        // The phone number is used as both the mobile and the username.
        data.put("username", phone);

        JSONObject param = new JSONObject();
        param.put("data", data.toJSONString());
        param.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,savefastRegister");
        LogUtil.getInstance().i(TAG, "checkVerifiCode: " + param);

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, param, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                Log.i(TAG, "onFailed: " + e.getMessage());
                dismissLoaddingDialog();
                Toast.makeText(UserRegisterActivity.this, "注册不成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().i(TAG, "onSuccess: " + result);
                JSONObject obj = JSONObject.parseObject(result);
                int code = ((Integer) obj.get("code")).intValue();
                // On success the activity finishes and returns to the previous screen.
                if(code == 0){
                    Toast.makeText(UserRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else{
                    String error = (String) obj.get("error");
                    // Here the server's error text goes straight to the toast, with no emptiness
                    // check as in checkVerifiCode.
                    Toast.makeText(UserRegisterActivity.this,error,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
