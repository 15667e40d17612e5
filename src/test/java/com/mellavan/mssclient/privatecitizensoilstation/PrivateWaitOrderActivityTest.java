/*
 * Tests the wait screen of a private station order. Each test logs in the demo member and uses the
 * private station backend part to fill, pay, close or look up orders. Screens are opened through
 * open(), which records each controller so closeScreens can pause, stop and destroy it after the
 * test. mainPage() opens the main page, waits for its toast and returns what it started.
 * orderAtTheStation() requires that no order is ongoing, creates one, and waits until the wait
 * screen shows it waiting for an attendant. The tests follow one order to payment, and one closed
 * by the station and one cancelled by the user back to the arrive screen.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.PrivateStationPart;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order at a private station, made on its main page (reached by intent), waited for on the wait screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivateWaitOrderActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private PrivateStationPart station;
    /**
     * Controllers of every screen opened through open(), in opening order; when an order is
     * created, the last one is the most recent main page.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        station = backend.get().part(PrivateStationPart.class);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Tearing screens down in lifecycle order runs their pause, stop and destroy callbacks
            // before the next test.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The main page checks for an ongoing order: it tells what it finds and opens the page the order is at. */
    private Intent mainPage() {
        // The toast count taken before opening lets the wait tell a new toast from one shown in an
        // earlier step.
        int toasts = ShadowToast.shownToastCount();
        open(PrivateMainActivity.class, null);
        assertTrue(Screens.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 5000));
        // Null when the main page started nothing, meaning no ongoing order; otherwise the screen
        // the order is at.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private PrivateWaitOrderActivity orderAtTheStation() {
        // An order is created only when none is ongoing.
        assertEquals(null, mainPage());
        assertEquals("暂无进行中的订单", ShadowToast.getTextOfLatestToast());
        ((Activity) opened.get(opened.size() - 1).get()).findViewById(R.id.tv_create_order).performClick();
        // The create button of the main page just opened has been clicked; the wait-screen intent
        // it started is opened next.
        Intent wait = Screens.nextStarted(5000);
        assertEquals(PrivateWaitOrderActivity.class.getName(), wait.getComponent().getClassName());
        PrivateWaitOrderActivity screen = open(PrivateWaitOrderActivity.class, wait);
        TextView state = screen.findViewById(R.id.tv_wait_type);
        assertTrue(Screens.waitUntil(() -> "等待安排加油员".equals(state.getText().toString()), 5000));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent answer(String message, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(button).performClick();
        // Returns what the button started.
        return Screens.nextStarted(5000);
    }

    @Test
    public void anOrderTheStationFillsGoesToPayment() {
        PrivateWaitOrderActivity wait = orderAtTheStation();
        String orderSn = wait.getIntent().getStringExtra("ordernum");
        assertEquals("通达民营加油站", text(wait, R.id.tv_name));
        assertEquals("京K23456", text(wait, R.id.tv_car));
        assertEquals("95号", text(wait, R.id.tv_type));
        // The time text is passed as the failure message so a mismatch shows it. It must read four
        // or five minutes and some seconds, with a trailing space.
        assertTrue(text(wait, R.id.tv_time), text(wait, R.id.tv_time).matches("[45]分钟\\d+秒 "));

        // Once the station fills the order, the wait screen moves to H5 payment on its own and
        // finishes.
        station.refuel(orderSn, "30");
        Intent pay = Screens.nextStarted(5000);
        assertEquals(PrivateWebH5PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").startsWith("http://h5.fuel-station.example/api/external/payMoney?user_account="));
        // The payment URL carries the order number, the app type and a signature.
        assertTrue(pay.getStringExtra("url").contains("&order_sn=" + orderSn + "&app_type=android&sign="));
        assertTrue(wait.isFinishing());

        // unpaid, the main page goes straight to payment; paid, there is nothing ongoing
        assertEquals(PrivateWebH5PayActivity.class.getName(), mainPage().getComponent().getClassName());
        station.paid(orderSn);
        assertEquals(null, mainPage());
        assertEquals("暂无进行中的订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheStationClosesOrTheUserCancelsLeadsBackToTheArriveScreen() {
        PrivateWaitOrderActivity closed = orderAtTheStation();
        station.close(closed.getIntent().getStringExtra("ordernum"));
        assertTrue(Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // An order the station closed is reported as timed out; confirming leads to the arrive
        // screen with type 1.
        Intent back = answer("订单已经超时，请重新下单", R.id.yes);
        assertEquals(ArriveStationAddOilActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("type"));

        PrivateWaitOrderActivity cancelled = orderAtTheStation();
        String orderSn = cancelled.getIntent().getStringExtra("ordernum");
        cancelled.findViewById(R.id.tv_cancel).performClick();
        // In the cancel dialog, R.id.no is the button that goes on to the arrive screen and closes
        // the wait screen.
        back = answer("是否取消本次加油", R.id.no);
        assertEquals(ArriveStationAddOilActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("type"));
        assertTrue(cancelled.isFinishing());
        // The backend records the order with the CANCEL status.
        assertEquals(PrivateStationPart.CANCEL, station.order(orderSn).getString("status"));
    }
}
