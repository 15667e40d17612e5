/*
 * Collects a user's name, ID number and payment password to open an e-wallet account, then makes
 * two chained server calls. Tapping next checks the fields and the agreement checkbox, packs the
 * input into an OpenEWalletInfo and passes it to safvCertCheck. Only a "0000" reply from that
 * check leads to requestOpenEWallet, and only that call's own "0000" reply moves on to
 * EWOpenAccountSecondStepViewController. One loading dialog spans both calls: it is shown before
 * the first request and dismissed on each failure path or when the second reply arrives. The
 * checkbox handler and the validation step share the isChecked flag.
 */
package com.mellavan.mssclient.refuelcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.OpenEWalletInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.RegistUserAgreementActivity;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DeviceUtils;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.SystemUtil;

import java.io.IOException;

import okhttp3.Request;

public class EWOpenAccountFirstStepViewController extends MyBaseActivity{
    private Context context;
    private TextView tv_cancel,tv_next;
    private EditText ed_ew_type,ed_ew_name,ed_ew_code,ed_ew_psw;

    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox; each tap
     * flips the flag and swaps the checkbox image to match.
     */
    private boolean isChecked=true;
    TextView tv_agree_xieyi ;
    private ImageView checked;

    @Override
    public int getLayoutId() {
        return R.layout.ewopen_account_first_layout;
    }

