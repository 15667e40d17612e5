/*
 * Collects a real name, certificate number and a payment password entered twice, checks them on
 * the device, then opens the wallet through two chained network calls: a name and certificate
 * check whose "0000" code starts the account-opening request. When the launching intent carries
 * extras, initData first stores the supplied userId and phone number in shared preferences and
 * calls login, which fetches the member record and stores its card number, name and level fields.
 * A one-time guide overlay stays visible until tapped, tracked by the "isFirstOpen" preference.
 * One loading dialog spans both chained requests and is dismissed on each failure path or after
 * the final response.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.OpenEWalletInfo;
import com.mellavan.mssclient.bean.RefreshMainPager;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.UserInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.DeviceUtils;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.SystemUtil;
import com.mellavan.mssclient.utils.ToastUtils;
import com.mellavan.mssclient.utils.VerifyPassword;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * description：注册加油钱包
 */

public class RegistEWalletActivity extends MyBaseActivity {
    private EditText et_input_pwd, et_input_confirm_pwd, et_id_number,et_name;
    private Button btn_opening_ew;
    private ImageView iv_input_pwd, iv_input_confirm_pwd;
    private CheckBox cb_box;
    private String[] idType = {"身份证", "军官证", "护照"};
    /**
     * Sent unchanged as certType in the opening request; nothing in this class changes it from 1.
     */
    private int selectPosition = 1;
    /**
     * Static reference set in initView; the success handler in requestOpenEWallet calls finish on
     * it as well as on this.
     */
    public static RegistEWalletActivity instance;
    /**
     * Each flag flips on every tap of its eye icon: when true the next tap shows the text, when
     * false the next tap masks it.
     */
    private boolean isSeePwd = false, isSeeConfirmPwd = false;
    private View layout_guide;
    private PromptDialog promptDialog;
    /**
     * Set to true as soon as the launching intent carries any extras.
     */
    private boolean isJinHeOpen = false;

    @Override
    public void initView() {
        instance = this;
        setTitleName("开通加油钱包");
        promptDialog = new PromptDialog(this);
        // Configures the prompt dialog used for the success message in requestOpenEWallet.
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        btn_opening_ew = (Button) findViewById(R.id.btn_opening_ew);
        et_input_pwd = (EditText) findViewById(R.id.et_input_pwd);
        et_input_confirm_pwd = (EditText) findViewById(R.id.et_input_confirm_pwd);
        et_id_number = (EditText) findViewById(R.id.et_id_number);
        et_name = (EditText) findViewById(R.id.et_name);
        cb_box = (CheckBox) findViewById(R.id.cb_box);
        layout_guide = findViewById(R.id.layout_guide);
        iv_input_pwd = (ImageView) findViewById(R.id.iv_input_pwd);
        iv_input_confirm_pwd = (ImageView) findViewById(R.id.iv_input_confirm_pwd);
        findViewById(R.id.llo_agree_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_agree_xieyi).setOnClickListener(this);
        iv_input_pwd.setOnClickListener(this);
        iv_input_confirm_pwd.setOnClickListener(this);
        btn_opening_ew.setOnClickListener(this);
        layout_guide.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults to true when nothing is stored, so the guide shows until the overlay tap in
        // onClickEvent stores false.
        Boolean isFirstOpen = (Boolean) EWSharedPreferencesUtil.getData("isFirstOpen", true);
        if (isFirstOpen) {
            layout_guide.setVisibility(View.VISIBLE);
        } else {
            layout_guide.setVisibility(View.GONE);
        }
       // May finish the activity straight away if the intent extras lack a userId or phone number.
       getUserInfo();
    }

