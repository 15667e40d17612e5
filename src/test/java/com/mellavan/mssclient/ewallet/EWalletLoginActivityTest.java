/*
 * Drives the login screen against a fresh backend. The tests cover how the launcher reaches it,
 * which field checks it makes before contacting the server, and how a successful login stores the
 * account identity in EW_Constant and opens the home. They also check that the home shows and
 * refreshes the balance from the backend, and that the links open the register and password-reset
 * screens with the values they need.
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
import com.mellavan.mssclient.bean.RefreshMainPager;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EWalletLoginActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void launcherReachesLogin() {
        // The startup screen is expected to start the login screen on its own within 3000 ms.
        Robolectric.buildActivity(StartupActivity.class).setup();
        Intent next = Screens.nextStarted(3000);
        assertEquals(EWalletLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLogin() {
        Activity login = Robolectric.buildActivity(EWalletLoginActivity.class).setup().get();
        // The empty-field toasts are asserted at once, with no wait, because these checks are made
        // without a server reply. The phone is checked first, then the password.
        submit(login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit(login, BackendStandIn.DEMO_MOBILE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        submit(login, BackendStandIn.DEMO_MOBILE, "654321");
        // A wrong password needs the backend's answer, so the test polls the looper until the
        // error toast appears.
        assertTrue(Screens.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A short wait that returns null confirms that a failed login starts no screen.
        assertNull(Screens.nextStarted(200));
    }

    @Test
    public void loginOpensHomeWithTheAccount() throws Exception {
        // A new user whose wallet is opened, with an amount of 2550, so the balance text can be
        // checked exactly.
        BackendStandIn.User user = backend.get().addUser("13912345678", "pass88", "李四");
        backend.get().openWallet(user, "110101198001011232", 2550);

        Activity login = Robolectric.buildActivity(EWalletLoginActivity.class).setup().get();
        submit(login, "13912345678", "pass88");
        Intent next = Screens.nextStarted(5000);
        assertEquals(EWalletMainActivity.class.getName(), next.getComponent().getClassName());
        // These values come from the login reply and are read back from EW_Constant, which the
        // later screens rely on.
        assertEquals(user.userid, EW_Constant.getUserId());
        assertEquals(user.memcardnum, EW_Constant.getSysUserCode());
        assertEquals("13912345678", EW_Constant.getMobilePhone());

        Activity home = Screens.launch(next);
        TextView balance = home.findViewById(R.id.tv_balance);
        // The amount is stored in hundredths: 2550 is shown as 25.50.
        assertTrue(Screens.waitUntil(() -> "余额：25.50元".equals(balance.getText().toString()), 5000));
        assertEquals("李四", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        // The account id and the opened flag are checked only after the balance has appeared,
        // since the home sets them from the same backend reply.
        assertEquals(user.accounts.get(0).getString("accId"), EW_Constant.getAccId());
        assertTrue(EW_Constant.isOpened);

        // Changing the backend's account and posting RefreshMainPager makes the home fetch again.
        // 12000 then shows as 120.00.
        user.accounts.get(0).put("amount", 12000);
        EventBus.getDefault().post(new RefreshMainPager());
        assertTrue(Screens.waitUntil(() -> "余额：120.00元".equals(balance.getText().toString()), 5000));
    }

    @Test
    public void linksToRegisterAndPasswordResets() {
        Activity login = Robolectric.buildActivity(EWalletLoginActivity.class).setup().get();
        // With no card number or ID number stored, the reset-card-password link is hidden.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.tv_reset_card_password).getVisibility());
        ((EditText) login.findViewById(R.id.et_phone)).setText(BackendStandIn.DEMO_MOBILE);
        login.findViewById(R.id.tv_register).performClick();
        // The click starts the next screen directly, so a zero wait, which still idles the looper
        // once, is enough.
        assertEquals(UserRegisterActivity.class.getName(), Screens.nextStarted(0).getComponent().getClassName());
        login.findViewById(R.id.tv_forget_password).performClick();
        Intent reset = Screens.nextStarted(0);
        assertEquals(ResetLoginPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The phone typed into the field is handed on as the "userName" extra.
        assertEquals(BackendStandIn.DEMO_MOBILE, reset.getStringExtra("userName"));

        EWSharedPreferencesUtil.putData("sysusercode", "9138000");
        EWSharedPreferencesUtil.putData("certno", "110101199003071233");
        // A new login screen is built after the card number and ID number are stored. Its reset
        // link then passes both values on as extras.
        Activity again = Robolectric.buildActivity(EWalletLoginActivity.class).setup().get();
        again.findViewById(R.id.tv_reset_card_password).performClick();
        Intent byId = Screens.nextStarted(0);
        assertEquals(ResetLoginPasswordByIdActivity.class.getName(), byId.getComponent().getClassName());
        assertEquals("9138000", byId.getStringExtra("sysUserCode"));
        assertEquals("110101199003071233", byId.getStringExtra("certNo"));
    }

    /**
     * Both fields are overwritten on every call, so values from an earlier submit never leak into
     * the next one.
     */
    private static void submit(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }
}
