/*
 * Tests the discount page opened from a refuelling record's detail. A MsgBean is parsed from JSON
 * holding one discount pay detail and passed to AddOilRecordDetailActivity. Clicking the first
 * discount row must open LastTimeYhtotalWebViewActivity, titled with the discount's name and
 * loading its detail URL. The test then checks that the page's WebViewClient loads an ordinary
 * link itself, and that calling the InsuranceInvoke bridge from another thread still shows a
 * popup.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refuelling record's discount whose detail is a page, opened from its row on the record's detail. */
@RunWith(RobolectricTestRunner.class)
public class LastTimeYhtotalWebViewActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void loadsTheDiscountsPageUnderItsName() throws Exception {
        String page = "http://h5.fuel-station.example/discount/7.html";
        // The pay detail's discountsname becomes the web page's title, and its discountsdetail
        // becomes the URL it loads.
        QueryOrderInfo.MsgBean order = JsonUtil.parseJsonToBean("{\"saleno\":\"S1\",\"orderstatus\":13,\"payDetailDTOs\":[{\"paytypecode\":\"002\","
                + "\"paytypename\":\"优惠\",\"discountsname\":\"周三加油日\",\"amount\":300,\"discountsdetail\":\"" + page + "\"}]}", QueryOrderInfo.MsgBean.class);
        Activity detail = Robolectric.buildActivity(AddOilRecordDetailActivity.class, new Intent().putExtra("msgBean", order)).setup().get();
        ((ViewGroup) detail.findViewById(R.id.llo_lasttime_yhtotal_content)).getChildAt(0).performClick();
        Activity web = Screens.launch(Screens.nextStarted(1000));
        assertEquals(LastTimeYhtotalWebViewActivity.class, web.getClass());
        assertEquals("周三加油日", ((TextView) web.findViewById(R.id.tv_titlebar_center)).getText().toString());
        WebView view = web.findViewById(R.id.webview_banner_detail);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        String link = "http://h5.fuel-station.example/hotel.html"; // no phone number, though it holds "tel"
        // This calls the client directly, as the WebView would when a link is followed; the link
        // must then be the view's last loaded URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
        // the page calls the bridge on a thread of its own; the photo choices show all the same
        LastTimeYhtotalWebViewActivity.InsuranceInvoke bridge = (LastTimeYhtotalWebViewActivity.InsuranceInvoke) shadowOf(view).getJavascriptInterface("InsuranceInvoke");
        Thread bridgeThread = new Thread(bridge::getPhotoItem);
        bridgeThread.start();
        // join makes sure the call has returned before the wait for the popup starts.
        bridgeThread.join();
        // The popup only appears after main-thread work runs, so the test waits for it.
        assertTrue(Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
    }
}