    /**
     * 判断是金禾接入还是正常开通，接入的话就获取userId,phoneNumber，
     * 去那用户信息sysuercode
     */
    private void getUserInfo(){
        if (getIntent()==null){
            return;
        }
        // Without extras nothing is stored and login is not called; any extras at all switch to
        // the access path below.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null) {
            isJinHeOpen=true;
            String phoneNumber = bundle.getString("phoneNumber");
            String userId= bundle.getString("userId");
            if (TextUtils.isEmpty(userId)){
                ToastUtils.showToast_long(RegistEWalletActivity.this,"没有获取到userId");
                finish();
                return;
            }
            // Stored before the phone check, so the userId persists even when the activity then
            // finishes for a missing phone number.
            EWSharedPreferencesUtil.putData("userid", userId);
            // login runs only when both userId and phone number are present.
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                EWSharedPreferencesUtil.putData("mobilephone", phoneNumber);
                login();
            } else {
                ToastUtils.showToast_long(RegistEWalletActivity.this,"没有获取到手机号码");
                finish();
            }
        }
    }
 /**
  * Shows the loading dialog and posts the user id, wrapped as a JSON string under "data" next to a
  * serviceCode, without encryption; a response code of "1" shows the server's error text and
  * finishes, otherwise the "success" field is parsed into UserInfo and its fields are stored.
  */
 public void login() {
        showLoaddingDialog();
        JSONObject data = new JSONObject();
        data.put("userid", EW_Constant.getUserId());

        JSONObject params = new JSONObject();
        // The inner object is serialised to a string here, whereas the two wallet requests below
        // nest the JSON object itself.
        params.put("data", data.toJSONString());
        params.put("serviceCode", "com.ptpec.mobile.service.bjhttp.ToMobileFromCmiMemInfoService,findMemDetail");
        LogUtil.getInstance().e("bugtest","login: "+ params.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, params,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(RegistEWalletActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String response) {
                        dismissLoaddingDialog();
                        LogUtil.getInstance().e("bugtest",response);
                        try {
                            JSONObject object = JSON.parseObject(response);
                            // If the response has no code field, getString returns null and equals
                            // throws; the catch below then shows the raw response and finishes.
                            if (object.getString("code").equals("1")) {
                                dismissLoaddingDialog();
                                Toast.makeText(RegistEWalletActivity.this,  object.getString("error"), Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                UserInfo userInfo = JsonUtil.parseJsonToBean(object.getString("success"), UserInfo.class);
                                LogUtil.getInstance().e("bugtest",userInfo.toString());
                                // An empty card number ends the screen before any of the four
                                // preferences is written.
                                if (TextUtils.isEmpty(userInfo.getMemcardnum())) {
                                    Toast.makeText(RegistEWalletActivity.this, "没有获取到会员卡号，请重新进入或联系管理员",
                                            Toast.LENGTH_SHORT).show();
                                    finish();
                                    return;
                                }
                                // Written under fixed keys only after every earlier check has
                                // passed.
                                EWSharedPreferencesUtil.putData("sysusercode", userInfo.getMemcardnum());
                                EWSharedPreferencesUtil.putData("username", userInfo.getUsername());
                                EWSharedPreferencesUtil.putData("levelcode", userInfo.getLevelcode());
                                EWSharedPreferencesUtil.putData("levelname", userInfo.getLevelname());

                            }
                        } catch (Exception e) {
                        	dismissLoaddingDialog();
                            Toast.makeText(RegistEWalletActivity.this, response, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
	}
    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.layout_titlebar_left) {
            finish();
        } else if (v.getId() == R.id.btn_opening_ew) {
            // Spaces are removed inside the name as well as trimmed, so " A B " becomes "AB".
            String userName = et_name.getText().toString().trim().replace(" ","");
            String certNo = et_id_number.getText().toString().trim();
            String password = et_input_pwd.getText().toString().trim();
            String payPassword = et_input_confirm_pwd.getText().toString().trim();
            // trim never returns null, so only the isEmpty test can fail here.
            if (userName == null || userName.isEmpty()) {
                Toast.makeText(this,"请输入真实姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            if (certNo == null || certNo.isEmpty()) {
                Toast.makeText(this,"请输入证件号码",Toast.LENGTH_SHORT).show();
                return;
            }
            // Both fields must be non-empty before the strength check, which runs on the first
            // password only; the second is used only in the equality test.
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(RegistEWalletActivity.instance, "请输入6位数字支付密码", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(payPassword)) {
                Toast.makeText(RegistEWalletActivity.instance, "请再次输入6位数字支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // A non-empty result is treated as the error message, shown as is, and stops the flow;
            // an empty or null result means the password passed.
            String error = VerifyPassword.simpleVerifyPassword(password);
            //简单校验密码，不通过则提示错误信息
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(this,  error + "", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!password.equals(payPassword)) {
                Toast.makeText(RegistEWalletActivity.instance, "两次密码输入不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            // This is the state set by the agreement row handler below, which also swaps the
            // checkbox background.
            if (!cb_box.isChecked()) {
                Toast.makeText(this,"请阅读并同意协议",Toast.LENGTH_SHORT).show();
                return;
            }
            // Bundles the form values with the stored phone, device id, merchant code and sys user
            // code; the password stays plain in this object until requestOpenEWallet hashes it.
            OpenEWalletInfo openEWalletInfo = new OpenEWalletInfo();
            openEWalletInfo.setName(userName);
            openEWalletInfo.setMobilePhone(EW_Constant.getMobilePhone());
            openEWalletInfo.setSelectCertCode(selectPosition);
            openEWalletInfo.setCertNo(certNo);
            openEWalletInfo.setDeviceId(DeviceUtils.getUniqueId(this));
            openEWalletInfo.setMchCode(EW_Constant.MCH_CODE);
            openEWalletInfo.setSysUserCode(EW_Constant.getSysUserCode());
            openEWalletInfo.setPassword(password);
            safvCertCheck(openEWalletInfo);
        } else if (v.getId() == R.id.iv_input_pwd) {
            if (isSeePwd) {
                et_input_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_input_pwd.setImageResource(R.drawable.ew_icon_open_eye);
                isSeePwd = false;
            } else {
                et_input_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_input_pwd.setImageResource(R.drawable.ew_icon_close_eye);
                isSeePwd = true;
            }
        } else if (v.getId() == R.id.iv_input_confirm_pwd) {
            if (isSeeConfirmPwd) {
                et_input_confirm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_input_confirm_pwd.setImageResource(R.drawable.ew_icon_open_eye);
                isSeeConfirmPwd = false;
            } else {
                et_input_confirm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_input_confirm_pwd.setImageResource(R.drawable.ew_icon_close_eye);
                isSeeConfirmPwd = true;
            }
        } else if (v.getId() == R.id.llo_agree_xieyi) {
            // Tapping the row flips the checkbox in code and sets a matching background, keeping
            // the checked state and the drawable in step.
            if (cb_box.isChecked()) {
                cb_box.setChecked(false);
                cb_box.setBackgroundResource(R.drawable.ew_icon_open_normal);
            } else {
                cb_box.setChecked(true);
                cb_box.setBackgroundResource(R.drawable.ew_icon_open_selected);
            }
        } else if (v.getId() == R.id.tv_agree_xieyi) {
            startActivity(new Intent(this, RegistUserAgreementActivity.class));
        } else if (v.getId() == R.id.layout_guide) {
            // Also stores false so initData keeps the guide hidden on later visits.
            layout_guide.setVisibility(View.GONE);
            EWSharedPreferencesUtil.putData("isFirstOpen", false);
        }
    }

    /**
     * First of the two chained calls: posts name, certificate number and phone under "data"; code
     * "0000" hands the same info to requestOpenEWallet with the loading dialog still up, while any
     * other code or an unparsable response dismisses it and shows the server message or a fixed
     * failure text.
     */
    private void safvCertCheck(final OpenEWalletInfo openEWalletInfo) {
        showLoaddingDialog();
        JSONObject obj = new JSONObject();
        obj.put("userName", openEWalletInfo.getName());
        obj.put("certNo", openEWalletInfo.getCertNo());
        // Phone comes from EW_Constant directly; onClickEvent filled the info object's phone from
        // the same getter.
        obj.put("mobilePhone", EW_Constant.getMobilePhone());

        JSONObject objs = new JSONObject();
        objs.put("data", obj);
        //safv/certCheck 校验证件号和姓名
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.SAFV_CERT_CHECK, objs,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        dismissLoaddingDialog();
                        Toast.makeText(RegistEWalletActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.getInstance().e("bugtest", "onSuccess: " + response);
                        RequestResultInfo ewResult = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                        LogUtil.getInstance().e("bugtest111",response);
                        if (ewResult != null) {
                            if (ewResult.getCode().equals("0000")) {
                                // The dialog is left open here because requestOpenEWallet
                                // dismisses it when its own response arrives.
                                requestOpenEWallet(openEWalletInfo);
                            } else {
                                dismissLoaddingDialog();
                                Toast.makeText(RegistEWalletActivity.this, ewResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dismissLoaddingDialog();
                            Toast.makeText(RegistEWalletActivity.this,  "实名认证失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second chained call: builds the opening body from the identity fields, certType from
     * selectPosition, device id and app id, nests the MD5 hash of the password under pwdData, and
     * adds a deviceInfo string.
     */
    private void requestOpenEWallet(final OpenEWalletInfo openEWalletInfo) {

        JSONObject obj = new JSONObject();
        obj.put("mchCode", openEWalletInfo.getMchCode());
        obj.put("sysUserCode", openEWalletInfo.getSysUserCode());
        obj.put("name", openEWalletInfo.getName());
        obj.put("mobilePhone", openEWalletInfo.getMobilePhone());
        obj.put("certType", openEWalletInfo.getSelectCertCode());
        obj.put("certNo", openEWalletInfo.getCertNo());
        obj.put("deviceId", openEWalletInfo.getDeviceId());
        obj.put("appId", EW_Constant.APP_ID);

        JSONObject objData = new JSONObject();
        objData.put("password", MD5Utils.md5(openEWalletInfo.getPassword()));
        obj.put("pwdData", objData);
        obj.put("deviceInfo", SystemUtil.getIPAddress(this)+","+SystemUtil.getDeviceBrand()
                +","+ SystemUtil.getSystemModel()+","+SystemUtil.getSystemVersion()+",android");
        JSONObject objs = new JSONObject();
        objs.put("data", obj);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.OPEN_ACCOUNT, objs,
                new OkhttpManager.ResultCallback() {
                    @Override
                    public void onFailed(Request request, IOException e) {
                        // Network failure dismisses the dialog started in safvCertCheck and keeps
                        // the form open for another try.
                        dismissLoaddingDialog();
                        Toast.makeText(RegistEWalletActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.getInstance().e("bugtest", "onSuccess: " + response);
                        dismissLoaddingDialog();
                        RequestResultInfo ewResult = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                        // Success needs a parsed result with code "0000"; any other case shows the
                        // server message or a fixed failure text and leaves the form open.
                        if (ewResult != null && ewResult.getCode().equals("0000")) {
                            promptDialog.showSuccess("开通成功");
                            // The one-second delay lets the success prompt show before the screen
                            // closes.
                            btn_opening_ew.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RegistEWalletActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                          // Posts RefreshMainPager for subscribers and sets the
                                          // static EW_Constant.isOpened flag before closing.
                                          EventBus.getDefault().post(new RefreshMainPager());
                                            EW_Constant.isOpened=true;
                                            RegistEWalletActivity.instance.finish();
                                            RegistEWalletActivity.this.finish();
                                        }
                                    });
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(RegistEWalletActivity.this, ewResult != null ? ewResult.getMsg() : "开通失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //开通加油钱包界面销毁
        Intent intent = new Intent("PayResultBroadcaseReceiver");
        intent.putExtra("code", 9002);
        sendBroadcast(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opending_ewallet;
    }


}
