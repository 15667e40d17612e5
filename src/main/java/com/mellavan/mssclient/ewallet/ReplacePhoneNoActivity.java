/*
 * Collects the new phone number for a phone-number change, checks it locally, and asks the login
 * service whether the number may be used before moving on. A tap on the next button trims the
 * input and rejects empty or malformed numbers with a toast. Only then does it call isVipByMobile,
 * which shows the loading dialog and posts the request; both callbacks dismiss the dialog. A
 * response code of 2 is the only result that opens the SMS-code screen, passing the number in the
 * intent under the key that screen reads. Every other outcome leaves the user here with a toast.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.ResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.VerificationUtils;

import java.io.IOException;

import okhttp3.Request;

public class ReplacePhoneNoActivity extends MyBaseActivity {
    /**
     * Holds the number input; it is assigned in initView, so onClickEvent relies on initView
     * having run first.
     */
    private EditText et_phone_no;
    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_phone_no;
    }

    @Override
    public void initView() {
        setTitleName("变更手机号");
        et_phone_no = (EditText) findViewById(R.id.et_phone_no);
        Button btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Trimming first makes whitespace-only input count as empty, e.g. "   " becomes ""
                // and shows the empty-number prompt rather than reaching the format check.
                String phoneNo = et_phone_no.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNo)) {
                    Toast.makeText(this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format check is left to VerificationUtils.isMobile, and the request is sent
                // only once both checks pass, so the server never sees an empty or rejected
                // number.
                if (!VerificationUtils.isMobile(phoneNo)) {
                    Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                isVipByMobile(phoneNo);
                break;
        }
    }

    public void modifyCsrInfo(){
        showLoaddingDialog();
        //data = {"mchCode","sysUserCode","name","certNo"}
        JSONObject dataJson=new JSONObject();
        dataJson.put("mchCode",EW_Constant.MCH_CODE);
        dataJson.put("sysUserCode",EW_Constant.getSysUserCode());

        dataJson.put("name","张三");
        dataJson.put("certNo","110101199001011234");

        JSONObject requestJson=new JSONObject();
        requestJson.put("data",dataJson);
        OkhttpManager.getInstance().postNet("http://member.example/api/user/modifyCsrInfo", requestJson,
                new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ReplacePhoneNoActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                Log.e("bugtest11","onSuccess: "+e.toString());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                Log.e("bugtest11","onSuccess: "+response);
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if(requestResultInfo!=null){
                    if (!requestResultInfo.getCode().equals("0000")){
                        Toast.makeText(ReplacePhoneNoActivity.this,requestResultInfo.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }



    public void checkCsrCertInfoLegal(){
        showLoaddingDialog();
        //data = {"mchCode","sysUserCode"}
        JSONObject dataJson=new JSONObject();
        dataJson.put("mchCode",EW_Constant.MCH_CODE);
        dataJson.put("sysUserCode",EW_Constant.getSysUserCode());

        JSONObject requestJson=new JSONObject();
        requestJson.put("data",dataJson);

        OkhttpManager.getInstance().postNet("http://member.example/api/user/checkCsrCertInfoLegal", requestJson,
                new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(ReplacePhoneNoActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                Log.e("bugtest11","onSuccess: "+e.toString());
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                Log.e("bugtest11","onSuccess: "+response);
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if(requestResultInfo!=null){
                    if (!requestResultInfo.getCode().equals("0000")){
                        Toast.makeText(ReplacePhoneNoActivity.this,requestResultInfo.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Posts the number to the login service's HTTPService endpoint, where the serviceCode field
     * selects the operation and the data field carries its arguments. phoneNo is final so the
     * success callback can forward it to the next screen.
     */
    private void isVipByMobile(final String phoneNo) {
        // The dialog is shown before the request and dismissed first thing in both callbacks, so
        // every path out of the call closes it.
        showLoaddingDialog();
        //data={"mobile":mobile}
        JSONObject dataJson=new JSONObject();
        dataJson.put("mobile",phoneNo);
        JSONObject requestJson=new JSONObject();
        // On this endpoint data is the serialized JSON text of dataJson, not a nested object as in
        // the member-service requests above.
        requestJson.put("data",dataJson.toJSONString());
        requestJson.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjAppLoginService,isVipByMobile");

        OkhttpManager.getInstance().postNetNoEncrypt("http://login.example/wma/http/HTTPService.action", requestJson,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(ReplacePhoneNoActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        Log.e("bugtest","onSuccess: "+response);
                        ResultInfo resultInfo = JsonUtil.parseJsonToBean(response, ResultInfo.class);
                        if(resultInfo!=null){
                            // Code 2 is the only result that continues the flow; the number
                            // travels under the "phoneno" extra, which
                            // ReplacePhoneNoIdentifyingCodeActivity reads back with the same key.
                            if(resultInfo.getCode()==2){
                                Intent intent=new Intent(ReplacePhoneNoActivity.this,ReplacePhoneNoIdentifyingCodeActivity.class);
                                intent.putExtra("phoneno",phoneNo);
                                startActivity(intent);
                            }else if(resultInfo.getCode()==1){
                                Toast.makeText(ReplacePhoneNoActivity.this,resultInfo.getError(),Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(ReplacePhoneNoActivity.this,resultInfo.getSuccess(),Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(ReplacePhoneNoActivity.this,"获取验证码失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
