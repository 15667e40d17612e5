/*
 * Runs the phone change across three screens for the demo member. ReplacePhoneNoActivity checks
 * the new number with the backend, the code screen takes the SMS code the backend issued, and the
 * success screen sends the member to log in. The backend moves the same User record to the new
 * number.
 */
package com.mellavan.mssclient.ewallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the bound phone: a free number, its SMS code, the face check, then log in again. */
@RunWith(RobolectricTestRunner.class)
public class ReplacePhoneNoActivityTest {

    private static final String NEW_PHONE = "13911112222";
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void movesTheMemberToAFreeNumber() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // A second member on this number makes the first attempt fail with the already-registered
        // toast.
        backend.get().addUser("13922223333", "pass", "已注册");
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        // Camera and storage are granted before launch, so the flow's permission checks pass
        // without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity replace = Robolectric.buildActivity(ReplacePhoneNoActivity.class).setup().get();
        EditText phone = replace.findViewById(R.id.et_phone_no);
        phone.setText("13922223333");
        replace.findViewById(R.id.btn_next).performClick();
        assertTrue(Screens.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        phone.setText(NEW_PHONE);
        replace.findViewById(R.id.btn_next).performClick();
        // The free-number check is asynchronous, so the next screen is awaited for up to 5000 ms;
        // the number travels in the phoneno extra.
        Intent next = Screens.nextStarted(5000);
        assertEquals(NEW_PHONE, next.getStringExtra("phoneno"));

        Activity code = Screens.launch(next);
        // The backend issues the code only after the code screen asks for it, so the code is
        // polled for before it is typed in.
        assertTrue(Screens.waitUntil(() -> backend.get().smsCode(NEW_PHONE) != null, 5000));
        ((EditText) code.findViewById(R.id.et_identifying_code)).setText(backend.get().smsCode(NEW_PHONE));
        code.findViewById(R.id.btn_next).performClick();
        Intent success = Screens.nextStarted(8000);
        assertEquals(ReplacePhoneNoSuccessActivity.class.getName(), success.getComponent().getClassName());
        // assertSame proves the record was re-keyed, not copied: the same User is found under the
        // new number and nothing is found under the old one.
        assertSame(user, backend.get().findUser(NEW_PHONE));
        assertNull(backend.get().findUser(BackendStandIn.DEMO_MOBILE));

        Activity done = Screens.launch(success);
        done.findViewById(R.id.btn_new_phone_login).performClick();
        // One tap on the success screen finishes all three screens and opens the wallet login.
        assertTrue(replace.isFinishing() && code.isFinishing() && done.isFinishing());
        assertEquals(EWalletLoginActivity.class.getName(), Screens.nextStarted(0).getComponent().getClassName());
    }
}
