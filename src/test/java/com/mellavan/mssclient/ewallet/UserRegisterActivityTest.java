/*
 * Registers a new member on a fixed number. The check code the screen shows must be entered before
 * an SMS code is requested, and the SMS code the backend issued must be entered to register. A
 * wrong SMS code leaves no member behind.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.widget.EditText;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.utils.CodeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {

    private static final String PHONE = "13700001111";
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void registersWithTheCheckCodeAndTheSmsCode() {
        Activity activity = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        text(activity, R.id.et_phone, PHONE);
        // A wrong check code is refused at once, before any SMS request reaches the backend.
        text(activity, R.id.et_check_code, "0000");
        activity.findViewById(R.id.btn_get_sms_code).performClick();
        assertEquals("效验码错误", ShadowToast.getTextOfLatestToast());

        // CodeUtils keeps the code it last drew, so the test reads it back; the lower-case form is
        // accepted, so the comparison ignores case.
        text(activity, R.id.et_check_code, CodeUtils.getInstance().getCode().toLowerCase());
        activity.findViewById(R.id.btn_get_sms_code).performClick();
        assertTrue(Screens.waitUntil(() -> backend.get().smsCode(PHONE) != null, 5000));

        // The code sent to this number is read from the backend and typed in as a member would.
        text(activity, R.id.et_sms_code, backend.get().smsCode(PHONE));
        activity.findViewById(R.id.btn_register).performClick();
        assertTrue(Screens.waitUntil(activity::isFinishing, 5000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.get().findUser(PHONE));
    }

    @Test
    public void aWrongSmsCodeRegistersNobody() {
        Activity activity = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        text(activity, R.id.et_phone, PHONE);
        text(activity, R.id.et_check_code, CodeUtils.getInstance().getCode());
        activity.findViewById(R.id.btn_get_sms_code).performClick();
        assertTrue(Screens.waitUntil(() -> backend.get().smsCode(PHONE) != null, 5000));

        // A leading x guarantees a mismatch while keeping the rest of the real code.
        text(activity, R.id.et_sms_code, "x" + backend.get().smsCode(PHONE));
        activity.findViewById(R.id.btn_register).performClick();
        assertTrue(Screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused registration must create no member on the number.
        assertEquals(null, backend.get().findUser(PHONE));
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
