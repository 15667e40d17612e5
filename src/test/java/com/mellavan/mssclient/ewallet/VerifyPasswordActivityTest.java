/*
 * Drives VerifyPasswordActivity for the demo member, whose pay password is set in session(). The
 * first test pays the over-limit part of a refuelling order and checks the order status and
 * account balance the backend keeps. The second test toggles free confirmation twice from the home
 * and checks the static EW_Constant.isFreeConfirm, the member's flag and the dialog text.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pay password: paying an over-limit refuelling order, switching free confirmation from the home. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPasswordActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;

    @Before
    public void session() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The backend keeps pay passwords as MD5, as the wallet-opening test checks; 135790 is the
        // right password entered below.
        user.payPassword = MD5Utils.md5("135790");
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
    }

    /**
     * Types into the single password field and presses pay; each call replaces the previous entry.
     */
    private static void enter(Activity verify, String password) {
        ((EditText) verify.findViewById(R.id.et_set_password)).setText(password);
        verify.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void anOverLimitOrderIsPaidWithTheRightPassword() {
        // 65.00 refuelled on a 50.00 prepay: 15.00 over the limit, left to pay
        JSONObject order = backend.get().part(RefuelPart.class).addOrder(user, "石化东站", "92号", 650, 1000, 5000);
        // The balance is in hundredths before paying, so the over-limit 15.00 is 1500 and the 5000
        // should drop to 3500.
        assertEquals(5000, user.accounts.get(0).getIntValue("amount"));
        // as the record's detail starts it
        Intent intent = new Intent().putExtra("type", VerifyPasswordActivity.ADDINGEXCEED_DEDUCTION_ACTION)
                .putExtra("isFreeConfrim", EW_Constant.isFreeConfirm)
                .putExtra("msgBean", JsonUtil.parseJsonToBean(order.toJSONString(), QueryOrderInfo.MsgBean.class));
        Activity verify = Robolectric.buildActivity(VerifyPasswordActivity.class, intent).setup().get();
        enter(verify, "246810");
        // A wrong password only raises a toast, and the order keeps its OVER_LIMIT status.
        assertTrue(Screens.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(RefuelPart.OVER_LIMIT, order.getIntValue("orderstatus"));

        enter(verify, "135790");
        assertTrue(Screens.waitUntil(verify::isFinishing, 5000));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RefuelPart.DONE, order.getIntValue("orderstatus"));
        // 5000 - 1500 = 3500, so exactly the over-limit part is deducted.
        assertEquals(3500, user.accounts.get(0).getIntValue("amount"));
    }

    @Test
    public void freeConfirmationSwitchedFromTheHomeIsWhatTheHomeReadsNext() throws Exception {
        Activity home = Robolectric.buildActivity(EWalletMainActivity.class).setup().get();
        TextView balance = home.findViewById(R.id.tv_balance);
        // Any balance text shows the home has finished loading before the switch is tapped.
        assertTrue(Screens.waitUntil(() -> balance.getText().length() > 0, 5000));
        home.findViewById(R.id.tv_free_confirm).performClick();
        Intent next = Screens.nextStarted(1000);
        // The extra holds the current state, 0 for off, so the screen opens free confirmation.
        assertEquals(0, next.getIntExtra("isFreeConfrim", -1));
        Activity verify = Screens.launch(next);
        enter(verify, "135790");
        // Success writes the new state to EW_Constant.isFreeConfirm, the static the home reads
        // when building the next intent, and to the backend's user.
        assertTrue(Screens.waitUntil(() -> EW_Constant.isFreeConfirm == 1, 5000));
        assertEquals(1, user.isFreeConfirm);
        assertEquals("✓ 开通成功", prompt());
        assertTrue(Screens.waitUntil(verify::isFinishing, 5000));

        home.findViewById(R.id.tv_free_confirm).performClick();
        next = Screens.nextStarted(1000);
        // The second tap sees 1, so the same password now closes free confirmation.
        assertEquals(1, next.getIntExtra("isFreeConfrim", -1));
        enter(Screens.launch(next), "135790");
        assertTrue(Screens.waitUntil(() -> EW_Constant.isFreeConfirm == 0, 5000));
        assertEquals("✓ 关闭成功", prompt());
    }

    /** the text of the prompt the password screen shows last */
    private static String prompt() {
        // The prompt is a dialog whose content view holds the message TextView as its first child.
        return ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
