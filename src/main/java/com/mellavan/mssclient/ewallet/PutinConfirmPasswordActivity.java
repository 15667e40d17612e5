/*
 * Second step of setting the e-wallet payment password: the user retypes the six-digit password,
 * and if it matches the one passed from the first step, the account-opening request is sent.
 * initView reads the first password and the OpenEWalletInfo from the launching Intent.
 * requestOpenEWallet uses both to build the JSON body and posts it through OkhttpManager. On a
 * "0000" reply it shows a success dialog, posts to EventBus and closes both this screen and the
 * registration screen.
 */
package com.mellavan.mssclient.ewallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.OpenEWalletInfo;
import com.mellavan.mssclient.bean.RefreshMainPager;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.MD5Utils;
import com.mellavan.mssclient.utils.UtilSoftKeyBoard;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 再次设置交易密码
 */

public class PutinConfirmPasswordActivity extends MyBaseActivity {

    // 第一次输入支付密码
    private String pwdFirst;
    /**
     * The text watcher enables this button only while the field holds exactly six characters; a
     * click runs the comparison in onClickEvent.
     */
    private Button btn_commit_again;
    private EditText et_set_password;

    //openEWallet 参数信息类
    private OpenEWalletInfo openEWalletInfo;


    private LinearLayout llo_message;
    private ImageView iv_message_cancel;
    private PromptDialog promptDialog;

    @Override
    public void initView() {
        // Both extras come from PutinSetPasswordActivity; pwdFirst is the trimmed text entered
        // there, and it is this value, not the retyped text, that gets sent.
        pwdFirst = getIntent().getStringExtra("pwdFirst");

        openEWalletInfo = getIntent().getParcelableExtra("openEWalletInfo");

        promptDialog = new PromptDialog(this);
        setTitleName("确认支付密码");

        // Configures the shared builder that the showSuccess call uses after the account opens.
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);

        llo_message = (LinearLayout) findViewById(R.id.llo_message);
        iv_message_cancel = (ImageView) findViewById(R.id.iv_message_cancel);
        iv_message_cancel.setOnClickListener(this);
        TextView tv_account_name = (TextView) findViewById(R.id.tv_account_name);
        // Masks the stored phone number as the first three characters, four asterisks, then
        // everything from index 9 on, so an 11-character number shows only its last two
        // characters; the number needs at least nine characters or substring throws.
        String str = EW_Constant.getMobilePhone().substring(0, 3) + "****" + EW_Constant.getMobilePhone().substring(9, EW_Constant.getMobilePhone().length());
        tv_account_name.setText("请再次输入" + str);

        et_set_password = (EditText) findViewById(R.id.et_set_password);
        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit. A length above six only warns and does not cut the text. Any
            // length other than six, including empty, keeps the button disabled.
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (trim.length() > 6) {
                    Toast.makeText(PutinConfirmPasswordActivity.this, "密码长度不能超过6位数字", Toast.LENGTH_SHORT).show();
                }
                if (trim.length() == 6) {
                    btn_commit_again.setEnabled(true);
                } else {
                    btn_commit_again.setEnabled(false);
                }
            }
        });
        btn_commit_again = (Button) findViewById(R.id.btn_commit_again);
        btn_commit_again.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_password;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_commit_again) {

            // Compares the raw retyped text, untrimmed, with the first password; on a mismatch the
            // field is left as it is and nothing is sent.
            if (et_set_password.getText().toString().equals(pwdFirst)) {
                UtilSoftKeyBoard.hideSoftKeyBoard(this);

                requestOpenEWallet(pwdFirst);

            } else {
                Toast.makeText(this, "两次密码输入不一致，请重新输入！", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.iv_message_cancel) {
            llo_message.setVisibility(View.GONE);
        }
    }



    /**
     * Builds the body as {"data": {account fields, "appId", "pwdData": {"password": ...}}} and
     * posts it; the loading dialog shown first is dismissed in both callbacks.
     */
    private void requestOpenEWallet(String pwdFirst) {
        showLoaddingDialog();
        JSONObject openEWalletObj = new JSONObject();
        openEWalletObj.put("mchCode", openEWalletInfo.getMchCode());
        openEWalletObj.put("sysUserCode", openEWalletInfo.getSysUserCode());
        openEWalletObj.put("name", openEWalletInfo.getName());
        openEWalletObj.put("mobilePhone", openEWalletInfo.getMobilePhone());
        // certType is sent as a number, so the selected cert code must be a numeric string or
        // Integer.valueOf throws NumberFormatException before any request goes out.
        openEWalletObj.put("certType", Integer.valueOf(openEWalletInfo.getSelectCertCode()));
        openEWalletObj.put("certNo", openEWalletInfo.getCertNo());
        openEWalletObj.put("deviceId", openEWalletInfo.getDeviceId());
        openEWalletObj.put("appId", EW_Constant.APP_ID);
        JSONObject pwdData = new JSONObject();
        // Only the output of MD5Utils.md5 is placed in the body, not the typed digits.
        pwdData.put("password", MD5Utils.md5(pwdFirst));
        openEWalletObj.put("pwdData", pwdData);
        JSONObject params = new JSONObject();
        params.put("data", openEWalletObj);



        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.OPEN_ACCOUNT, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException er) {
                // A transport failure shows the exception text and leaves the screen open, so the
                // user can submit again.
                dismissLoaddingDialog();
                Toast.makeText(PutinConfirmPasswordActivity.this, er.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("bugtest", "onSuccess: " + response);
                dismissLoaddingDialog();
                // Only the code and msg of the reply are read. "0000" means the account was
                // opened; any other code shows the server's message and keeps the screen open.
                RequestResultInfo resultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                if (resultInfo.getCode().equals("0000")) {
                    promptDialog.showSuccess("开通成功");
                    // The one-second delay lets the success dialog show before the screens close.
                    btn_commit_again.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Posts RefreshMainPager to any EventBus subscribers and sets
                                    // the shared isOpened flag. RegistEWalletActivity.instance is
                                    // dereferenced without a null check, so it must still be set
                                    // at this point.
                                    EventBus.getDefault().post(new RefreshMainPager());
                                    EW_Constant.isOpened = true;
                                    RegistEWalletActivity.instance.finish();
                                    PutinConfirmPasswordActivity.this.finish();
                                }
                            });
                        }
                    }, 1000);
                } else {
                    Toast.makeText(PutinConfirmPasswordActivity.this, resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
