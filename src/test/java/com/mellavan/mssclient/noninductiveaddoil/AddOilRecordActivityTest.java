/*
 * Tests the refuelling record list against the backend's RefuelPart. Records are reached through
 * the tv_addoil_record button on ArriveStationAddOilActivity, then paged by pull up, opened into
 * AddOilRecordDetailActivity, or a pending one is confirmed. Before each test the demo user's card
 * number and mobile go into preferences, and the RefuelPart is kept for adding orders. The row and
 * pullUp helpers scroll before acting, because a RecyclerView binds holders only for positions in
 * view.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.ewallet.AddingExceedActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The refuelling records, opened from the arrive-at-station screen: paged, one opened, a pending one confirmed. */
@RunWith(RobolectricTestRunner.class)
public class AddOilRecordActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    private RefuelPart refuel;

    @Before
    public void session() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        refuel = backend.get().part(RefuelPart.class);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
    }

    private static Activity records(Activity arrive) throws Exception {
        // The click starts the records screen; nextStarted waits up to 1000 ms for its intent, and
        // launch builds the activity from it.
        arrive.findViewById(R.id.tv_addoil_record).performClick();
        return Screens.launch(Screens.nextStarted(1000));
    }

    /** The list's row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests the position, so the wait gives the layout time to bind the
        // holder before it is read.
        Screens.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A pull up at the end of the list. */
    private static void pullUp(RecyclerView list) {
        // The last row is scrolled in first, so the list sits at its end when the gesture starts.
        row(list, list.getAdapter().getItemCount() - 1);
        // The gesture goes to the list's parent and moves upward 200 pixels, from y 300 to 100,
        // over 20 ms.
        View refresh = (View) list.getParent();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecordsArePagedAndOneOpens() throws Exception {
        // With isFreeConfirm at 1, the eleven orders below show 已完成; the second test leaves it
        // unset and sees 待确认.
        user.isFreeConfirm = 1;
        // Eleven orders plus the one below make twelve, which fill a first page of 10 and a second
        // page of 2.
        for (int i = 0; i < 11; i++) {
            refuel.addOrder(user, "石化东站", "92号", 700, 100, 5000);
        }
        // 21.00 refuelled on a 10.00 prepay: the newest order, 11.00 left to pay
        JSONObject over = refuel.addOrder(user, "石化西站", "95号", 700, 300, 1000);
        Activity records = records(Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup().get());
        RecyclerView list = records.findViewById(R.id.rv_addoil_order);
        // The adapter may be unset until the first answer arrives, hence the null check before
        // comparing the count of 10.
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 5000));
        View first = row(list, 0);
        // Row 0 is the newest order, the one returned as over, which shows 加超待补扣 and 10元.
        assertEquals("加超待补扣", text(first, R.id.tv_addoil_status));
        assertEquals("10元", text(first, R.id.tv_consumer_no));
        assertEquals("已完成", text(row(list, 1), R.id.tv_addoil_status));

        // The first pull up adds the 2 remaining rows; the second finds no more, answers with the
        // no-more toast, and leaves the count at 12.
        pullUp(list);
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getItemCount() == 12, 5000));
        pullUp(list);
        assertTrue(Screens.waitUntil(() -> "没有更多数据啦".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(12, list.getAdapter().getItemCount());

        // tv_addoil_detail on row 0 passes that order to the detail screen, which must show its
        // saleno and the 去处理加超 action.
        row(list, 0).findViewById(R.id.tv_addoil_detail).performClick();
        Intent next = Screens.nextStarted(1000);
        assertEquals(AddOilRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Screens.launch(next);
        assertEquals(over.getString("saleno"), text(detail.getWindow().getDecorView(), R.id.tv_saleno));
        assertEquals("21元", text(detail.getWindow().getDecorView(), R.id.tv_amn));
        assertEquals("11元", text(detail.getWindow().getDecorView(), R.id.tv_bktotal));
        assertEquals("去处理加超", text(detail.getWindow().getDecorView(), R.id.btn_confrim));
    }

    @Test
    public void aPendingOrderIsConfirmedFromTheList() throws Exception {
        // Without isFreeConfirm this order awaits confirmation.
        JSONObject order = refuel.addOrder(user, "石化东站", "92号", 700, 100, 5000);
        Activity arrive = Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup().get();
        // the arrive screen's own check finds it first
        assertEquals(AddingExceedActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        Activity records = records(arrive);
        RecyclerView list = records.findViewById(R.id.rv_addoil_order);
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
        View row = row(list, 0);
        // The pending order shows 待确认 in the list.
        assertEquals("待确认", text(row, R.id.tv_addoil_status));

        // tv_cousumer opens a dialog in the records window, and its btn_continue_addoil confirms
        // the order.
        row.findViewById(R.id.tv_cousumer).performClick();
        records.getWindow().getDecorView().findViewById(R.id.btn_continue_addoil).performClick();
        assertEquals(ConsumeSuccessActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        // The backend side is checked as well as the screens: the order moves to RefuelPart.DONE
        // and the first account's amount reads 9300.
        assertTrue(records.isFinishing());
        assertEquals(RefuelPart.DONE, order.getIntValue("orderstatus"));
        assertEquals(9300, user.accounts.get(0).getIntValue("amount"));
    }
}
