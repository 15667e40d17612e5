/*
 * Checks that the two web screens fill their WebView from the launching Intent. The pay screen
 * loads its "url" extra as a page address, and the recharge screen renders its "msg" extra as
 * inline HTML. Each activity goes through setup() so that its creation work has run before the
 * WebView shadow is read.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateWebH5ActivityTest {

    @Test
    public void payPageLoadsItsUrlAndRechargePageItsHtml() {
        String url = "http://h5.fuel-station.example/api/external/payMoney?user_account=u1&order_sn=7&app_type=android&sign=ab";
        Activity pay = Robolectric.buildActivity(PrivateWebH5PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivateWebH5PayActivity.class).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());
        // The pay screen must also show the text "支付" among the view texts that
        // Screens.visibleTexts collects.
        assertTrue(Screens.visibleTexts(pay).contains("支付"));

        String form = "<form action=\"http://member.example/cashier\" method=\"post\"></form>";
        Activity recharge = Robolectric.buildActivity(RechargeWebH5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeWebH5Activity.class).putExtra("msg", form)).setup().get();
        // The form markup must come through unchanged as the data of the last loadDataWithBaseURL
        // call, not as a loaded URL.
        assertEquals(form, shadowOf((WebView) recharge.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }
}
