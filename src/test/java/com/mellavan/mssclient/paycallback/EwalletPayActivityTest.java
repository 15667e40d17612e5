/*
 * Pays a merchant order from the demo member's wallet. The test sets the hash of the member's pay
 * password, creates an order for 2550 fen in the backend and passes its Base64 id to
 * EWalletPayUtils.payEwallet. That call starts the pay screen and later reports a result code to
 * the given callback. A wrong password shows an error dialog and changes nothing; the right one
 * closes the screen, reports 9000 once and takes 2550 from the balance.
 */
package com.mellavan.mssclient.paycallback;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.PayPart;
import com.mellavan.mssclient.utils.Base64;
import com.mellavan.mssclient.utils.EWalletPayUtils;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A merchant's order paid from the wallet through EWalletPayUtils, the result handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class EwalletPayActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Opens the password popup from the pay button and types into it. Nothing else is pressed, so
     * the typed text alone leads to the screen's check.
     */
    private static void enter(Activity pay, String password) {
        pay.findViewById(R.id.btn_go_pay).performClick();
        EditText field = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.et_pop_password);
        field.setText(password);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while there is no dialog or no message view, so it can be polled before the
        // error dialog appears.
        TextView message = dialog == null ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void anOrderIsPaidWithTheRightPayPasswordOnly() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The backend keeps the pay password as its MD5.
        user.payPassword = MD5Utils.md5("135790");
        String approveId = Base64.encode(backend.get().part(PayPart.class).payOrder(user, "B1001", 2550).getBytes());
        List<Integer> codes = new ArrayList<>();
        EWalletPayUtils.getInstance(RuntimeEnvironment.getApplication())
                .payEwallet(user.userid, user.mobile, "B1001", approveId, 2550, codes::add);
        Activity pay = Screens.launch(Screens.nextStarted(1000));
        // 2550 fen is shown as 25.50 yuan.
        assertEquals("25.50", ((TextView) pay.findViewById(R.id.tv_order_no)).getText().toString());
        assertTrue(Screens.waitUntil(() -> pay.findViewById(R.id.btn_go_pay).isShown(), 5000));

        enter(pay, "246810");
        assertTrue(Screens.waitUntil(() -> "交易密码错误".equals(dialogMessage()), 5000));
        assertEquals(10000, user.accounts.get(0).getIntValue("amount"));
        assertTrue(codes.isEmpty());

        enter(pay, "135790");
        assertTrue(Screens.waitUntil(pay::isFinishing, 5000));
        assertTrue(Screens.waitUntil(() -> !codes.isEmpty(), 1000));
        assertEquals(Collections.singletonList(9000), codes);
        // 10000 − 2550 leaves 7450.
        assertEquals(7450, user.accounts.get(0).getIntValue("amount"));
    }
}
