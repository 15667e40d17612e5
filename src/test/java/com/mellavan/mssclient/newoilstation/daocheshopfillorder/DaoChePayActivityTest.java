/*
 * Follows a shop order from the arrive-at-station screen to payment. A station posted on EventBus
 * gives the shop entry its station, and the shop, product page and order page are driven with
 * helpers from the other shop tests to place a 4.00 order. The pay screen is then launched three
 * times from the same intent: with too little balance, to cancel leaving by back, and to pay first
 * by web and then by wallet. Wallet payment with the pay password lowers the member's balance on
 * the backend, and the result screen shows success both from the state passed in and when it asks
 * the server.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.bean.NearbyStationInfo;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.mellavan.mssclient.newoilstation.NewOilStationActivityTest.good;
import static com.mellavan.mssclient.newoilstation.shopdatil.DaoProductDetailsAactivityTest.open;
import static com.mellavan.mssclient.newoilstation.shopdatil.DaoProductDetailsAactivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order from the arrive-at-station screen's shop, paid on the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class DaoChePayActivityTest {

    /**
     * Gives the test a backend holding the member, the shop's goods and the placed order.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void anOrderIsPaidWithTheWalletAndTheWebPayOnlyOpensItsPage() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The backend keeps the pay password as its MD5; the same six digits are typed into the
        // password popup below.
        user.payPassword = MD5Utils.md5("135790");
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);

        Activity arrive = Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup().get();
        // The shop entry is hidden until a station is known.
        assertEquals(View.GONE, arrive.findViewById(R.id.tv_station_shop).getVisibility());
        // Posting a nearby station on the default bus tells the screen which station the shop
        // belongs to; the shop entry is clicked after it.
        EventBus.getDefault().post(JsonUtil.parseJsonToBean("{\"stncode\":\"30251497\",\"shortname\":\"朝阳门加油站\"}", NearbyStationInfo.class));
        arrive.findViewById(R.id.tv_station_shop).performClick();
        Intent shop = Screens.nextStarted(1000);
        // This entry starts the shop with oneKey 2.
        assertEquals(2, shop.getIntExtra("oneKey", 0));
        Activity home = Screens.launch(shop);
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        assertTrue(Screens.waitUntil(() -> goods.getAdapter().getItemCount() == 4, 5000));
        // One of good 0 on the home, then one more on its product page: two items at 2.00, the
        // 4.00 order checked on the pay screen.
        good(home, 0).findViewById(R.id.img_add).performClick();
        Activity product = open(home, 0);
        product.findViewById(R.id.img_add).performClick();
        Activity fill = DaoCheShopFillOrderActivityTest.checkout(product);
        fill.findViewById(R.id.btn_submit_order).performClick();

        Intent toPay = Screens.nextStarted(5000);
        // Set before this launch so the pay screen reads the low balance and offers top-up; the
        // balance is put back to 10000 before the next launch.
        user.accounts.get(0).put("amount", 300); // 3.00 yuan does not cover the 4.00 order
        Activity poor = Screens.launch(toPay);
        RecyclerView poorChannels = poor.findViewById(R.id.payrecy);
        assertTrue(Screens.waitUntil(() -> poorChannels.getAdapter() != null, 5000));
        assertEquals("去充值", text(poor, R.id.btn_confirm_pay));
        user.accounts.get(0).put("amount", 10000);

        Activity pay = Screens.launch(toPay);
        RecyclerView channels = pay.findViewById(R.id.payrecy);
        // Two channels: the wallet at position 0 and web pay at position 1, as the clicks below
        // use them.
        assertTrue(Screens.waitUntil(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2, 5000));
        assertEquals("¥4.00", text(pay, R.id.tv_amounts));
        assertEquals("去支付", text(pay, R.id.btn_confirm_pay));
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 2000);
        // 10000 on the backend is shown as a balance of 100.0.
        assertEquals("余额:100.0", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_wallet_balance)).getText().toString());
        // The member's only order is this one; its bill number is checked against the web page url
        // and the result screen.
        String billNo = backend.get().part(ShopPart.class).orders(user.userid).get(0).getString("billno");
        // Back asks to confirm leaving; cancelling keeps the screen open and removes the dialog.
        pay.onBackPressed();
        assertEquals("确认取消支付吗？", text(pay, R.id.dialog_contact_title));
        pay.findViewById(R.id.dialog_contact_cancel).performClick();
        assertFalse(pay.isFinishing());
        assertNull(pay.findViewById(R.id.dialog_contact_title));

        // Web pay only starts a page whose url carries the bill number; the order keeps status 00,
        // the unpaid status seen in the order-page test.
        channels.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        Intent web = Screens.nextStarted(5000);
        assertEquals("http://shop.example/pay/web?billNo=" + billNo, web.getStringExtra("url"));
        assertEquals("00", backend.get().part(ShopPart.class).orders(user.userid).get(0).getString("orderstatus"));

        // Wallet pay starts a screen whose pay button shows once it loads; that button opens a
        // password popup, and typing the six digits is enough for the payment to go through, with
        // no further click.
        channels.getChildAt(0).performClick();
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        Activity wallet = Screens.launch(Screens.nextStarted(5000));
        assertTrue(Screens.waitUntil(() -> wallet.findViewById(R.id.btn_go_pay).isShown(), 5000));
        wallet.findViewById(R.id.btn_go_pay).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.et_pop_password)).setText("135790");
        // After the wallet payment the pay screen finishes and a result screen for the same bill
        // is started.
        assertTrue(Screens.waitUntil(pay::isFinishing, 5000));
        Intent result = Screens.nextStarted(1000);
        assertEquals(billNo, result.getStringExtra("billNo"));
        assertEquals("支付成功", text(Screens.launch(result), R.id.tv_type));
        // The 4.00 order took 400 from the balance of 10000.
        assertEquals(10000 - 400, user.accounts.get(0).getIntValue("amount"));
        result.removeExtra("payState"); // the bill's pay state asked of the server, as after web pay
        // Launched without payState, the result screen asks the backend, which now has the bill
        // paid.
        Activity state = Screens.launch(result);
        assertTrue(Screens.waitUntil(() -> text(state, R.id.tv_type).equals("支付成功"), 5000));
    }
}