    @Override
    public void initView() {

        // Kept in a field so the anonymous listeners and network callbacks can reach the activity,
        // since inside them this is the inner class.
        context=EWOpenAccountFirstStepViewController.this;

        ed_ew_type= findViewById(R.id.ed_ew_type);
        ed_ew_name= findViewById(R.id.ed_ew_name);
        ed_ew_code= findViewById(R.id.ed_ew_code);
        ed_ew_psw=  findViewById(R.id.ed_ew_psw);
        tv_cancel=  findViewById(R.id.tv_cancel);
        tv_agree_xieyi= findViewById(R.id.tv_agree_xieyi);
        checked= findViewById(R.id.cb_box);
        tv_next=findViewById(R.id.tv_next);
        tv_cancel.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // The type field is display-only; onClickEvent never reads it, and the certificate type
        // sent is always 1.
        ed_ew_type.setEnabled(false);

        //是否接受协议
        checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isChecked){
                    checked.setImageResource(R.drawable.checked_empty);
                    isChecked =false;
                }else{
                    checked.setImageResource(R.drawable.checked);
                    isChecked =true;
                }
            }
        });
        //查看协议
        tv_agree_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, RegistUserAgreementActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public void initData() {

    }


    /**
     * Handles clicks on tv_cancel and tv_next, the two views given this as their listener in
     * initView.
     */
    @Override
    protected void onClickEvent(View view) {
        if(view.getId()==R.id.tv_cancel){
            finish();
        }else if(view.getId()==R.id.tv_next){
            // Input is trimmed, so a field holding only spaces counts as empty and is rejected
            // below.
            String name=ed_ew_name.getText().toString().trim();
            String certCode=ed_ew_code.getText().toString().trim();
            String password=ed_ew_psw.getText().toString().trim();
            // Checks run in order (name, ID number, password, agreement) and return at the first
            // failure, so the user sees one message at a time.
            if(TextUtils.isEmpty(name)){
                Toast.makeText(EWOpenAccountFirstStepViewController.this,"请输入真实姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(certCode)){
                Toast.makeText(EWOpenAccountFirstStepViewController.this,"请输入证件号码",Toast.LENGTH_SHORT).show();
                return;
            }

            if(TextUtils.isEmpty(password)){
                Toast.makeText(EWOpenAccountFirstStepViewController.this,"请输入6位数字支付密码",Toast.LENGTH_SHORT).show();
                return;
            }else if (password.length()<6){
                Toast.makeText(EWOpenAccountFirstStepViewController.this,"请输入6位数字支付密码",Toast.LENGTH_SHORT).show();
                return;
            }
            if(!isChecked){
                Toast.makeText(EWOpenAccountFirstStepViewController.this,"请阅读并同意协议",Toast.LENGTH_SHORT).show();
                return;
            }

            OpenEWalletInfo openEWalletInfo=new OpenEWalletInfo();
            openEWalletInfo.setName(name);
            openEWalletInfo.setMobilePhone(EW_Constant.getMobilePhone());
            // Certificate type is fixed at 1 and is later sent as certType in requestOpenEWallet.
            openEWalletInfo.setSelectCertCode(1);
            openEWalletInfo.setCertNo(certCode);
            // The device ID and merchant code are unused by the identity check and go only into
            // the open-account request.
            openEWalletInfo.setDeviceId(DeviceUtils.getUniqueId(this));
            openEWalletInfo.setMchCode(EW_Constant.MCH_CODE);
            openEWalletInfo.setSysUserCode(EW_Constant.getSysUserCode());
            // The bean holds the plain password; it is hashed only when requestOpenEWallet builds
            // its body.
            openEWalletInfo.setPassword(password);
            //实名认证接口
            safvCertCheck(openEWalletInfo);
        }
    }

    /**
     * Sends name, ID number and phone wrapped under "data". On success it hands the same bean to
     * requestOpenEWallet without dismissing the dialog, so loading stays visible across both
     * requests.
     */
    private void safvCertCheck(final OpenEWalletInfo openEWalletInfo) {
        showLoaddingDialog();

        JSONObject data = new JSONObject();
        data.put("userName", openEWalletInfo.getName());
        data.put("certNo", openEWalletInfo.getCertNo());
        // The phone comes from EW_Constant again rather than the bean, which is the same source
        // onClickEvent used.
        data.put("mobilePhone", EW_Constant.getMobilePhone());
        JSONObject jb = new JSONObject();
        jb.put("data", data);

        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.SAFV_CERT_CHECK, jb, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                // A transport failure shows the exception text itself, not a server message.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (requestResultInfo != null) {
                    // A parsed reply with any other code shows the server's msg; a reply that
                    // fails to parse falls through to the generic message below.
                    if (requestResultInfo.getCode().equals("0000")) {
                        requestOpenEWallet(openEWalletInfo);
                    } else {
                        dismissLoaddingDialog();
                        Toast.makeText(context, requestResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissLoaddingDialog();
                    Toast.makeText(context, "实名认证失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the account-opening body from the bean plus the app ID, nests the hashed password and
     * a device summary inside it, and posts it under "data".
     */
    private void requestOpenEWallet(final OpenEWalletInfo openEWalletInfo) {
        //1. 请求参数
        JSONObject dataJson = new JSONObject();
        dataJson.put("mchCode", openEWalletInfo.getMchCode());
        dataJson.put("sysUserCode", openEWalletInfo.getSysUserCode());
        dataJson.put("name", openEWalletInfo.getName());
        dataJson.put("mobilePhone", openEWalletInfo.getMobilePhone());
        dataJson.put("certType", openEWalletInfo.getSelectCertCode());
        dataJson.put("certNo", openEWalletInfo.getCertNo());
        dataJson.put("deviceId", openEWalletInfo.getDeviceId());
        dataJson.put("appId", EW_Constant.APP_ID);
        //2. 密码数据 pwdData
        JSONObject dataJson2 = new JSONObject();
        // Only the MD5 digest of the password leaves the device, nested one level down under
        // pwdData.
        dataJson2.put("password", MD5Utils.md5(openEWalletInfo.getPassword())); // 把需要转换的字符串作为参数传入并返回MD5值
        dataJson.put("pwdData", dataJson2);

        //3. deviceInfo
        String deviceInfo = SystemUtil.getIPAddress(this) + "," + SystemUtil.getDeviceBrand() + ","
                + SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion() + "," + "android";
        dataJson.put("deviceInfo", deviceInfo);

        JSONObject jb = new JSONObject();
        jb.put("data", dataJson);

        //4. 网络请求
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.OPEN_ACCOUNT, jb, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("bugtest", "onSuccess: "+response);
                // Dismissed before parsing, so the dialog closes on every reply, whether success,
                // error code or unparsable.
                dismissLoaddingDialog();
                RequestResultInfo requestResult = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (requestResult != null && "0000".equals(requestResult.getCode())) {
                    Toast.makeText(context, "开通成功", Toast.LENGTH_SHORT).show();
                    //进入电子账户开通页面2
                    Intent intent=new Intent(context, EWOpenAccountSecondStepViewController.class);
                    startActivity(intent);
                    // Closing this screen after starting step two leaves it out of the back stack.
                    finish();
                } else {
                    // A null parse result shows a generic failure text instead of a server
                    // message.
                    Toast.makeText(context, requestResult != null ? requestResult.getMsg() : "开通失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //返回键不能关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the cancel button is the only way to leave; other keys
        // go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
