/*
 * Sets the demo member's card password through ResetLoginPasswordByIdActivity, which takes the
 * member's card number, user name and certificate number as extras. Confirming matching entries
 * must finish the screen and leave the MD5 of the new password on the backend record.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetLoginPasswordByIdActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void setsTheCardPassword() {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The three extras are copied from the backend record, so they match the member the
        // backend will look up.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResetLoginPasswordByIdActivity.class)
                .putExtra("sysUserCode", user.memcardnum).putExtra("userName", user.username).putExtra("certNo", user.certNo);
        Activity activity = Robolectric.buildActivity(ResetLoginPasswordByIdActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("card88");
        ((EditText) activity.findViewById(R.id.et_new_pwd_confrim)).setText("card88");
        activity.findViewById(R.id.btn_confirm_pwd).performClick();
        assertTrue(Screens.waitUntil(activity::isFinishing, 5000));
        // user is the backend's own record object, so its field shows the stored value without a
        // fresh lookup.
        assertEquals(MD5Utils.md5("card88"), user.cardPassword);
    }
}
