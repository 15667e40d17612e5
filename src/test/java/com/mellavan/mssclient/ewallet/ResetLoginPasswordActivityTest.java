/*
 * Resets the demo member's login password. The SMS code comes from the backend after btn_send_msg
 * is clicked, a mismatched confirmation is refused on the spot, and a matching one finishes the
 * screen and changes the password the backend holds.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetLoginPasswordActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void setsTheNewLoginPasswordAfterTheSmsCheck() {
        // The userName extra carries the mobile number the SMS code is sent to.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResetLoginPasswordActivity.class)
                .putExtra("userName", BackendStandIn.DEMO_MOBILE);
        Activity activity = Robolectric.buildActivity(ResetLoginPasswordActivity.class, start).setup().get();
        activity.findViewById(R.id.btn_send_msg).performClick();
        assertTrue(Screens.waitUntil(() -> backend.get().smsCode(BackendStandIn.DEMO_MOBILE) != null, 5000));

        text(activity, R.id.et_verifi_code, backend.get().smsCode(BackendStandIn.DEMO_MOBILE));
        text(activity, R.id.et_new_pwd, "newpass1");
        text(activity, R.id.et_new_pwd_confrim, "newpass2");
        activity.findViewById(R.id.btn_confirm_pwd).performClick();
        // The mismatch toast is read at once, without polling, because it is raised before any
        // backend call.
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());

        text(activity, R.id.et_new_pwd_confrim, "newpass1");
        activity.findViewById(R.id.btn_confirm_pwd).performClick();
        assertTrue(Screens.waitUntil(activity::isFinishing, 5000));
        // The login password is stored as typed, unlike the pay and card passwords, which the
        // other tests compare as MD5.
        assertEquals("newpass1", backend.get().findUser(BackendStandIn.DEMO_MOBILE).password);
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
