/*
 * Shows a banner's target page by loading the imgUrl of the BannerInfo in the "bannerinfo" extra
 * into a WebView. All the work happens in initView; initData and the click handler do nothing.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.BannerInfo;
import com.mellavan.mssclient.ui.MyBaseActivity;

/**
 * The page a tapped banner links to: the imgUrl of the BannerInfo in the "bannerinfo" extra.
 */
public class EWBannerDetailActivity extends MyBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ew_activity_banner_detail;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.banner_detail));
        BannerInfo bannerInfo = getIntent().getParcelableExtra("bannerinfo");
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps links tapped on the page inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bannerInfo.getImgUrl());
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
