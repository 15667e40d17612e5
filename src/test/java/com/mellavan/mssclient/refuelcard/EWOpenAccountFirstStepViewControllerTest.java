/*
 * Tests the three screens for opening a wallet account against BackendRule's backend. setUp adds a
 * new user who has no wallet yet and stores that user's ids in EWSharedPreferencesUtil, so every
 * screen acts for this user. first builds step one with name, certificate number and password
 * already filled in. One test walks all three steps, checking the backend's user record after
 * each, and then the wallet home. The other builds step one and step two directly and checks each
 * refusal in the order the screens test their inputs.
 */
package com.mellavan.mssclient.refuelcard;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.ewallet.EWalletMainActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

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

/** The host app's three steps of opening a wallet account from a fuel card. */
@RunWith(RobolectricTestRunner.class)
public class EWOpenAccountFirstStepViewControllerTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;

    @Before
    public void setUp() {
        // The user starts with walletOpened false and no cars, so the tests can see the steps
        // change both.
        user = backend.get().addUser("13700003333", "pass77", "13700003333");
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity first(String name, String certNo, String password) {
        // Each step is built directly, so a step can be tested without the steps before it.
        Activity first = Robolectric.buildActivity(EWOpenAccountFirstStepViewController.class).setup().get();
        set(first, R.id.ed_ew_name, name);
        set(first, R.id.ed_ew_code, certNo);
        set(first, R.id.ed_ew_psw, password);
        return first;
    }

    @Test
    public void threeStepsOpenTheAccountThatTheHomeShows() throws Exception {
        Activity first = first("李四", "110101198001011232", "135790");
        first.findViewById(R.id.tv_next).performClick();
        // Step one's reply comes from the backend, so this wait is long.
        Intent next = Screens.nextStarted(8000);
        assertEquals(EWOpenAccountSecondStepViewController.class.getName(), next.getComponent().getClassName());
        // Moving on also closes step one and marks the wallet as opened for the user.
        assertTrue(first.isFinishing() && user.walletOpened);

        Activity second = Screens.launch(next);
        set(second, R.id.ed_car_code, "A12345");
        second.findViewById(R.id.tv_oil_type).performClick();
        // The oil type choices appear on the screen after the click.
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(second).contains("95号汽油"), 5000));
        // Confirming without moving the picker stores 92号汽油, as checked below, although 95号汽油 is
        // also shown.
        second.findViewById(R.id.btn_sure).performClick();
        EditText max = second.findViewById(R.id.ed_oil_max_num);
        // Choosing an oil type fills the maximum amount with 300.
        assertTrue(Screens.waitUntil(() -> "300".equals(max.getText().toString()), 5000));
        second.findViewById(R.id.tv_next).performClick();
        next = Screens.nextStarted(5000);
        assertEquals(EWOpenAccountThirdStepViewController.class.getName(), next.getComponent().getClassName());
        // The plate is stored with 京 in front of the typed A12345.
        assertEquals("京A12345", user.cars.get(0).getString("carNum"));
        assertEquals("92号汽油", user.cars.get(0).getString("oilTypeName"));

        Activity third = Screens.launch(next);
        set(third, R.id.edit_view, "1.05"); // whole fen, though 1.05f * 100 is not
        third.findViewById(R.id.tv_next).performClick();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(third).contains("支付宝支付"), 5000));
        PayTask.paysNextOrder = true;
        third.findViewById(R.id.btn_sure).performClick();
        // 1.05元 reaches the account as 105 fen.
        assertTrue(Screens.waitUntil(() -> user.accounts.get(0).getIntValue("amount") == 105, 10000));
        // tv_cancel closes step three once payment is done.
        third.findViewById(R.id.tv_cancel).performClick();
        assertTrue(third.isFinishing());

        Activity home = Robolectric.buildActivity(EWalletMainActivity.class).setup().get();
        TextView balance = home.findViewById(R.id.tv_balance);
        // A newly built home reads the new account: 105 fen shows as 1.05元, along with the
        // step-one name and the opened state.
        assertTrue(Screens.waitUntil(() -> "余额：1.05元".equals(balance.getText().toString()), 5000));
        assertEquals("李四", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("已开通钱包", ((TextView) home.findViewById(R.id.tv_open_state)).getText().toString());
    }

    @Test
    public void stepsRefuseMissingFieldsWrongIdsAndMalformedPlates() throws Exception {
        Activity first = first("李四", "110101198001011232", "1357");
        first.findViewById(R.id.tv_next).performClick();
        // A four-digit password is refused before the agreement and the name are checked.
        assertEquals("请输入6位数字支付密码", ShadowToast.getTextOfLatestToast());
        set(first, R.id.ed_ew_psw, "135790");
        // The box starts ticked, so this click unticks it; the click after the toast ticks it
        // again.
        first.findViewById(R.id.cb_box).performClick();
        first.findViewById(R.id.tv_next).performClick();
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.cb_box).performClick();
        set(first, R.id.ed_ew_code, "110101198001011231");
        first.findViewById(R.id.tv_next).performClick();
        assertTrue(Screens.waitUntil(() -> "姓名与证件号码不匹配".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(user.walletOpened);

        Activity second = Robolectric.buildActivity(EWOpenAccountSecondStepViewController.class).setup().get();
        set(second, R.id.ed_car_code, "A1234");
        second.findViewById(R.id.tv_next).performClick();
        // The oil type is checked before the plate, so the short plate is not the reason for this
        // toast.
        assertEquals("请选择油品型号", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.tv_oil_type).performClick();
        assertTrue(Screens.waitUntil(() -> second.findViewById(R.id.btn_sure) != null, 5000));
        second.findViewById(R.id.btn_sure).performClick();
        EditText max = second.findViewById(R.id.ed_oil_max_num);
        assertTrue(Screens.waitUntil(() -> "300".equals(max.getText().toString()), 5000));
        second.findViewById(R.id.tv_next).performClick();
        // With an oil type chosen, the five-character plate now fails the ordinary-plate rule.
        assertEquals("不符合普通车牌号规范", ShadowToast.getTextOfLatestToast());
        // rb3 switches to another plate kind, which accepts this plate and stores it exactly as
        // typed, with no 京 added.
        second.findViewById(R.id.rb3).performClick();
        set(second, R.id.ed_car_code, "123456使");
        second.findViewById(R.id.tv_next).performClick();
        assertTrue(Screens.waitUntil(() -> !user.cars.isEmpty(), 5000));
        assertEquals("123456使", user.cars.get(0).getString("carNum"));
    }
}
