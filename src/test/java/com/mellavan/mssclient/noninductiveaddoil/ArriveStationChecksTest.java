/*
 * Tests the checks that ArriveStationAddOilActivity runs as soon as it is set up, against
 * RefuelPart's orders and devices map. The backend holds the demo user's pay password as its MD5,
 * and preferences hold the card number and mobile. An unconfirmed order sends the screen to
 * AddingExceedActivity, where the order is confirmed and paid. A device id in the map that differs
 * from this device sends it through password and then SMS verification. After that the map holds
 * this device's id, and a new arrive screen starts nothing.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.ewallet.AddingExceedActivity;
import com.mellavan.mssclient.ewallet.SmsVerificationActivity;
import com.mellavan.mssclient.ewallet.VerifyPasswordActivity;
import com.mellavan.mssclient.utils.DeviceUtils;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the arrive-at-station screen checks on opening: an unconfirmed refuelling order, a changed device. */
@RunWith(RobolectricTestRunner.class)
public class ArriveStationChecksTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    private RefuelPart refuel;

    @Before
    public void session() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The backend keeps the MD5 of 135790; the second test types the plain 135790 into the
        // verify screen.
        user.payPassword = MD5Utils.md5("135790");
        refuel = backend.get().part(RefuelPart.class);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
    }

    @Test
    public void anUnconfirmedOrderIsConfirmedAndPaid() throws Exception {
        JSONObject order = refuel.addOrder(user, "石化东站", "92号", 650, 1000, 30000);
        JSONObject discount = new JSONObject();
        discount.put("paytypecode", "004");
        discount.put("amount", 200);
        discount.put("discountsname", "会员优惠");
        discount.put("discountsdetail", "每升优惠0.2元");
        // The discount is appended to the order's payDetailDTOs before the screen opens, so the
        // exceed screen builds a row for it in llo_lasttime_yhtotal_content.
        order.getJSONArray("payDetailDTOs").add(discount);
        // setup alone sets off the check; the activity itself is not kept.
        Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup();
        Intent next = Screens.nextStarted(5000);
        assertEquals(AddingExceedActivity.class.getName(), next.getComponent().getClassName());

        Activity exceed = Screens.launch(next);
        assertEquals("￥65", ((TextView) exceed.findViewById(R.id.tv_sstotal_larger)).getText().toString());
        ((LinearLayout) exceed.findViewById(R.id.llo_lasttime_yhtotal_content)).getChildAt(0).performClick();
        // Clicking the discount's row opens a text screen that shows its discountsdetail.
        Activity text = Screens.launch(Screens.nextStarted(1000));
        assertEquals("每升优惠0.2元", ((TextView) text.findViewById(R.id.tv_content)).getText().toString());

        exceed.findViewById(R.id.btn_confrim).performClick();
        // Confirming shows a dialog in the exceed window, and btn_continue_addoil in it completes
        // the payment.
        exceed.getWindow().getDecorView().findViewById(R.id.btn_continue_addoil).performClick();
        assertEquals(ConsumeSuccessActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        // The backend side is checked as well as the screens: the order is DONE and the first
        // account's amount reads 3500.
        assertEquals(RefuelPart.DONE, order.getIntValue("orderstatus"));
        assertEquals(3500, user.accounts.get(0).getIntValue("amount"));
    }

    @Test
    public void aChangedDeviceIsCheckedByPasswordAndSms() throws Exception {
        // A device id other than this one is recorded for the card, so opening the screen demands
        // verification again.
        refuel.devices.put(user.memcardnum, "another-phone");
        Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup();
        Intent next = Screens.nextStarted(5000);
        // The verify screen learns its purpose from the type extra DEVICE_PHONE_CHANGE_ACTION.
        assertEquals(VerifyPasswordActivity.DEVICE_PHONE_CHANGE_ACTION, next.getIntExtra("type", 0));
        Activity verify = Screens.launch(next);
        ((EditText) verify.findViewById(R.id.et_set_password)).setText("135790");
        verify.findViewById(R.id.btn_pay).performClick();
        next = Screens.nextStarted(5000);
        assertEquals(SmsVerificationActivity.class.getName(), next.getComponent().getClassName());

        Activity sms = Screens.launch(next);
        sms.findViewById(R.id.btn_get_sms_code).performClick();
        // The code is read back from RefuelPart's smsCode for the mobile once the request has
        // reached the backend, and is then typed in.
        assertTrue(Screens.waitUntil(() -> refuel.smsCode(user.mobile) != null, 5000));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(refuel.smsCode(user.mobile));
        sms.findViewById(R.id.btn_commit_sms_code).performClick();
        assertTrue(Screens.waitUntil(sms::isFinishing, 5000));
        // After the SMS step, the device map holds the id that DeviceUtils.getUniqueId gives for
        // this application.
        assertEquals(DeviceUtils.getUniqueId(RuntimeEnvironment.getApplication()), refuel.devices.get(user.memcardnum));

        Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup();
        // With the ids now matching, a second open starts no screen within 1000 ms, so nextStarted
        // returns null.
        assertNull(Screens.nextStarted(1000));
    }
}
