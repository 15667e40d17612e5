/*
 * Checks the result screen started when the web pay page reports a payment: the screen asks the
 * backend for the bill's state, showing payment failed while bill SO1001 is unpaid and payment
 * succeeded once the backend marks it paid. The same result intent is launched twice, before and
 * after that change.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.wxapi.WXWebOderPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    /**
     * Gives the test a backend whose bill states the result screen asks for.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void afterTheWebPayShowsWhatTheServerSaysOfTheBill() throws Exception {
        // The demo member's id is stored as the logged-in member before the web pay page is built.
        EWSharedPreferencesUtil.putData("userid", backend.get().findUser(BackendStandIn.DEMO_MOBILE).userid);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WXWebOderPayActivity.class)
                .putExtra("billNo", "SO1001").putExtra("url", "http://shop.example/pay/SO1001");
        Activity web = Robolectric.buildActivity(WXWebOderPayActivity.class, start).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        ((WXWebOderPayActivity.ResponseH5) shadowOf(webView).getJavascriptInterface("CustInfoInvoke")).payResult();
        Intent result = Screens.nextStarted(1000);
        assertEquals("SO1001", result.getStringExtra("billNo"));

        // The bill is not yet paid on the backend, so the first launch shows payment failed.
        assertEquals("支付失败", resultText(Screens.launch(result)));
        // Marking the bill paid changes only what the server answers; the same result intent then
        // shows success.
        backend.get().part(ShopPart.class).paid("SO1001");
        assertEquals("支付成功", resultText(Screens.launch(result)));
    }

    private static String resultText(Activity activity) {
        TextView type = activity.findViewById(R.id.tv_type);
        // The result text is set only after the server answers, so it is polled for up to 5000 ms.
        assertTrue(Screens.waitUntil(() -> type.getText().length() > 0, 5000));
        return type.getText().toString();
    }
}
