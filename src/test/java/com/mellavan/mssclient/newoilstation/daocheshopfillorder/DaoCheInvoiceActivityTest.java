/*
 * Drives the order's invoice title list: it shows the member's titles kept by the backend, deletes
 * one by long press, picks the other for the order, and turns invoicing off. The screen tells the
 * order page its choice through EventBus Event objects, which Events collects in arrival order so
 * the test can index them. Titles are added to the backend's list before the screen is built, and
 * the list is laid out again after each change before its rows are used.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.CarsPart;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.invoice.AddMyInvoiceActivity;
import com.mellavan.mssclient.newoilstation.bean.shop.Event;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order's invoice title, picked from the member's titles as the order page opens the list. */
@RunWith(RobolectricTestRunner.class)
public class DaoCheInvoiceActivityTest {

    /**
     * Gives the test a backend holding the member's invoice titles.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** What the invoice screen tells the order page. */
    public static class Events {
        /**
         * Events in the order they were posted; index 0 is the picked title and index 1 is turning
         * invoicing off.
         */
        final List<Event> got = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            got.add(event);
        }
    }

    /**
     * A title as the backend keeps it, with its id, name and drawType; drawType 1 marks the
     * company title in this test's data.
     */
    private static JSONObject title(String id, String name, int drawType) {
        JSONObject title = new JSONObject();
        title.put("custinvId", id);
        title.put("taxName", name);
        title.put("drawType", drawType);
        return title;
    }

    @Test
    public void picksATitleForTheOrderAndDeletesAnother() throws Exception {
        String userid = backend.get().findUser(BackendStandIn.DEMO_MOBILE).userid;
        EWSharedPreferencesUtil.putData("userid", userid);
        // titles gives the backend's own list for the member, so adding to it seeds the screen,
        // and its size later shows the delete reached the backend.
        List<JSONObject> titles = backend.get().part(CarsPart.class).titles(userid);
        titles.add(title("I1", "张三", 0));
        titles.add(title("I2", "北京示例科技有限公司", 1));
        Events events = new Events();
        // Registered before the screen starts so no event is missed, and unregistered at the end
        // of the test.
        EventBus.getDefault().register(events);

        // The invoiceInfo extra is present but null.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DaoCheInvoiceActivity.class)
                .putExtra("invoiceInfo", (MyInvoiceInfo) null);
        Activity invoice = Robolectric.buildActivity(DaoCheInvoiceActivity.class, start).setup().get();
        RecyclerView rows = invoice.findViewById(R.id.rv_invoice);
        // The adapter is set only once the titles load, so its presence shows the list is ready.
        assertTrue(Screens.waitUntil(() -> rows.getAdapter() != null, 5000));
        // Laid out by hand so both rows get view holders that findViewHolderForAdapterPosition can
        // return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        // The company title shows the company label.
        assertTrue(Screens.visibleTexts(invoice).contains("单位"));

        // Long-pressing the first row, I1, opens the delete dialog; its confirm button deletes the
        // title on the backend, leaving one title there and one row.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.bt_create).performClick();
        assertTrue(Screens.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, titles.size());
        assertEquals(1, rows.getAdapter().getItemCount());

        // Laid out again because the rows changed after the delete.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        // Checking the remaining row, I2, and confirming sends an Event of type 1 carrying that
        // title, and closes the screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_choise).performClick();
        invoice.findViewById(R.id.btn_yes).performClick();
        assertEquals(1, events.got.get(0).getType());
        assertEquals("I2", events.got.get(0).getInfo().getCustinvId());
        assertTrue(invoice.isFinishing());

        // A fresh screen from the same intent: its invoice switch sends an Event of type 3 and
        // adding a title opens AddMyInvoiceActivity.
        invoice = Robolectric.buildActivity(DaoCheInvoiceActivity.class, start).setup().get();
        invoice.findViewById(R.id.switch_invoice).performClick();
        assertEquals(3, events.got.get(1).getType());
        invoice.findViewById(R.id.tv_add_invoice).performClick();
        assertEquals(AddMyInvoiceActivity.class.getName(), Screens.nextStarted(1000).getComponent().getClassName());
        // Unregistering keeps the collector off the shared default bus once the test ends.
        EventBus.getDefault().unregister(events);
    }
}
