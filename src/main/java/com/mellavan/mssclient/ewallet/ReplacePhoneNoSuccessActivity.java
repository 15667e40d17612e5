/*
 * Confirms a finished phone-number change and sends the user back to sign in: tapping the login
 * button calls ViewManager.exitApp on this activity and then starts EWalletLoginActivity.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.ViewManager;

public class ReplacePhoneNoSuccessActivity extends MyBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_phone_no_success;
    }

    @Override
    public void initView() {
        setTitleName("变更成功");
        Button btn_new_phone_login = (Button) findViewById(R.id.btn_new_phone_login);
        btn_new_phone_login.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_new_phone_login:
                // exitApp is called before startActivity, so the login screen is launched from
                // this activity only after that call returns.
                ViewManager.getInstance().exitApp(ReplacePhoneNoSuccessActivity.this);
                startActivity(new Intent(ReplacePhoneNoSuccessActivity.this, EWalletLoginActivity.class));
                break;
        }
    }
}
