/*
 * Opens the agreement screen, checks that its WebView loaded the fixed agreement page, and checks
 * that agreeing finishes the screen.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.webkit.WebView;

import com.mellavan.mssclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistUserAgreementActivityTest {

    @Test
    public void showsTheAgreementUntilAgreed() {
        Activity activity = Robolectric.buildActivity(RegistUserAgreementActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching it.
        assertEquals("http://statics.agreement.example/mobile/mobile/refuelPurseAgreement.html", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.btn_agree).performClick();
        // Agreeing only closes the screen; no result is asserted.
        assertTrue(activity.isFinishing());
    }
}
