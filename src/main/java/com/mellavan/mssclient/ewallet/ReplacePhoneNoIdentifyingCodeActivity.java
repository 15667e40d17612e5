/*
 * Drives the rest of a phone-number change. When the screen opens it sends an SMS code to the new
 * number; it then verifies the code the user types and runs an identity check before updating the
 * number on two back ends. The chain runs through callbacks in a fixed order: checkVerifiCode, a
 * camera and storage permission check on API 23 and later, querySCKToken,
 * startAliFaceIdentification, updateMobile and finally modifyCsrInfo, which opens the success
 * screen. Each step starts the next only on its own success result, so a failure at any point
 * stops the chain before any later call. newPhoneNo, read once from the intent, is shared by every
 * request, and countDownTimer gates the resend button.
 */
package com.mellavan.mssclient.ewallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.RPSDK;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AliTokenInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.ResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;

import okhttp3.Request;

public class ReplacePhoneNoIdentifyingCodeActivity extends MyBaseActivity {
    private static final int RENLIAN_STATE = 2;
    private EditText et_identifying_code;
    private Button btn_get_sms_code;
    /**
     * Drives the resend button's countdown label and its disabled state.
     */
    private CountDownTimer countDownTimer;
    /**
     * The target number from the previous screen's "phoneno" extra; every request in this class
     * sends it.
     */
    private String newPhoneNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_phone_no_identifying_code;
    }

    @Override
    public void initView() {
        newPhoneNo = getIntent().getStringExtra("phoneno");
        setTitleName("变更手机号");
        TextView tv_phone_no = (TextView) findViewById(R.id.tv_phone_no);
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        btn_get_sms_code = (Button) findViewById(R.id.btn_get_sms_code);

        Button btn_next = (Button) findViewById(R.id.btn_next);
        btn_get_sms_code.setOnClickListener(this);
        // The label is only overwritten when a number arrived, so a missing extra leaves the
        // layout's own text in place.
        if(!TextUtils.isEmpty(newPhoneNo)){
            tv_phone_no.setText(newPhoneNo);
        }
        btn_next.setOnClickListener(this);
    }
    /**
     * Sends the first code as soon as the screen is set up, so the user does not have to tap
     * resend.
     */
    @Override
    public void initData() {
        //获取验证码
        getVerifiCode();
    }
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Only emptiness is checked locally; whether the code is correct is decided by the
                // server in checkVerifiCode.
                String smsCode = et_identifying_code.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkVerifiCode(smsCode);
                break;
            case R.id.btn_get_sms_code:
                // Sends another code; the countdown keeps this button disabled while a timer is
                // ticking.
                getVerifiCode();
                break;
        }
    }
    private void getVerifiCode() {
        showLoaddingDialog();
        //data={"data":mobile,"serviceCode":...}
        JSONObject dataJson = new JSONObject();
        // Unlike the other login-service calls, this body is sent as built: data holds the bare
        // number string, serviceCode sits beside it in the same object, and there is no outer
        // wrapper.
        dataJson.put("data", newPhoneNo);
        dataJson.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobileVerify");
        OkhttpManager.getInstance().postNetNoEncrypt("http://login.example/wma/http/HTTPService.action", dataJson,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        ResultInfo resultInfo = JsonUtil.parseJsonToBean(response, ResultInfo.class);
                        if (resultInfo != null) {
                            // Code 0 means the SMS was sent; any other code shows the server's
                            // success text field as the message.
                            if (resultInfo.getCode() == 0) {
                                Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                                // Runs for 120000 ms with a tick every 1000 ms. Each tick shows
                                // the whole seconds left by integer division, e.g. 45500 ms left
                                // shows 45, and keeps the button disabled until onFinish
                                // re-enables it with resend text.
                                countDownTimer = new CountDownTimer(120000L, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        btn_get_sms_code.setText(millisUntilFinished / 1000 + "秒后重发");
                                        btn_get_sms_code.setEnabled(false);
                                    }

                                    @Override
                                    public void onFinish() {
                                        btn_get_sms_code.setEnabled(true);
                                        btn_get_sms_code.setText("重新发送");
                                    }
                                }.start();
                            } else {
                                Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this, resultInfo.getSuccess(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // the timer only exists once a code has been sent successfully
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Asks the login service to check smsCode against newPhoneNo; on success it hands off to the
     * permission check or goes straight to querySCKToken.
     */
    private void checkVerifiCode(String smsCode) {
        showLoaddingDialog();
        //data={"phoneNo":mobile,"phoneCode":code}
        JSONObject dataJson = new JSONObject();
        dataJson.put("phoneNo", newPhoneNo);
        dataJson.put("phoneCode", smsCode);
        JSONObject requestJson = new JSONObject();
        // data is serialized to a JSON string here, matching the other HTTPService calls that wrap
        // their arguments.
        requestJson.put("data", dataJson.toJSONString());
        requestJson.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobilecodeVerify");
        OkhttpManager.getInstance().postNetNoEncrypt("http://login.example/wma/http/HTTPService.action", requestJson,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        // The response is read as a raw JSON object rather than a ResultInfo bean,
                        // with code taken as an Integer and error as a String.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        Integer code = (Integer) jsonObject.get("code");
                        if (code == 0) {
                            // Runtime permission checks only apply from API 23; below that,
                            // permissions are granted at install, so the token request goes out
                            // directly.
                            if (Build.VERSION.SDK_INT >= 23) {
                                showContacts();
                            } else {
                                querySCKToken();
                            }
                        } else {
                            String error = (String) jsonObject.get("error");
                            // An empty or missing error text shows no toast, leaving the user on
                            // this screen with no message.
                            if (!TextUtils.isEmpty(error)) {
                                Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
    /**
     * Fetches an encrypted token from the member service for the identity check. On "0000" the
     * data field is decrypted with the returned sysKey, mapped to AliTokenInfo, and its token is
     * handed to startAliFaceIdentification. Any other code, or a null bean, ends the flow once the
     * dialog is dismissed.
     */
    public void querySCKToken(){
        showLoaddingDialog();
        JSONObject dataJson=new JSONObject();
        dataJson.put("mchCode",EW_Constant.MCH_CODE);
        dataJson.put("sysUserCode",EW_Constant.getSysUserCode());
        JSONObject requestJson=new JSONObject();
        // Member-service requests nest data as an object and go through postNet, unlike the
        // HTTPService calls, which pass a JSON string to postNetNoEncrypt.
        requestJson.put("data",dataJson);
        OkhttpManager.getInstance().postNet("http://member.example/api/user/querySCKToken", requestJson,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                        Log.e("bugtest11","onSuccess: "+e.toString());
                    }
                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                        if(requestResultInfo!=null){
                            if (requestResultInfo.getCode().equals("0000")){
                                String data = DecryptEncryptUtil.decrypt(requestResultInfo.getSysKey(), requestResultInfo.getData());
                                AliTokenInfo aliTokenInfo = JsonUtil.parseJsonToBean(data, AliTokenInfo.class);
                                if(aliTokenInfo!=null){
                                    startAliFaceIdentification(aliTokenInfo.getToken());
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Continues to querySCKToken only when CAMERA and READ_EXTERNAL_STORAGE are both already
     * granted. Otherwise it requests both under request code 2, and the flow resumes in
     * onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    public void showContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启相关权限", Toast.LENGTH_SHORT).show();
            // Request code 2 must match the value tested in onRequestPermissionsResult, or a grant
            // would never resume the flow.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            //获取到权限
            querySCKToken();
        }
    }
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // grantResults follows the order of the requested array, so index 0 is the CAMERA
            // result; an empty array, as when the request is interrupted, is treated as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               //获取到了权限
                querySCKToken();
            } else {
                Toast.makeText(getApplicationContext(), "获取权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Starts RPSDK with the token and this activity. Only AUDIT_PASS moves on to updateMobile;
     * AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT and AUDIT_EXCEPTION are only logged, which leaves the
     * user on this screen.
     */
    public void startAliFaceIdentification(String token){
        RPSDK.start(token, this,
                new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT audit, String code,String message) {
                        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                            Log.e("bugtest11","onAuditResult: AUDIT_PASS");
                            //认证通过,更新手机号码
                           updateMobile();
                        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                            Log.e("bugtest11","onAuditResult: AUDIT_FAIL");
                        } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                            Log.e("bugtest11","onAuditResult: AUDIT_IN_AUDIT");
                        } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                            Log.e("bugtest11","onAuditResult: AUDIT_NOT");
                        } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                            Log.e("bugtest11", "onAuditResult: AUDIT_EXCEPTION");
                            //认证异常
                        }
                    }
                });
    }
    //更新手机号
    //data={"oldmobile":oldMobile,"newmobile":newMobile}
    public void updateMobile(){
        // Changes the number on the login service first, pairing the stored current number from
        // EW_Constant.getMobilePhone() with newPhoneNo; the member-service record is updated only
        // after this step reports code 0.
        showLoaddingDialog();
        JSONObject dataJson=new JSONObject();
        dataJson.put("oldmobile",EW_Constant.getMobilePhone());
        dataJson.put("newmobile",newPhoneNo);
        JSONObject requestJson =new JSONObject();
        requestJson.put("data",dataJson.toJSONString());
        requestJson.put("serviceCode","com.ptpec.mobile.service.bjhttp.BjAppLoginService,updateMobile");
        OkhttpManager.getInstance().postNetNoEncrypt("http://login.example/wma/http/HTTPService.action", requestJson,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugtest"+e.toString());
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugtest",response);

                        ResultInfo info = JsonUtil.parseJsonToBean(response, ResultInfo.class);
                        if(info!=null){
                            // Code 0 is the only success; any other code shows the server's error
                            // text and stops before the member record changes.
                            if(info.getCode()==0){
                                //成功，然后调用会员服务的接口
                                modifyCsrInfo();
                            }else{
                                Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this,info.getError(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
    /**
     * Final step: writes newPhoneNo as mobilePhone on the member-service record identified by
     * mchCode and sysUserCode.
     */
    public void modifyCsrInfo(){
        showLoaddingDialog();
        //data = {"mchCode","sysUserCode","mobilePhone"}
        JSONObject dataJson=new JSONObject();
        dataJson.put("mchCode",EW_Constant.MCH_CODE);
        dataJson.put("sysUserCode",EW_Constant.getSysUserCode());
        dataJson.put("mobilePhone",newPhoneNo);

        JSONObject requestJson=new JSONObject();
        requestJson.put("data",dataJson);
        OkhttpManager.getInstance().postNet("http://member.example/api/user/modifyCsrInfo", requestJson,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                        Log.e("bugtest11","onSuccess: "+e.toString());
                    }
                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        Log.e("bugtest11","onSuccess: "+response);
                        RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                        if(requestResultInfo!=null){
                            // Only "0000" counts as success and opens
                            // ReplacePhoneNoSuccessActivity; any other code shows the server's msg
                            // text.
                            if (requestResultInfo.getCode().equals("0000")){
                                Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this,"手机号码修改成功",Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(ReplacePhoneNoIdentifyingCodeActivity.this,ReplacePhoneNoSuccessActivity.class));
                            }else{
                                Toast.makeText(ReplacePhoneNoIdentifyingCodeActivity.this,requestResultInfo.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
