/*
 * Shows the wallet user agreement in a WebView with JavaScript enabled and closes when the agree
 * button is tapped; it returns no result, so the agreement checkbox on the opening screen is not
 * set by this screen.
 */
package com.mellavan.mssclient.ewallet;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

/**
 * Description: 注册协议
 */
public class RegistUserAgreementActivity extends MyBaseActivity {


    @Override
    public void initView() {
        setTitleName("加油钱包用户协议");
        findViewById(R.id.btn_agree).setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://statics.agreement.example/mobile/mobile/refuelPurseAgreement.html");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_agree) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist_user_agreement;
    }
}
