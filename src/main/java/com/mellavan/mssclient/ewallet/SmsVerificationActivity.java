/*
 * Verifies an SMS code, either for a new device or as a step in the forget-password path, chosen
 * by the "type" extra. The phone shown, masked, comes from an optional ReplacDeviceInfo extra or
 * else the stored user phone. The screen asks the server to send a code tied to this device's
 * unique id, and enables submit once at least six characters are typed. Submit sends the MD5 of
 * the code; a "0000" reply opens PutInIDNOActivity for the forget-password type or just closes
 * otherwise. Back handling may also finish the static ArriveStationAddOilActivity instance, and
 * onDestroy cancels any running countdown.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.ReplacDeviceInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DeviceUtils;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import java.io.IOException;

import okhttp3.Request;

/**
 * Description:短信验证界面
 */

public class SmsVerificationActivity extends MyBaseActivity {

    private Button btn_get_sms_code, btn_commit_sms_code;
    /**
     * Callers put a Parcelable ReplacDeviceInfo under this key. Without it, initView falls back to
     * the stored phone number.
     */
    public static final String REPLAC_DEVICE_INFO = "replacDeviceInfo";
    private ReplacDeviceInfo replacDeviceInfo;
    private EditText et_sms_code;
    /**
     * Kept as a field so onDestroy can cancel it. It stays null until a code request succeeds.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from the "type" extra and may be null. It drives the message text, where a successful
     * check leads, and the back handling.
     */
    private String type;
    public static final String TYPE_FORGET_PDW = "type_forget_pdw";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_verfication;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        replacDeviceInfo = getIntent().getParcelableExtra(REPLAC_DEVICE_INFO);
        type = getIntent().getStringExtra("type");
        setTitleName("账号保护验证");
        // The title bar's left area is routed through onClickEvent to onBackPressed, so it follows
        // the same type-dependent rules.
        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);


        TextView tv_phone_no = findViewById(R.id.tv_phone_no);
        TextView tv_message = findViewById(R.id.tv_message);

        et_sms_code = findViewById(R.id.et_sms_code);
        btn_get_sms_code = findViewById(R.id.btn_get_sms_code);
        btn_commit_sms_code = findViewById(R.id.btn_commit_sms_code);
        btn_get_sms_code.setOnClickListener(this);
        btn_commit_sms_code.setOnClickListener(this);


        if (replacDeviceInfo != null) {
            String mobilePhone = replacDeviceInfo.getMobilePhone();
            // Masks the phone by keeping the first three characters, adding "****", and appending
            // everything from index 7. For example, 13812345678 becomes 138****5678. The number
            // must have at least seven characters or substring throws.
            tv_phone_no.setText(mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7, mobilePhone.length()));
        } else {
            // The fallback applies the same mask to EW_Constant.getMobilePhone(), read once for
            // each part.
            tv_phone_no.setText(EW_Constant.getMobilePhone().substring(0, 3) + "****" + EW_Constant.getMobilePhone().substring(7, EW_Constant.getMobilePhone().length()));
        }

        // A null or empty type leaves tv_message with whatever text the layout gives it.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(TYPE_FORGET_PDW)) {
                tv_message.setText("忘记密码需要验证您的设备信息,请注意查收验证码");
            } else {
                tv_message.setText("由于更新新的设备，需要短信验证码效验");
            }
        }

        et_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fewer than six characters disables submit. Six or more enables it, with no upper
                // limit checked here.
                if (s.length() < 6) {
                    btn_commit_sms_code.setEnabled(false);
                } else {
                    btn_commit_sms_code.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_get_sms_code) {
            requestSmsCode();
        } else if (v.getId() == R.id.btn_commit_sms_code) {
            checkMobileCode();
        } else if (v.getId() == R.id.layout_titlebar_left) {
            onBackPressed();
        }
    }

    public void requestSmsCode() {
        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("mchCode", EW_Constant.MCH_CODE);
        json.put("sysUserCode", EW_Constant.getSysUserCode());
        // The same device unique id is sent as both codeParity and deviceId, and checkMobileCode
        // sends the same pair.
        json.put("codeParity", DeviceUtils.getUniqueId(this));
        json.put("smsCodeType", 0);
        json.put("deviceId", DeviceUtils.getUniqueId(this));
        JSONObject object = new JSONObject();
        object.put("data", json);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.SEND_MOBILE_CODE, object, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(SmsVerificationActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                RequestResultInfo info = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                if (info != null) {
                    // Success is the string code "0000". Only then does the 120000 ms countdown
                    // start, disabling the button from its first tick until onFinish re-enables
                    // it.
                    if (info.getCode().equals("0000")) {
                        Toast.makeText(SmsVerificationActivity.this, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                        countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                btn_get_sms_code.setText(millisUntilFinished / 1000 + "秒后重发");
                                btn_get_sms_code.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                //设置倒计时结束之后的按钮样式
                                btn_get_sms_code.setEnabled(true);
                                btn_get_sms_code.setText("重新发送");
                            }
                        };
                        //开始计时
                        countDownTimer.start();
                    } else {
                        Toast.makeText(SmsVerificationActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A reply that parses to no object counts as failure, and no countdown starts.
                    Toast.makeText(SmsVerificationActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
            }
        });

    }

    private void checkMobileCode() {
        showLoaddingDialog();
        String smsCode = et_sms_code.getText().toString().trim();
        JSONObject json = new JSONObject();
        json.put("mchCode", EW_Constant.MCH_CODE);
        json.put("sysUserCode", EW_Constant.getSysUserCode());
        json.put("codeParity", DeviceUtils.getUniqueId(this));
        // The typed code is MD5-hashed, so only the hash is sent.
        json.put("smsCode", MD5Utils.md5(smsCode));
        json.put("deviceId", DeviceUtils.getUniqueId(this));
        JSONObject object = new JSONObject();
        object.put("data", json);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CHECK_MOBILE_CODE, object, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(SmsVerificationActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                RequestResultInfo info = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                LogUtil.getInstance().e("bugtest111", result);
                if (info != null) {
                    if (info.getCode().equals("0000")) {
                        Toast.makeText(SmsVerificationActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        // The forget-password type continues to PutInIDNOActivity before closing.
                        // Any other type, including null, just closes.
                        if (!TextUtils.isEmpty(type) && type.equals(TYPE_FORGET_PDW)) {
                            startActivity(new Intent(SmsVerificationActivity.this, PutInIDNOActivity.class));
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        Toast.makeText(SmsVerificationActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SmsVerificationActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                }
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when no code request ever succeeded. Cancelling stops any later tick from touching
        // the button after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The forget-password type finishes this screen. Otherwise the ArriveStationAddOilActivity
        // instance is finished if one is held. super.onBackPressed runs in every case, so with
        // type null and an instance held, both screens close.
        if (type != null && type.equals(TYPE_FORGET_PDW)) {
            finish();
        } else if (ArriveStationAddOilActivity.instance != null) {
            ArriveStationAddOilActivity.instance.finish();
        }
        super.onBackPressed();
    }
}
