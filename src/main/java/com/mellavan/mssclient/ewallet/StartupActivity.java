/*
 * Shows a splash screen with the app's version name, then after a short pause opens the e-wallet
 * login screen and finishes itself so Back does not return to the splash.
 */
package com.mellavan.mssclient.ewallet;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.AppUtils;

/**
 * 启动页面
 */
public class StartupActivity extends MyBaseActivity {

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_up;
    }

    @Override
    public void initView() {
        TextView tv_version_name = (TextView) findViewById(R.id.tv_version_name);
        // The version text comes from AppUtils, using this activity as the context.
        tv_version_name.setText("应用版本：" + AppUtils.getVersionName(this));
    }

    @Override
    public void initData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The 500 ms sleep runs on a worker thread, so the splash stays visible without
                // blocking the UI thread; the login screen opens only after it.
                SystemClock.sleep(500);
                Intent intent = new Intent(StartupActivity.this, EWalletLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }).start();
    }
}
