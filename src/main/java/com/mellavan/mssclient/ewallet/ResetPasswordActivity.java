/*
 * Sets a new six-character password and posts it to the endpoint constant EDIT_PAY_PASSWORD. A
 * text watcher enables the submit button only while the field holds exactly six characters. A
 * click then runs VerifyPassword.simpleVerifyPassword, and only an empty result lets the request
 * go out, carrying the MD5 hash with the merchant and user codes. A "0000" reply closes the
 * screen; any other code shows the server's message.
 */
package com.mellavan.mssclient.ewallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.VerifyPassword;

import java.io.IOException;

import okhttp3.Request;

public class ResetPasswordActivity extends MyBaseActivity {

    private EditText et_set_password;
    private Button btn_pay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleName("重置密码");
        btn_pay = (Button) findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);
        et_set_password = (EditText)findViewById(R.id.et_set_password);
        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String stringPwd = s.toString();
                // Longer input is only warned about, not cut. Typing a seventh character shows
                // this toast, and the check below then disables the button because the length is
                // no longer 6.
                if (stringPwd.length() > 6) {
                    Toast.makeText(ResetPasswordActivity.this,"密码长度不能超过6位数字",Toast.LENGTH_SHORT).show();
                }

                // Exactly six characters enables the button. Any other length, including zero
                // after clearing, disables it.
                if (stringPwd.length() == 6) {
                    btn_pay.setEnabled(true);
                }else {
                    btn_pay.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_pay){
            String password = et_set_password.getText().toString().trim();
            // A null or empty message means the password passed. Any text is shown as the reason
            // and stops the request.
            String errMessage = VerifyPassword.simpleVerifyPassword(password);
            if (!TextUtils.isEmpty(errMessage)){
                Toast.makeText(this,""+errMessage,Toast.LENGTH_SHORT).show();
                return;
            }
            requestModifyPWD(password);

        }
    }

    /**
     * The argument is the value just typed; it is hashed and sent under "newPwd".
     */
    private void requestModifyPWD(String oldPWD) {
        showLoaddingDialog();
        JSONObject pwdJson = new JSONObject();
        // Only the MD5 hash of the password leaves the device, never the typed text.
        pwdJson.put("newPwd", MD5Utils.md5(oldPWD));
        pwdJson.put("modMet", 1);
        JSONObject pwdDataJson = new JSONObject();
        pwdDataJson.put("mchCode", EW_Constant.MCH_CODE);
        pwdDataJson.put("sysUserCode", EW_Constant.getSysUserCode());
        // The body nests as data → {mchCode, sysUserCode, pwdData → {newPwd, modMet}}.
        pwdDataJson.put("pwdData", pwdJson);
        JSONObject json = new JSONObject();
        json.put("data", pwdDataJson);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.EDIT_PAY_PASSWORD, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ResetPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoaddingDialog();
                LogUtil.getInstance().e("bugtest", "onSuccess: " + result);
                RequestResultInfo info = JsonUtil.parseJsonToBean(result, RequestResultInfo.class);
                // Success is the string code "0000", compared with equals. A match shows a toast
                // and closes the screen.
                if (info.getCode().equals("0000")) {
                    Toast.makeText(ResetPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
