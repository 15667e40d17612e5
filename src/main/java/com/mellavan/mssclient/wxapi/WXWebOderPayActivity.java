package com.mellavan.mssclient.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.PaySuccessActivity;
import com.mellavan.mssclient.ui.MyBaseActivity;

public class WXWebOderPayActivity extends MyBaseActivity {

    private WebView webview;
    private String refreshUrl;
    /**
     * Stays true until the first onResume completes, so the resume that comes with launching does
     * not count as a return from the payment app.
     */
    private boolean isFirst = true;

    private String billNo;
    private AddOilPullinInfo addOilPullinInfo;
    private int oneKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixin_web_pay;
    }

    @Override
    public void initView() {
        setTitleName("支付");
        String url = getIntent().getStringExtra("url");
        billNo = getIntent().getStringExtra("billNo");
        addOilPullinInfo = getIntent().getParcelableExtra("addOilPullinInfo");
        // When the extra is absent, oneKey falls back to 0, and that 0 is what gets forwarded.
        oneKey = getIntent().getIntExtra("oneKey", 0);

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Page scripts reach ResponseH5 under the name CustInfoInvoke, for example by calling
        // CustInfoInvoke.payResult().
        webview.addJavascriptInterface(new ResponseH5(), "CustInfoInvoke");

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
                // Any other URL is loaded by the WebView itself. If startActivity throws, for
                // instance ActivityNotFoundException when no app handles the scheme, the empty
                // catch swallows it and the link ends up here as well.
                return false;
            }
        });
        webview.loadUrl(url);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

    /**
     * Runs when the page calls it, on the WebView's JavaScript thread rather than the main thread.
     */
    public class ResponseH5 {
        @JavascriptInterface
        public void payResult() {
            Intent intent = new Intent(WXWebOderPayActivity.this, PaySuccessActivity.class);
            intent.putExtra("billNo", billNo);
            intent.putExtra("oneKey", oneKey);
            intent.putExtra("addOilPullinInfo", addOilPullinInfo);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Stays null until shouldOverrideUrlLoading has seen a URL with the marker; from then on
        // every resume reloads that page.
        if (refreshUrl != null) {
            webview.loadUrl(refreshUrl);
        }
        super.onResume();
        // Trace: at launch onResume runs with isFirst true and nothing happens. After the user
        // goes to the weixin app and comes back, isFirst is false, so PaySuccessActivity opens
        // without checking any result from the page.
        if (!isFirst) {
            Intent intent = new Intent(WXWebOderPayActivity.this, PaySuccessActivity.class);
            intent.putExtra("billNo", billNo);
            intent.putExtra("oneKey", oneKey);
            intent.putExtra("addOilPullinInfo", addOilPullinInfo);
            startActivity(intent);
            finish();
        }
        isFirst = false;
    }

}
