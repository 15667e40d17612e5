/*
 * One step of a password-reset path: the user enters an identity document number, which is posted
 * to CHECK_CERTNO with certType "1" alongside the merchant and user codes. Only a "0000" reply
 * opens ResetPasswordActivity; other replies show the server message or a fallback toast.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

import java.io.IOException;

import okhttp3.Request;

public class PutInIDNOActivity extends MyBaseActivity{

    private EditText et_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_putin_id_no;
    }

    @Override
    public void initView() {
        setTitleName("输入证件号码");
        et_code = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_commit_code).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.btn_commit_code) {
            String code = et_code.getText().toString().trim();
            // The number is trimmed first, so input of only spaces counts as empty and never
            // reaches the server.
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入证件号码", Toast.LENGTH_SHORT).show();
                return;
            }
            checkIdCode(code);
        }
    }

    private void checkIdCode(String code) {
        showLoaddingDialog();
        JSONObject params2 = new JSONObject();
        params2.put("mchCode", EW_Constant.MCH_CODE);
        params2.put("sysUserCode", EW_Constant.getSysUserCode());
        params2.put("certType", "1");
        // The document number is sent as typed, without hashing.
        params2.put("certNo", code);
        JSONObject params1 = new JSONObject();
        params1.put("data", params2);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.CHECK_CERTNO, params1, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(PutInIDNOActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is closed before the reply is parsed, so every branch below runs with
                // it already dismissed.
                dismissLoaddingDialog();
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                LogUtil.getInstance().e("bugtest111", response);
                if (requestResultInfo != null) {
                    if (requestResultInfo.getCode().equals("0000")) {
                        //成功之后跳转到重置密码
                        Toast.makeText(PutInIDNOActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        // Only this branch moves forward; on any failure the user stays here to
                        // correct the number and submit again.
                        startActivity(new Intent(PutInIDNOActivity.this, ResetPasswordActivity.class));
                        // Finishing removes this step from the back stack, so back from the reset
                        // screen skips it.
                        finish();
                    } else {
                        Toast.makeText(PutInIDNOActivity.this, requestResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PutInIDNOActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
