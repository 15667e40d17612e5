/*
 * Exercises the screen that changes the pay password with an SMS code. A wrong code must leave the
 * backend's stored hash unchanged, while the right one replaces it and closes the screen. A second
 * path from the same screen leads through a method choice and SMS verification to the ID-number
 * screen. The backend user, its RefuelPart and the opened screen are set up fresh for each test in
 * open().
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pay password changed with an SMS code, and the forgotten-password route from the same screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    private RefuelPart wallet;
    private Activity modify;

    @Before
    public void open() {
        // The pay password is set to a known MD5 hash, so a later comparison shows whether the
        // screen changed it.
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        user.payPassword = MD5Utils.md5("135790");
        wallet = backend.get().part(RefuelPart.class);
        // The screen reads the card number and phone from shared preferences, so they must be
        // stored before it is built.
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The phone is shown masked, with only the first three and last four digits visible.
        assertEquals("138****8000", ((TextView) modify.findViewById(R.id.tv_moblie_phone)).getText().toString());
    }

    /**
     * Requests a code and waits for the success toast. After that, the code the backend generated
     * can be read from wallet.smsCode.
     */
    private void sendCode(Activity screen) {
        screen.findViewById(R.id.btn_get_sms_code).performClick();
        assertTrue(Screens.waitUntil(() -> "验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void theNewPasswordIsKeptOnlyWithTheRightCode() {
        sendCode(modify);
        EditText code = modify.findViewById(R.id.et_sms_code);
        // Chooses a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", and "000000" otherwise.
        code.setText("000000".equals(wallet.smsCode(user.mobile)) ? "111111" : "000000");
        ((EditText) modify.findViewById(R.id.et_new_pwd)).setText("246813");
        modify.findViewById(R.id.btn_modify_pwd).performClick();
        assertTrue(Screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong code leaves the stored hash at its earlier value.
        assertEquals(MD5Utils.md5("135790"), user.payPassword);

        code.setText(wallet.smsCode(user.mobile));
        modify.findViewById(R.id.btn_modify_pwd).performClick();
        // Success is detected by the screen finishing. The backend then holds the hash of the new
        // password.
        assertTrue(Screens.waitUntil(modify::isFinishing, 5000));
        assertEquals(MD5Utils.md5("246813"), user.payPassword);
    }

    @Test
    public void forgottenPasswordGoesBySmsToTheIdNumber() throws Exception {
        modify.findViewById(R.id.tv_forget_password).performClick();
        Activity choice = Screens.launch(Screens.nextStarted(1000));
        // On the method choice screen the face option is hidden, and the SMS-plus-ID-number route
        // is the one taken.
        assertEquals(View.GONE, choice.findViewById(R.id.llo_face_swiping).getVisibility());
        choice.findViewById(R.id.llo_message_and_cdcode).performClick();
        Intent next = Screens.nextStarted(1000);
        // The SMS screen is told by its "type" extra that this is the forgotten-password flow,
        // which decides where a correct code leads.
        assertEquals(SmsVerificationActivity.TYPE_FORGET_PDW, next.getStringExtra("type"));

        Activity sms = Screens.launch(next);
        sendCode(sms);
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(wallet.smsCode(user.mobile));
        sms.findViewById(R.id.btn_commit_sms_code).performClick();
        // With the correct code, the SMS screen starts the ID-number screen.
        assertEquals(PutInIDNOActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
    }
}
