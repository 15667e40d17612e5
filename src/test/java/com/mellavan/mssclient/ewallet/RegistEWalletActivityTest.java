/*
 * Opens a wallet end to end against the backend held by BackendRule and checks the opening form's
 * refusals. setUp adds a fresh member and writes its id, mobile and card number through
 * EWSharedPreferencesUtil, which the screens read as the session. The home test then goes from the
 * not-opened state through RegistEWalletActivity and back to a refreshed home.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistEWalletActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;

    @Before
    public void setUp() throws Exception {
        // A new member starts with its wallet unopened, and both tests rely on walletOpened being
        // false at first.
        user = backend.get().addUser("13600002222", "pass66", "13600002222");
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
    }

    @Test
    public void homeOpensTheWalletAndShowsItsAccount() throws Exception {
        Activity home = Robolectric.buildActivity(EWalletMainActivity.class).setup().get();
        TextView state = home.findViewById(R.id.tv_open_state);
        // The home loads its state from the backend asynchronously, so the label is polled for up
        // to 5000 ms instead of being read once.
        assertTrue(Screens.waitUntil(() -> "未开通钱包".equals(state.getText().toString()), 5000));
        home.findViewById(R.id.btn_open_wallet).performClick();
        Intent next = Screens.nextStarted(0);
        assertEquals(RegistEWalletActivity.class.getName(), next.getComponent().getClassName());

        Activity open = Screens.launch(next);
        fill(open, "王五", "110101198001011232", "135790");
        open.findViewById(R.id.llo_agree_xieyi).performClick();
        open.findViewById(R.id.btn_opening_ew).performClick();
        assertTrue(Screens.waitUntil(open::isFinishing, 8000));
        assertTrue(user.walletOpened);
        // The pay password reaches the backend as the MD5 of the digits, not as typed.
        assertEquals(MD5Utils.md5("135790"), user.payPassword);

        TextView balance = home.findViewById(R.id.tv_balance);
        // Coming back to the home refreshes it, so a new wallet shows a zero balance and the name
        // entered on the form.
        assertTrue(Screens.waitUntil(() -> "余额：0.00元".equals(balance.getText().toString()), 5000));
        assertEquals("王五", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void refusesWeakPasswordsUncheckedAgreementAndWrongIds() {
        Activity open = Robolectric.buildActivity(RegistEWalletActivity.class).setup().get();
        // The checks run in order: a run of consecutive digits such as 123456 is refused before
        // the agreement box is looked at, and the agreement is checked before the backend sees the
        // ID.
        fill(open, "王五", "110101198001011232", "123456");
        open.findViewById(R.id.btn_opening_ew).performClick();
        assertEquals("支付密码不能为连续的数字", ShadowToast.getTextOfLatestToast());

        fill(open, "王五", "110101198001011232", "135790");
        open.findViewById(R.id.btn_opening_ew).performClick();
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());

        fill(open, "王五", "110101198001011231", "135790");
        open.findViewById(R.id.llo_agree_xieyi).performClick();
        open.findViewById(R.id.btn_opening_ew).performClick();
        // The ID differs from the valid one only in its last digit. The mismatch is reported by
        // the backend, so the toast is awaited.
        assertTrue(Screens.waitUntil(() -> "姓名与证件号码不匹配".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(user.walletOpened);
    }

    /**
     * Writes the same password into both password fields, so the confirm-mismatch check never
     * fires in these tests.
     */
    static void fill(Activity open, String name, String certNo, String password) {
        ((EditText) open.findViewById(R.id.et_name)).setText(name);
        ((EditText) open.findViewById(R.id.et_id_number)).setText(certNo);
        ((EditText) open.findViewById(R.id.et_input_pwd)).setText(password);
        ((EditText) open.findViewById(R.id.et_input_confirm_pwd)).setText(password);
    }
}
