/*
 * Follows the forgotten pay password path. An ID number that does not match the user's is refused.
 * The user's own number opens the reset screen, whose new password replaces the backend's stored
 * hash. The screen takes the card number from shared preferences, so it must be stored before the
 * screen is built.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten pay password: the opening ID number, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class PutInIDNOActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theRightIdNumberLeadsToANewPayPassword() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        Activity idNo = Robolectric.buildActivity(PutInIDNOActivity.class).setup().get();
        EditText code = idNo.findViewById(R.id.et_code);
        // This number differs from the demo user's certNo, as the error toast the backend answers
        // with shows.
        code.setText("110101198001011232");
        idNo.findViewById(R.id.btn_commit_code).performClick();
        assertTrue(Screens.waitUntil(() -> "证件号码不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));

        code.setText(user.certNo);
        idNo.findViewById(R.id.btn_commit_code).performClick();
        // Only the matching ID number moves on to ResetPasswordActivity, within 5000 ms.
        Intent next = Screens.nextStarted(5000);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity reset = Screens.launch(next);
        ((EditText) reset.findViewById(R.id.et_set_password)).setText("802468");
        reset.findViewById(R.id.btn_pay).performClick();
        // The reset screen finishes once the backend accepts the password. The user then holds the
        // MD5 of the new one.
        assertTrue(Screens.waitUntil(reset::isFinishing, 5000));
        assertEquals(MD5Utils.md5("802468"), user.payPassword);
    }
}
