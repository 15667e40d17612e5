/*
 * Drives the recharge-failure screen under Robolectric: the go-back button must start the wallet
 * home, the continue button must close the screen, and an intent with isJumpformOther set to true
 * must hide the go-back button.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
public class RechargeFailureActivityTest {

    @Test
    public void goesBackToTheWalletHomeOrRetries() {
        Activity activity = Robolectric.buildActivity(RechargeFailureActivity.class).setup().get();
        activity.findViewById(R.id.btn_goback).performClick();
        // getNextStartedActivity takes the oldest intent off the application's started queue, so
        // it returns the intent the go-back click produced.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EWalletMainActivity.class.getName(), home.getComponent().getClassName());
        activity.findViewById(R.id.btn_continue_pay).performClick();
        // Continue has to finish the screen; no started activity is checked for it.
        assertTrue(activity.isFinishing());

        Intent fromOtherApp = new Intent(RuntimeEnvironment.getApplication(), RechargeFailureActivity.class)
                .putExtra("isJumpformOther", true);
        Activity other = Robolectric.buildActivity(RechargeFailureActivity.class, fromOtherApp).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.btn_goback).getVisibility());
    }
}
