/*
 * Drives the two screens that set the pay password when the wallet is opened. The first checks the
 * entry locally and passes it on as the "pwdFirst" extra. The second requires the same six digits
 * before it opens the wallet on the backend. The form data travels between the screens as the
 * "openEWalletInfo" extra, built here by hand from a newly added user.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.bean.OpenEWalletInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two-step pay password of opening the wallet: set, then confirm and open. */
@RunWith(RobolectricTestRunner.class)
public class PutinSetPasswordActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void setsThenConfirmsThePasswordAndOpensTheWallet() throws Exception {
        // A newly added user has no wallet yet, so opening one can be checked on walletOpened.
        BackendStandIn.User user = backend.get().addUser("13600003333", "pass66", "13600003333");
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        // The register screen is built first so the test can check that opening the wallet also
        // finishes it.
        Activity register = Robolectric.buildActivity(RegistEWalletActivity.class).setup().get();
        OpenEWalletInfo info = new OpenEWalletInfo();
        info.setName("赵六");
        info.setCertNo("110101198001011232");
        info.setMobilePhone(user.mobile);
        info.setMchCode(EW_Constant.MCH_CODE);
        info.setSysUserCode(user.memcardnum);
        info.setSelectCertCode(1);
        // The test builds the OpenEWalletInfo itself and passes it as the extra the set screen
        // reads.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PutinSetPasswordActivity.class).putExtra("openEWalletInfo", info);

        Activity set = Robolectric.buildActivity(PutinSetPasswordActivity.class, start).setup().get();
        EditText password = set.findViewById(R.id.et_set_password);
        password.setText("12345");
        // With five digits the commit button stays disabled. It needs six.
        assertFalse(set.findViewById(R.id.btn_commit).isEnabled());
        password.setText("111111");
        set.findViewById(R.id.btn_commit).performClick();
        // Six identical digits are rejected with a toast before any next screen is started.
        assertEquals("支付密码不能为相同的数字", ShadowToast.getTextOfLatestToast());
        password.setText("246810");
        set.findViewById(R.id.btn_commit).performClick();
        Intent next = Screens.nextStarted(0);
        // The first entry travels to the confirm screen as "pwdFirst". Nothing has been sent to
        // the backend yet.
        assertEquals("246810", next.getStringExtra("pwdFirst"));

        Activity confirm = Screens.launch(next);
        ((EditText) confirm.findViewById(R.id.et_set_password)).setText("246811");
        confirm.findViewById(R.id.btn_commit_again).performClick();
        // A confirmation that differs from "pwdFirst" is refused locally.
        assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.et_set_password)).setText("246810");
        confirm.findViewById(R.id.btn_commit_again).performClick();
        // A matching confirmation opens the wallet on the backend and finishes both this screen
        // and the register screen, allowing up to 8000 ms.
        assertTrue(Screens.waitUntil(() -> confirm.isFinishing() && register.isFinishing(), 8000));
        assertTrue(user.walletOpened);
        assertEquals(MD5Utils.md5("246810"), user.payPassword);
    }
}
