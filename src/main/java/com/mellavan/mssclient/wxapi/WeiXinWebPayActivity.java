package com.mellavan.mssclient.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

public class WeiXinWebPayActivity extends MyBaseActivity {

    private WebView webview;
    /**
     * Stays null until a URL containing the marker passes through shouldOverrideUrlLoading.
     */
    private String refreshUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixin_web_pay;
    }

    @Override
    public void initView() {
        setTitleName("蓝海能源加油钱包充值");
        String url = getIntent().getStringExtra("url");

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://wap")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.contains("0a90cb2dfdc0557cbeead3d6805bfe76")) {
                        // remembered so that onResume can reload this page
                        refreshUrl = url;
                    }
                } catch (Exception e) {
                }
                // The WebView loads every other URL itself, and so does a weixin link whose
                // startActivity call threw into the empty catch.
                return false;
            }
        });
        webview.loadUrl(url);
    }

    @Override
    protected void onResume() {
        // Each resume after the marker URL was seen reloads it, and nothing else moves this screen
        // forward.
        if (refreshUrl != null) {
            webview.loadUrl(refreshUrl);
        }
        super.onResume();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

}
