/*
 * Drives the wallet's recharge flow end to end under Robolectric, against the backend that
 * BackendRule supplies. setUp stores the demo user's ids in EWSharedPreferencesUtil and then
 * builds the wallet home, whose balance must read 100.00元 before any test runs. open clicks an
 * entry and launches the activity that the click started. recharge fills in an amount, waits for
 * the pay methods and confirms, then returns the next started intent so a test can check which
 * result screen it names. Balances are checked both on screen and in the user's first account,
 * whose amount is kept in fen.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    private ActivityController<EWalletMainActivity> home;

    @Before
    public void setUp() {
        // The user object is kept after setup, so tests can later read its accounts to see what
        // the backend recorded.
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // These ids are stored before the home is built on the next lines, so the balance the home
        // shows is that of this user.
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        home = Robolectric.buildActivity(EWalletMainActivity.class).setup();
        assertTrue(shows(home.get(), R.id.tv_balance, "余额：100.00元"));
    }

    private static boolean shows(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        // The view's text is read inside the check, so text filled in after a backend reply is
        // still seen; the assertion needs the check to turn true within the 5000 limit it is
        // given.
        return Screens.waitUntil(() -> text.equals(view.getText().toString()), 5000);
    }

    private Activity open(Activity from, int entry) throws Exception {
        from.findViewById(entry).performClick();
        return Screens.launch(Screens.nextStarted(0));
    }

    /** Asks for the amount and pays it with the first pay method offered; the screen it ends on. */
    private static Intent recharge(Activity recharge, String amount) {
        ((EditText) recharge.findViewById(R.id.edit_view)).setText(amount);
        recharge.findViewById(R.id.btn_next).performClick();
        // The pay methods only appear after btn_next accepts the amount, so confirming earlier
        // would find no btn_sure; the refusal test shows it staying null.
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(recharge).contains("支付宝支付"), 5000));
        recharge.findViewById(R.id.btn_sure).performClick();
        // This wait is longer than the others because the result screen is only started once the
        // payment ends.
        return Screens.nextStarted(10000);
    }

    @Test
    public void unpaidRechargeEndsOnTheFailureScreenWithTheBalanceKept() throws Exception {
        Activity recharge = open(home.get(), R.id.tv_recharge);
        assertTrue(shows(recharge, R.id.tv_temp_account_yue, "当前余额  100.00元"));
        // PayTask.paysNextOrder is not set here, unlike in the paid test, so this recharge ends
        // unpaid.
        Intent result = recharge(recharge, "50");
        assertEquals(RechargeFailureActivity.class.getName(), result.getComponent().getClassName());
        // 10000 fen is the 100.00元 shown at setup, left unchanged.
        assertEquals(10000, user.accounts.get(0).getIntValue("amount"));
    }

    @Test
    public void paidRechargeRaisesTheBalanceAndIsListedInTheAccount() throws Exception {
        Activity detail = open(home.get(), R.id.tv_account_detail);
        // The home is paused and stopped so that its later restart and resume show whether it
        // refreshes the balance.
        home.pause().stop();
        assertTrue(shows(detail, R.id.tv_balance, "余额：100.00元"));
        View none = detail.findViewById(R.id.tv_no_transaction);
        assertTrue(Screens.waitUntil(() -> none.getVisibility() == View.VISIBLE, 5000));

        Activity recharge = open(detail, R.id.btn_recharge);
        // It is set just before confirming, so the order this recharge creates is the one that
        // gets paid.
        PayTask.paysNextOrder = true;
        Intent result = recharge(recharge, "1.05"); // whole fen, though 1.05f * 100 is not
        assertEquals(RechargeSuccessActivity.class.getName(), result.getComponent().getClassName());
        // 10000 fen plus 105 fen for 1.05元 gives 10105, which the home shows below as 101.05元.
        assertEquals(10105, user.accounts.get(0).getIntValue("amount"));

        Screens.launch(result).findViewById(R.id.btn_goback).performClick();
        // A single goback click must close both the recharge screen and the account detail beneath
        // it, leaving only the home.
        assertTrue(recharge.isFinishing() && detail.isFinishing());
        home.restart().resume();
        assertTrue(shows(home.get(), R.id.tv_balance, "余额：101.05元"));

        ListView list = open(home.get(), R.id.tv_account_detail).findViewById(R.id.lv_transaction);
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        // The only row shows the recharge and its amount, then a line break, then any text, then
        // the balance after the recharge.
        assertTrue(list.getAdapter().getItem(0).toString().matches("充值  \\+1\\.05元\\n.*  余额：101\\.05元"));
    }

    @Test
    public void emptyOrTooSmallAmountsAreRefused() throws Exception {
        Activity recharge = open(home.get(), R.id.tv_recharge);
        ((EditText) recharge.findViewById(R.id.edit_view)).setText("");
        recharge.findViewById(R.id.btn_next).performClick();
        // A blank amount is refused with this toast before any minimum check runs.
        assertEquals("请输入或选择充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.edit_view)).setText("0.5");
        recharge.findViewById(R.id.btn_next).performClick();
        // Half a yuan is below the 1元 minimum.
        assertEquals("充值金额最低1元", ShadowToast.getTextOfLatestToast());
        for (String none : new String[]{"", "."}) { // no earlier amount is kept, and no number is none
            ((EditText) recharge.findViewById(R.id.edit_view)).setText(none);
            recharge.findViewById(R.id.btn_next).performClick();
            assertEquals("请输入或选择充值金额", ShadowToast.getTextOfLatestToast());
        }
        // No refused amount moved on to the pay methods, so the confirm button was never shown.
        assertNull(recharge.findViewById(R.id.btn_sure));

        recharge.findViewById(R.id.btn_ew_btn800).performClick();
        // A preset amount button writes its value into the amount field.
        assertEquals("800", ((EditText) recharge.findViewById(R.id.edit_view)).getText().toString());
    }
}
