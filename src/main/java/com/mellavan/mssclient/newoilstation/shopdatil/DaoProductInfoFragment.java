/*
 * Shows a product's detail page inside a WebView. onCreateView inflates the layout, and initWidget
 * reads the "id" argument and configures the WebView. It then requests the goods detail for that
 * id. On a successful response that carries data, the callback loads the detail's html URL. If
 * that URL is null or empty, it loads a fixed fallback address instead. The WebView client keeps
 * links the user taps inside the same WebView.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.newoilstation.GoodsMobileDetailBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DaoProductInfoFragment extends Fragment {

    /**
     * Static, so every instance shares it, and each newInstance call overwrites it with the latest
     * bundle.
     */
    public static Bundle mBundle;
    View mRootView;
    String url;
    /**
     * Static and shared like mBundle, so it holds the id of the most recently created fragment,
     * not necessarily this one's.
     */
    static String shopId;
    WebView webView;


    /**
     * The bundle and id are also kept in static fields, but each instance reads its own
     * arguments, which the system keeps when it recreates the fragment.
     */
    public static DaoProductInfoFragment newInstance(Bundle bundle) {
        mBundle = bundle;
        shopId = mBundle.getString("id");
        DaoProductInfoFragment fragment = new DaoProductInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ew_fragment_info, container, false);

        initWidget();

        return mRootView;

    }

    /**
     * initWebView must run before the request, because the response callback writes into webView.
     * The arguments must be set, as newInstance does, or getArguments returns null and getString
     * throws.
     */
    public void initWidget() {
        Bundle args = getArguments();
        url = args.getString("id");
        initWebView();
        //根据商品ID获取详情->拿到详情里的URL
        goodsmobiledetail(args.getString("id"));
    }

    void initWebView() {
        webView = (WebView) mRootView.findViewById(R.id.web_view_lll);
        WebSettings webSettings = webView.getSettings();
        // JavaScript stays off, so the detail page is rendered without running scripts.
        webSettings.setJavaScriptEnabled(false);
        // Together with overview mode, the wide viewport makes a page wider than the screen zoom
        // out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView,
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    //根据商品ID获取详情→拿到详情里的URL
    public void goodsmobiledetail(String id) {
        // The product id travels as the single request parameter "productid".
        OkhttpManager.Param param = new OkhttpManager.Param("productid", id);
        List<OkhttpManager.Param> params = new ArrayList<>();
        params.add(param);

        OkhttpManager.getInstance().getNetParams(EW_Constant.goodsmobiledetail, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                // fastjson maps the response body onto GoodsMobileDetailBean. When isSuccess is
                // false or data is null, nothing is loaded from this response.
                GoodsMobileDetailBean result = JSON.parseObject(response, GoodsMobileDetailBean.class);
                if (result.isSuccess()) {
                    GoodsMobileDetailBean.GoodsDetailItemBean goodsDetailItemBean = result.getData();
                    if (goodsDetailItemBean != null) {
                        // An html value of "" counts the same as null and falls through to the
                        // fallback address.
                        if (goodsDetailItemBean.getHtml() != null && !goodsDetailItemBean.getHtml().equals("")) {
                            webView.loadUrl(goodsDetailItemBean.getHtml());
                        } else {
                            webView.loadUrl("http://www.baidu.com");
                        }
                    }
                }
            }
        });
    }


}
