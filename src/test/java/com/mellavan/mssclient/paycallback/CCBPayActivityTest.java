/*
 * Starts the bank's H5 cashier screen with a payment amount, an order id and a product extra. An
 * amount of 0.01 keeps the screen open and loads the cashier page into its WebView. 0.005, below
 * one fen, makes the screen finish at once.
 */
package com.mellavan.mssclient.paycallback;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mellavan.mssclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CCB H5 cashier, as a host reaches it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class CCBPayActivityTest {

    /**
     * Every start uses the same order id and product; only the payment varies.
     */
    private static Activity start(double payment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCBPayActivity.class)
                .putExtra("payment", payment).putExtra("orderid", "20191230144160").putExtra("proinfo", "电脑");
        return Robolectric.buildActivity(CCBPayActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheCashierAndRefusesAPaymentUnderOneFen() {
        Activity pay = start(0.01);
        assertFalse(pay.isFinishing());
        WebView web = pay.findViewById(R.id.pay_webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?"));

        assertTrue(start(0.005).isFinishing());
    }
}
