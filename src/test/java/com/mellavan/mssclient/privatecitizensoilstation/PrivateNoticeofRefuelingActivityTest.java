/*
 * Checks the refuelling notice of a private station's order. The order is created from the private
 * main page, whose started intent carries its number. The backend then records 30 L pumped and
 * marks the order paid, and the notice screen is opened with that number. The notice shows volume,
 * price and amounts: 30 L at 7.50 yuan/L is 225.00 yuan, and the 6.00 discount leaves 219.00.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.PrivateStationPart;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deduction notice of a private station's order (reached by intent), made on the main page, filled and paid. */
@RunWith(RobolectricTestRunner.class)
public class PrivateNoticeofRefuelingActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePaidOrder() {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        Robolectric.buildActivity(PrivateMainActivity.class).setup().get().findViewById(R.id.tv_create_order).performClick();
        // Only the order number is taken from the intent; the started screen itself is not opened.
        String orderSn = Screens.nextStarted(5000).getStringExtra("ordernum");
        PrivateStationPart station = backend.get().part(PrivateStationPart.class);
        station.refuel(orderSn, "30");
        station.paid(orderSn);

        Activity notice = Robolectric.buildActivity(PrivateNoticeofRefuelingActivity.class, new Intent().putExtra("ordernum", orderSn)).setup().get();
        // The volume is awaited first because the screen loads the order asynchronously; the other
        // fields are checked once it has arrived.
        assertTrue(Screens.waitUntil(() -> text(notice, R.id.tv_vol).equals("本次30L"), 5000));
        assertEquals("通达民营加油站", text(notice, R.id.tv_stnname));
        assertEquals("京K23456", text(notice, R.id.tv_carnum));
        assertEquals("95号 [ ¥ 7.50 元/L ]", text(notice, R.id.tv_prc));
        assertEquals("225.00元", text(notice, R.id.tv_sstotal_larger));
        assertEquals("6.00元", text(notice, R.id.tv_yhtotal));
        assertEquals("219.00元", text(notice, R.id.tv_amn));
        // The deduction time is checked only for its yyyy-MM-dd HH:mm:ss shape.
        assertTrue(text(notice, R.id.tv_dill_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
