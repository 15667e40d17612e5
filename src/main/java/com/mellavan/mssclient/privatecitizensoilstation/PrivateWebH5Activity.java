package com.mellavan.mssclient.privatecitizensoilstation;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

/**
 * The private stations' H5 page of the "url" extra (民营加油订单, the order list), links opening in
 * the same page. PrivateWebH5PayActivity and RechargeWebH5Activity are the same screen for the
 * payment and recharge pages.
 */
public class PrivateWebH5Activity extends MyBaseActivity {

    protected WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_web_h5;
    }

    /**
     * Subclasses override this and loadPage; layout and settings stay shared.
     */
    protected String getTitleText() {
        return "民营加油订单";
    }

    @Override
    public void initView() {
        setTitleName(getTitleText());
        webview = (WebView) findViewById(R.id.webview);
        // The H5 pages need JavaScript and DOM storage. The wide viewport with overview mode fits
        // the page width to the screen.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // Loading comes last, so the settings above already apply to the first page.
        loadPage();
    }

    protected void loadPage() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
    }
}
