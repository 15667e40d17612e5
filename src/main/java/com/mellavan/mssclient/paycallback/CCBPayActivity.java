/*
 * Hosts a WebView that loads a bank payment page and watches its navigation, either handing off to
 * the bank's app or closing when the page reaches the return address. onCreate reads the order
 * extras, builds the views through initView, asks IPUtil for the device IP, and then loads the
 * URL. initView must run before loadUrl because it assigns webView, dialog and progressBar, which
 * the WebView callbacks use. The loading dialog and the progress bar follow page progress. Each
 * intercepted URL either ends the activity or shows a toast.
 */
package com.mellavan.mssclient.paycallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ccb.ccbnetpay.util.IPUtil;
import com.mellavan.mssclient.R;

public class CCBPayActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private ProgressDialog dialog;
    /**
     * Only the IPUtil success callback fills this; until that callback runs, it stays empty.
     */
    private String ipstr = "";
    /**
     * This default is used when the "payment" extra is absent, and the check below treats it as
     * invalid.
     */
    private double payment = 0.00;
    private String orderid;
    private String proinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccb_pay);
        //getIntent传进来的参数
        payment = getIntent().getDoubleExtra("payment", payment);
        orderid = getIntent().getStringExtra("orderid");
        proinfo = getIntent().getStringExtra("proinfo");
        // Any amount below one cent counts as bad data, including the 0.00 default; for example,
        // 0.005 fails and 0.01 passes.
        if(payment < 0.01){
            showToast("数据错误");
            finish();
        }
        initView();
        //获取手机ip地址
        IPUtil.getIPAddress(new IPUtil.GetPhoneIPListener() {
            @Override
            public void success(String s) {
                ipstr = s;
            }

            @Override
            public void failed(String s) {

            }
        });
        Toast.makeText(this,"clientip="+ipstr,Toast.LENGTH_SHORT).show();
        //建行支付地址（固定的测试订单）
        String url = "https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?MERCHANTID=MERCHANT_ID_PLACEHOLDER&POSID=POS_ID_PLACEHOLDER&BRANCHID=110000000&ORDERID=123456&PAYMENT=1.0&CURCODE=01&TXCODE=520100&REMARK1=&REMARK2=&TYPE=1&GATEWAY=&CLIENTIP=&REGINFO=&PROINFO=%u7535%u8111&REFERER=&THIRDAPPINFO=ccbpaydemotestpay&MAC=MAC_PLACEHOLDER";
        Log.w("111","url: " + url);
        webView.loadUrl(url);
    }

    /**
     * Wires the WebView, the loading dialog and the progress bar together; onCreate calls this
     * before loading any URL.
     */
    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("支付数据加载中");
        progressBar = findViewById(R.id.pay_progressBar);
        webView = findViewById(R.id.pay_webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(false);//不允许访问文件数据
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//不显示放大缩小的按钮
        webView.requestFocusFromTouch();
        // The dialog is shown before any page starts loading, and onProgressChanged dismisses it
        // once progress reaches 100.
        dialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The app handoff happens only when the package manager returns a launch intent
                // for the package checked below; otherwise the user just sees a toast and stays on
                // the page.
                if (url.startsWith("mbspay:")) {
                    //判断手机是否装有对应的支付App, com.chinamworld.main
                    if (getPackageManager().getLaunchIntentForPackage("com.chinamworld.main") != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        finish();
                    }else{
                        //未安装建行app
                        showToast("未安装建行app");
                    }
                    // Returns true even when the app is absent, so the WebView never tries to load
                    // the custom scheme itself.
                    return true;
                }
                if (url.startsWith("手机网页支付回馈网址")) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Strips the prefix and the '?' so that only the query part remains; for
                    // example, "<prefix>?SUCCESS=Y" becomes "SUCCESS=Y", which is then shown as a
                    // toast.
                    String returnmessage = url.replace("手机网页支付回馈网址?", "");
                    Toast.makeText(CCBPayActivity.this,returnmessage,Toast.LENGTH_SHORT).show();
                    finish();
                    return true;
                }
                return false;
            }
        });

        webView.setInitialScale(100);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The dialog is shown again only when the bar was hidden, which is the first
                // progress report of a new load after an earlier load reached 100.
                if (progress < 100) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (progressBar.getVisibility() != View.GONE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Delegates to the utilcode library's ToastUtils, which is a different class from the app's
     * own ToastUtils used elsewhere.
     */
    private void showToast(String msg){
        ToastUtils.showShort(msg);
    }
}
