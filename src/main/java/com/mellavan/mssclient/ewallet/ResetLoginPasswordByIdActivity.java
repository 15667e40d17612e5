/*
 * Lets a user set a new login password. initView reads sysUserCode, userName and certNo from the
 * launching Intent's extras and shows certNo on screen. The confirm button checks the two password
 * entries, then updatePasswordByVIP sends the new password, passed through MD5Utils.md5, with
 * sysUserCode as the card number. The screen closes only when the reply's code is 0.
 */
package com.mellavan.mssclient.ewallet;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Request;

public class ResetLoginPasswordByIdActivity extends MyBaseActivity {

    /**
     * Log tag used by both request callbacks in updatePasswordByVIP.
     */
    private static final String TAG = "ResetLoginPasswordActiv";
    private PromptDialog promptDialog;
    private TextView tv_name;
    private TextView et_new_pwd;
    private TextView et_new_pwd_confrim;
    private Button btn_confirm_pwd;

    private String userName = "";
    private String certNo = "";
    private String sysUserCode = "";
    private String userNewPwd = "";
    private String userNewConfirmPwd = "";

    private int MSG_STATE_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_login_password_byid;
    }

    @Override
    public void initView() {
        // getExtras() is dereferenced directly, so the launching Intent must carry extras. The
        // "sysUserCode" value becomes the vipcardno field of the request.
        sysUserCode = getIntent().getExtras().getString("sysUserCode");
        userName = getIntent().getExtras().getString("userName");
        certNo = getIntent().getExtras().getString("certNo");
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        setTitleName("重置密码");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(certNo);
        et_new_pwd = (TextView) findViewById(R.id.et_new_pwd);
        et_new_pwd_confrim = (TextView) findViewById(R.id.et_new_pwd_confrim);
        btn_confirm_pwd = (Button) findViewById(R.id.btn_confirm_pwd);
        btn_confirm_pwd.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_pwd:
                // Both entries are trimmed before any check, so whitespace-only input counts as
                // empty and surrounding spaces never become part of the password.
                userNewPwd = et_new_pwd.getText().toString().trim();
                userNewConfirmPwd = et_new_pwd_confrim.getText().toString().trim();
                // Checks run in order: new password present, confirmation present, then equality.
                // The first failing check shows its toast and returns, so the request is sent only
                // when all three pass.
                if (TextUtils.isEmpty(userNewPwd)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userNewConfirmPwd)) {
                    Toast.makeText(this, "请重复输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!userNewPwd.equals(userNewConfirmPwd)) {
                    Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                updatePasswordByVIP();
                break;
        }
    }

    /**
     * Shows the loading dialog, builds the inner data object and wraps it in an envelope whose
     * serviceCode names the remote service and method. It posts the envelope through
     * OkhttpManager.postNetNoEncrypt, and each callback dismisses the dialog before anything else.
     */
    private void updatePasswordByVIP() {
        showLoaddingDialog();
        JSONObject dataJson = new JSONObject();
        dataJson.put("vipcardno", sysUserCode);
        dataJson.put("password", MD5Utils.md5(userNewPwd));

        JSONObject requestJson = new JSONObject();
        // The inner object is stored as a JSON string, not as a nested object, e.g.
        // {"data":"{\"vipcardno\":\"C1\",\"password\":\"...\"}","serviceCode":"..."}.
        requestJson.put("data", dataJson.toJSONString());
        requestJson.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,updatePasswordByVIP");
        OkhttpManager.getInstance().postNetNoEncrypt(
                "http://dev.wallet-api.example/wma/http/HTTPService.action", requestJson, new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        Log.i(TAG, "onFailed: " + e.getMessage());
                        dismissLoaddingDialog();
                        Toast.makeText(ResetLoginPasswordByIdActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        Log.i(TAG, "onSuccess: " + response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // The reply's "code" is read as an Integer. 0 shows the "success" text and
                        // closes the screen; any other value shows the "error" text and keeps the
                        // screen open.
                        Integer code = (Integer) jsonObject.get("code");
                        if (code == 0) {
                            Toast.makeText(ResetLoginPasswordByIdActivity.this, jsonObject.getString("success"), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ResetLoginPasswordByIdActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
