/*
 * Starts the WeChat pay web screen with a "url" extra and checks that the WebView loads it. It
 * then drives the screen's own WebViewClient with a weixin: link. The client must claim the link
 * by returning true and start an ACTION_VIEW activity whose data is exactly that link.
 */
package com.mellavan.mssclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mellavan.mssclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeiXinWebPayActivityTest {

    @Test
    public void loadsThePayPageAndHandsWeixinLinksToWeChat() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WeiXinWebPayActivity.class)
                .putExtra("url", "http://member.example/weixin/pay.html");
        Activity activity = Robolectric.buildActivity(WeiXinWebPayActivity.class, start).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://member.example/weixin/pay.html", shadowOf(webView).getLastLoadedUrl());

        // Calling the registered client directly stands in for the page navigating to the link,
        // with no real page load.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", wechat.getDataString());
    }
}
