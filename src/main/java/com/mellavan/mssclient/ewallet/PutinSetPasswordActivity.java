/*
 * First step of setting the e-wallet payment password: the user types six digits, and the text is
 * trimmed and checked by VerifyPassword. If it passes, the password and the OpenEWalletInfo
 * received from the previous screen go to PutinConfirmPasswordActivity. A text watcher keeps the
 * commit button enabled only at exactly six characters, and onClickEvent handles the commit and
 * message-close clicks.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.OpenEWalletInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.VerifyPassword;

/**
 * 设置交易密码
 */

public class PutinSetPasswordActivity extends MyBaseActivity {


    private LinearLayout llo_message;
    private ImageView iv_message_cancel;
    //确认按钮
    private Button btn_commit;
    private EditText et_set_password;


    //openEWallet 参数信息类
    private OpenEWalletInfo openEWalletInfo;
    @Override
    public void initView() {

        // Passed on unchanged to the confirm screen, which uses it to build the account-opening
        // request.
        openEWalletInfo = getIntent().getParcelableExtra("openEWalletInfo");
        setTitleName("设置交易密码");


        llo_message = (LinearLayout) findViewById(R.id.llo_message);
        iv_message_cancel = (ImageView) findViewById(R.id.iv_message_cancel);
        iv_message_cancel.setOnClickListener(this);
        TextView tv_account_name = (TextView) findViewById(R.id.tv_account_name);
        // Same masking as the confirm screen: the first three characters, four asterisks, then
        // everything from index 9 on; it needs at least nine characters.
        String str = EW_Constant.getMobilePhone().substring(0, 3) + "****" + EW_Constant.getMobilePhone().substring(9, EW_Constant.getMobilePhone().length());
        tv_account_name.setText("请为账号" + str);


        et_set_password = (EditText) findViewById(R.id.et_set_password);
        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A length above six only warns; the button stays disabled for any length except six.
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (trim.length() > 6) {
                    Toast.makeText(PutinSetPasswordActivity.this, "密码长度不能超过6位数字", Toast.LENGTH_SHORT).show();
                }
                if (trim.length() == 6) {
                    btn_commit.setEnabled(true);
                } else {
                    btn_commit.setEnabled(false);
                }
            }
        });


        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId() == R.id.btn_commit){

            String pwdtFirst = et_set_password.getText().toString().trim();

            // A non-empty result from simpleVerifyPassword is the rejection reason; it is shown
            // and the click stops there.
            String simpleVerify = VerifyPassword.simpleVerifyPassword(pwdtFirst);
            if(!TextUtils.isEmpty(simpleVerify)){
                Toast.makeText(PutinSetPasswordActivity.this,""+simpleVerify,Toast.LENGTH_SHORT).show();
                return;
            }


            // The trimmed text goes to the confirm screen as pwdFirst. Because this screen
            // finishes here, the confirm screen always compares against the same first password
            // and cannot come back to this step.
            Intent intent = new Intent(this, PutinConfirmPasswordActivity.class);
            intent.putExtra("openEWalletInfo",openEWalletInfo);
            intent.putExtra("pwdFirst", pwdtFirst);
            startActivity(intent);
            finish();

        }else if(v.getId() == R.id.iv_message_cancel){
            // Only hides the banner; nothing in this screen shows it again.
            llo_message.setVisibility(View.GONE);
        }

    }
}
