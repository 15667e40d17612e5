/*
 * Logs a member in with phone and password through two chained calls to the login service gateway,
 * then opens the wallet home. login posts the credentials; on code 0 it stores userid and the
 * phone in EWSharedPreferencesUtil and calls findMemDetail. findMemDetail reads that stored userid
 * back, fetches the member record, and stores the card number as sysusercode with the name and
 * level before starting EWalletMainActivity and finishing. The loading dialog opened in login
 * stays up across both calls and is closed on whichever path ends the chain. initData and the
 * reset-card link reuse values a previous login left in preferences.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.UserInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 登录：手机号 + 密码。登录成功后缓存会员信息，进入钱包首页；
 * 注册、忘记密码，及上次登录的会员重置加油卡密码
 */
public class EWalletLoginActivity extends MyBaseActivity {

    private EditText et_phone;
    private EditText et_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ewallet_login;
    }

    @Override
    public void initView() {
        initTitleBar("登录");
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_reset_card_password).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Prefills the phone stored by the last login that got past its first call, or "" on a
        // first run.
        et_phone.setText(EW_Constant.getMobilePhone());
        // sysusercode is stored only after findMemDetail has succeeded once, so the card-password
        // reset link appears only for a member who got that far before.
        if (!TextUtils.isEmpty(EW_Constant.getSysUserCode())) {
            visible(R.id.tv_reset_card_password);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_login) {
            // Both values are trimmed, so input of only spaces counts as empty and is refused
            // before any request.
            String phone = et_phone.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            login(phone, password);
        } else if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, UserRegisterActivity.class));
        } else if (v.getId() == R.id.tv_forget_password) {
            Intent intent = new Intent(this, ResetLoginPasswordActivity.class);
            intent.putExtra("userName", et_phone.getText().toString().trim());
            startActivity(intent);
        } else if (v.getId() == R.id.tv_reset_card_password) {
            Intent intent = new Intent(this, ResetLoginPasswordByIdActivity.class);
            // All three extras come from preferences; certNo is stored only by the wallet home, so
            // it is "" if that screen never loaded a member record.
            intent.putExtra("sysUserCode", EW_Constant.getSysUserCode());
            intent.putExtra("userName", EW_Constant.getUserName());
            intent.putExtra("certNo", EW_Constant.getCertNo());
            startActivity(intent);
        }
    }

    /** {"data":"<data as JSON text>","serviceCode"} of the login service */
    private static JSONObject gatewayRequest(String serviceCode, JSONObject data) {
        JSONObject params = new JSONObject();
        // data is embedded as JSON text rather than a nested object. For example, data {mobile:
        // 138, password: x} becomes params whose data value is the string
        // {"mobile":"138","password":"x"}. The wallet home's memberRequest nests an object
        // instead.
        params.put("data", data.toJSONString());
        params.put("serviceCode", serviceCode);
        return params;
    }

    private void login(String phone, String password) {
        showLoaddingDialog();
        JSONObject data = new JSONObject();
        data.put("mobile", phone);
        data.put("password", password);
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, gatewayRequest(ServerInterfaceDefinition.BJOIL_MOBILE_LOGIN, data), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(EWalletLoginActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("bugtest", "login: " + response);
                try {
                    JSONObject object = JSON.parseObject(response);
                    // fastjson's getIntValue yields 0 for a missing code, so only a present
                    // non-zero code counts as a refusal; this path closes the dialog itself
                    // because the chain stops here.
                    if (object.getIntValue("code") != 0) {
                        dismissLoaddingDialog();
                        Toast.makeText(EWalletLoginActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject user = JSON.parseObject(object.getString("success"));
                    // userid must be stored before findMemDetail runs, since that method reads it
                    // back through EW_Constant.getUserId rather than taking it as an argument; the
                    // dialog is left open for findMemDetail's callbacks to close.
                    EWSharedPreferencesUtil.putData("userid", user.getString("userid"));
                    EWSharedPreferencesUtil.putData("mobilephone", phone);
                    findMemDetail();
                } catch (Exception e) {
                    dismissLoaddingDialog();
                    Toast.makeText(EWalletLoginActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void findMemDetail() {
        JSONObject data = new JSONObject();
        data.put("userid", EW_Constant.getUserId());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, gatewayRequest(ServerInterfaceDefinition.FIND_MEM_DETAIL, data), new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(EWalletLoginActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "findMemDetail: " + response);
                try {
                    JSONObject object = JSON.parseObject(response);
                    // Only code "1" is treated as a refusal here, unlike login's non-zero rule; a
                    // reply without code makes equals throw and lands in the catch below.
                    if (object.getString("code").equals("1")) {
                        Toast.makeText(EWalletLoginActivity.this, object.getString("error"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    UserInfo userInfo = JsonUtil.parseJsonToBean(object.getString("success"), UserInfo.class);
                    // Without a card number there is no sysusercode for the wallet, so the member
                    // stays on this screen.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getMemcardnum())) {
                        Toast.makeText(EWalletLoginActivity.this, "没有获取到会员卡号，请重新进入或联系管理员", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    EWSharedPreferencesUtil.putData("sysusercode", userInfo.getMemcardnum());
                    EWSharedPreferencesUtil.putData("username", userInfo.getUsername());
                    EWSharedPreferencesUtil.putData("levelcode", userInfo.getLevelcode());
                    EWSharedPreferencesUtil.putData("levelname", userInfo.getLevelname());
                    // finish removes the login screen, so going back from the wallet home does not
                    // return here.
                    startActivity(new Intent(EWalletLoginActivity.this, EWalletMainActivity.class));
                    finish();
                } catch (Exception e) {
                    Toast.makeText(EWalletLoginActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
