/*
 * Checks that JPush custom messages broadcast to the app open the refuelling screen for their type
 * and sale number, and that a sale already handled opens no screen. push sends a broadcast shaped
 * as the receiver reads it and returns the next screen started, and open checks that intent,
 * launches it and waits for the order-status text. One test runs three orders through one member's
 * account in the backend rule, so each balance check includes the payments before it.
 */
package com.mellavan.mssclient.jpush;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.ewallet.EWalletMainActivity;
import com.mellavan.mssclient.noninductiveaddoil.ConsumeInformActivity;
import com.mellavan.mssclient.noninductiveaddoil.ConsumeSuccessActivity;
import com.mellavan.mssclient.noninductiveaddoil.NoticeofRefuelingActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Refuelling pushes, given to the app's receiver while the app is in front. */
@RunWith(RobolectricTestRunner.class)
public class JPushMessageReceiverTest {

    /**
     * Gives the test a backend whose users, accounts and orders the assertions read and change
     * directly.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent push(String type, String saleno) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to receivers in the app's own package; the message body
        // is a JSON object whose value field carries the sale number.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":\"" + type + "\",\"value\":\"" + saleno + "\"}"));
        // Waits up to 1000 ms for a screen to start; the assertNull checks below expect nothing to
        // start for a sale already handled.
        return Screens.nextStarted(1000);
    }

    private static Activity open(Intent next, Class<? extends Activity> screen, String saleno, String status) throws Exception {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(saleno, next.getStringExtra("saleno"));
        Activity activity = Screens.launch(next);
        TextView state = activity.findViewById(R.id.tv_order_status);
        // The status text appears only after the screen loads the order, so it is polled for up to
        // 5000 ms instead of read once.
        assertTrue(Screens.waitUntil(() -> status.equals(state.getText().toString()), 5000));
        return activity;
    }

    @Test
    public void eachTypeOpensItsScreenUntilTheSaleIsHandled() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The member's card number and phone are stored as the logged-in member before any screen
        // is built.
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        Robolectric.buildActivity(EWalletMainActivity.class).setup();
        RefuelPart refuel = backend.get().part(RefuelPart.class);
        JSONObject toConfirm = refuel.addOrder(user, "石化东站", "92号", 650, 1000, 30000);

        // refuel data: confirmed on the notice, paid from the balance of 100.00
        String saleno = toConfirm.getString("saleno");
        Activity inform = open(push("10000", saleno), ConsumeInformActivity.class, saleno, "待确认");
        // The notice shows the sale total; paying it takes 6500 off the balance of 10000, as
        // checked below.
        assertEquals("65元", ((TextView) inform.findViewById(R.id.tv_sstotal)).getText().toString());
        inform.findViewById(R.id.btn_confrim).performClick();
        assertEquals(ConsumeSuccessActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        // Balance after the first payment: 10000 - 6500 = 3500.
        assertEquals(10000 - 6500, user.accounts.get(0).getIntValue("amount"));
        // Pushing the paid sale again must start no screen.
        assertNull(push("10000", saleno));
        // A second order of the same size cannot be paid from the 3500 left, so confirming it ends
        // in the insufficient-balance toast and no success screen.
        String tooMuch = refuel.addOrder(user, "石化东站", "92号", 650, 1000, 30000).getString("saleno");
        open(push("10000", tooMuch), ConsumeInformActivity.class, tooMuch, "待确认").findViewById(R.id.btn_confrim).performClick();
        assertTrue(Screens.waitUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // a sale paid at once under free confirmation: its notice, then no more
        user.isFreeConfirm = 1;
        // With free confirmation set on the member, this sale is paid as it is added, so its type
        // 10001 push opens the refuelling notice already showing the finished status.
        String paid = refuel.addOrder(user, "石化东站", "95号", 700, 400, 30000).getString("saleno");
        open(push("10001", paid), NoticeofRefuelingActivity.class, paid, "已完成");
        assertNull(push("10001", paid));
        // Balance after both paid sales: 10000 - 6500 - 2800 = 700; the unpaid second order took
        // nothing.
        assertEquals(10000 - 6500 - 2800, user.accounts.get(0).getIntValue("amount"));
    }
}
