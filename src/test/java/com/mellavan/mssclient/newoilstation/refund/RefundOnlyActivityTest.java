/*
 * Drives the after-sale flow end to end under Robolectric, against the backend that the
 * BackendRule holds. An order is placed and paid, and an application is filed through
 * EW_ApplyAfterSaleActivity with a reason and a photo. The application is then found in
 * RefundOnlyActivity's list and withdrawn. Assertions check both the screens' texts and the
 * records kept by OrdersPart, so each test crosses from UI to backend state and back. The rows
 * helper is shared by both tests, and helpers from OrderListActivityTest and
 * NewOilStationActivityTest open the starting screens.
 */
package com.mellavan.mssclient.newoilstation.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.OrdersPart;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.newoilstation.NewOilStationActivityTest;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.orderlist.OrderListActivityTest;
import com.mellavan.mssclient.newoilstation.ui.applyaftersale.EW_ApplyAfterSaleActivity;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sale applications for paid orders: made with a reason and a photo, listed, withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class RefundOnlyActivityTest {

    /**
     * Supplies the backend through get(); both tests find the demo user there and reach its shop
     * and orders parts.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The refund list, its rows laid out once it has count of them. */
    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.refund_rv);
        // Fails unless the adapter holds exactly count items within 5000 ms. Waiting on the exact
        // count lets the second test tell the first page of 20 from the 21 rows after the next
        // page loads.
        assertTrue(Screens.waitUntil(() -> rows.getAdapter().getItemCount() == count, 5000));
        SmartRefreshLayout refresh = list.findViewById(R.id.refund_refresh);
        // Measuring and laying out at a fixed 1080 by 1600 gives the RecyclerView inside the
        // refresh layout a size, so it binds view holders for the positions in view. Without this
        // pass, findViewHolderForAdapterPosition finds nothing to return.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1600);
        return rows;
    }

    @Test
    public void anAfterSaleWithAReasonAndAPhotoIsListedAndWithdrawnFromItsDetail() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // Quantity 2 here is what the detail later reports as 申请件数：2, and the apply screen shows
        // ¥4.00 for this order.
        String billno = backend.get().part(ShopPart.class).place(user.userid, "1001", 2);
        backend.get().part(ShopPart.class).paid(billno);
        Activity orders = OrderListActivityTest.orders(backend.get());
        // row checks that the order's row offers 申请退款; click then presses its tv_bottom_right1
        // button, which starts the apply screen launched next.
        OrderListActivityTest.row(orders, 2, 0, "申请退款");
        OrderListActivityTest.click(orders, 2, 0, R.id.tv_bottom_right1);
        Activity apply = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.visibleTexts(apply).contains("¥4.00"));
        // Committing before a reason is picked must be refused with the empty-reason toast rather
        // than submitted.
        apply.findViewById(R.id.ew_btn_commit).performClick();
        assertTrue(Screens.waitUntil(() -> "申请退款原因不能为空".equals(OrderListActivityTest.toast()), 2000));

        apply.findViewById(R.id.ew_rlRefundReason).performClick();
        // The reason list with id rv appears only after the click is handled, so the test waits
        // for it before laying it out to create holders.
        assertTrue(Screens.waitUntil(() -> apply.findViewById(R.id.rv) != null, 5000));
        RecyclerView reasons = apply.findViewById(R.id.rv);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1600);
        // Position 1 of the reason list is the one the next assertion expects to read 不想要了 once
        // btn_sure confirms it.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        apply.findViewById(R.id.btn_sure).performClick();
        assertEquals("不想要了", ((TextView) apply.findViewById(R.id.ew_tvRefundReasonRight)).getText().toString());

        // Arbitrary bytes are written to the app's cache as proof.png; the same array is compared
        // later with what the backend stored, so the upload must carry the file's bytes unchanged.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, 13, 10, 42};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        Files.write(file.toPath(), photo);
        // Both permissions are granted first so that the take-picture click starts an activity for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        apply.findViewById(R.id.ew_rl_takePic).performClick();
        // That started activity is answered with RESULT_OK and the file's Uri as its data, which
        // sets off the upload.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        OrdersPart part = backend.get().part(OrdersPart.class);
        // the upload's answer has reached the screen
        assertTrue(Screens.waitUntil(() -> ReflectionHelpers.getField(apply, "fileUrl") != null, 5000));
        // With both a reason and a photo set, the commit goes through and the apply screen
        // finishes; the application is then the first one stored for the user.
        apply.findViewById(R.id.ew_btn_commit).performClick();
        assertTrue(Screens.waitUntil(apply::isFinishing, 5000));
        JSONObject application = part.applications(user.userid).get(0);
        assertEquals("不想要了", application.getString("returncause"));
        // returnPics holds the key under which the backend kept the upload; photo(key) returns the
        // stored bytes for comparison.
        assertArrayEquals(photo, part.photo(application.getJSONArray("returnPics").getString(0)));

        Activity home = NewOilStationActivityTest.home(backend.get(), 2);
        // The refund list is reached through the home screen's tv_shop_refunds entry, so the
        // intent that the home itself starts is used.
        home.findViewById(R.id.tv_shop_refunds).performClick();
        Activity list = Screens.launch(Screens.nextStarted(1000));
        RecyclerView rows = rows(list, 1);
        // The row shows the service number built from the stored returnbillno, the type 仅退款 and
        // the status 待商家处理.
        assertTrue(Screens.visibleTexts(list).containsAll(Arrays.asList("服务单号：" + application.getString("returnbillno"),
                "仅退款", "待商家处理")));
        // The click target is item_refund_order_ll inside the row, not the row's item view itself.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_refund_order_ll).performClick();
        Activity detail = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).contains("待商家处理"), 5000));
        // The detail's summary joins reason, amount and count on lines separated by newlines, in
        // that order.
        assertTrue(((TextView) detail.findViewById(R.id.ew_tvRefundDetailAllText)).getText().toString()
                .contains("退款原因：不想要了\n退款金额：¥4.00\n申请件数：2"));
        detail.findViewById(R.id.ew_tvRevoke).performClick();
        // Revoking asks for confirmation first; confirm accepts the dialog.
        OrderListActivityTest.confirm(detail);
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).containsAll(Arrays.asList("已关闭", "申请退款")), 5000));
        // application is the object read before the revoke, so this check relies on the backend
        // changing that same record to 05.
        assertEquals("05", application.getString("orderstatus"));
    }

    @Test
    public void theListLoadsItsNextPageOnDemandAndShowsAWithdrawnApplicationClosed() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The screens built directly below find the user through the userid preference.
        EWSharedPreferencesUtil.putData("userid", user.userid);
        ShopPart shop = backend.get().part(ShopPart.class);
        // Twenty-one applications are made, one more than the first page of 20 that rows(list, 20)
        // expects, so a second page is needed.
        for (int i = 0; i < 21; i++) {
            String billno = shop.place(user.userid, ShopPart.BAG, 1);
            shop.paid(billno);
            // The i-th order is taken to be the one just placed, because orders come back in
            // placement order; its goods are parsed from its ocOrderdetails JSON.
            List<OcOrderdetailsBean> goods = JsonUtil.parseJsonToList(shop.orders(user.userid).get(i).getString("ocOrderdetails"),
                    new TypeToken<ArrayList<OcOrderdetailsBean>>() { }.getType());
            Bundle extras = EW_OrderCommonUtils.commonSkipToApplyAfterSaleActivity(goods, billno);
            // The helper's extras are reused, with key_apply_type set to "2" on top of them.
            extras.putString("key_apply_type", "2");
            Activity apply = Robolectric.buildActivity(EW_ApplyAfterSaleActivity.class, new Intent().putExtras(extras)).setup().get();
            ((TextView) apply.findViewById(R.id.ew_tvRefundReasonRight)).setText("商品损坏");
            apply.findViewById(R.id.ew_btn_commit).performClick();
            assertTrue(Screens.waitUntil(apply::isFinishing, 5000));
        }

        Activity list = Robolectric.buildActivity(RefundOnlyActivity.class).setup().get();
        rows(list, 20);
        SmartRefreshLayout refresh = list.findViewById(R.id.refund_refresh);
        // A touch down near the bottom and up near the top of the refresh layout acts as a pull up
        // that loads the next page, after which the list holds all 21 rows.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 200, 0));
        RecyclerView rows = rows(list, 21);
        rows.scrollToPosition(20);
        String oldest = part(user).get(0).getString("returnbillno");
        // The last row must show the backend's first stored application, so the second page
        // appends the oldest one at the end.
        assertEquals("服务单号：" + oldest, ((TextView) rows(list, 21).findViewHolderForAdapterPosition(20).itemView
                .findViewById(R.id.item_refund_order_id)).getText().toString());

        rows.scrollToPosition(0);
        // item_refund_apply_back opens a dialog, and its dialog_contact_ok makes the list screen
        // finish.
        rows(list, 21).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_refund_apply_back).performClick();
        list.findViewById(R.id.dialog_contact_ok).performClick();
        assertTrue(Screens.waitUntil(list::isFinishing, 5000));
        // The top row is the backend's last stored application, index 20, and it is the one that
        // was withdrawn.
        assertEquals("05", part(user).get(20).getString("orderstatus"));
        Activity again = Robolectric.buildActivity(RefundOnlyActivity.class).setup().get();
        rows(again, 20);
        // A fresh list loads the first page again, now with the closed status and the withdrawal
        // note on that row.
        assertTrue(Screens.visibleTexts(again).containsAll(Arrays.asList("已关闭", "您已撤销退款申请")));
    }

    /**
     * Returns the applications the backend holds for the user, in the storage order that both
     * tests index into.
     */
    private List<JSONObject> part(BackendStandIn.User user) {
        return backend.get().part(OrdersPart.class).applications(user.userid);
    }
}
