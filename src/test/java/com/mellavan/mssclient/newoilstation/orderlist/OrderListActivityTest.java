/*
 * Tests the shop's order list, opened from the shop's home, against BackendRule's backend, with
 * orders placed and moved between states through ShopPart. orders, row, click, toast and confirm
 * are public so that other tests can drive the same screens. row selects a pager tab, finds that
 * tab's fragment by the tag the pager gave it, and lays out its RecyclerView until the wanted row
 * shows a given text; click then acts on a row that row has already laid out, so row must be
 * called first. The tests follow orders through placing, paying, cancelling, deleting and
 * invoicing, and check that the list, the detail and the backend agree.
 */
package com.mellavan.mssclient.newoilstation.orderlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.OrdersPart;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.newoilstation.NewOilStationActivityTest;
import com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoCheInvoiceActivity;
import com.mellavan.mssclient.noninductiveaddoil.AddOilRecordActivity;
import com.mellavan.mssclient.utils.MD5Utils;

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
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's orders, by state, opened from the shop's home. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The order list the shop's home opens. */
    public static Activity orders(BackendStandIn backend) throws Exception {
        Activity home = NewOilStationActivityTest.home(backend, 2);
        home.findViewById(R.id.tv_shop_orders).performClick();
        // The list is the activity launched from the intent that the orders entry started.
        return Screens.launch(Screens.nextStarted(1000));
    }

    /** The texts of a tab's row (0 全部 .. 3 已完成) once it shows them, the tab chosen. */
    public static List<String> row(Activity list, int tab, int position, String shown) {
        ViewPager pager = list.findViewById(R.id.vp_order_list);
        // The tab is selected first, so the pager has attached that tab's fragment before its view
        // is read.
        pager.setCurrentItem(tab);
        RecyclerView rows = page(list, tab).getView().findViewById(R.id.fragment_order_recycler);
        List<String> texts = new ArrayList<>();
        assertTrue(shown, Screens.waitUntil(() -> {
            // Nothing lays the RecyclerView out in this test, and findViewHolderForAdapterPosition
            // returns null for a row that has not been laid out, so each check measures and lays
            // it out at 1080 by 4000 itself. This happens inside the check because the rows only
            // arrive after a backend reply.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            // The list is cleared on every pass, so it only ever holds the texts of the latest
            // binding; when the wait succeeds it is returned holding shown.
            texts.clear();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            if (row != null) {
                collect(row.itemView, texts);
            }
            return texts.contains(shown);
        }, 5000));
        return texts;
    }

    /** The fragment the pager shows as a tab: the one it made, or the one restored in its place. */
    private static Fragment page(Activity list, int tab) {
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the pager's
        // id plus the item id, with the tab passed here as that id. A fragment restored after
        // recreation carries the same tag, so the lookup finds whichever fragment is current.
        return ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order_list + ":" + tab);
    }

    /** Clicks the view of a tab's row. */
    public static void click(Activity list, int tab, int position, int id) {
        RecyclerView rows = page(list, tab).getView().findViewById(R.id.fragment_order_recycler);
        // This only works on a row that has been laid out, as row does; otherwise
        // findViewHolderForAdapterPosition returns null here.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views are skipped, and so are hidden groups together with all their children.
        // EditText and Button are TextViews, so their text is taken and they are not searched
        // further.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aPlacedOrderShowsUnderItsStateAndOpensItsDetail() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        ShopPart shop = backend.get().part(ShopPart.class);
        String billno = shop.place(user.userid, "1002", 2);
        Activity list = orders(backend.get());
        // layout_center opens a popup, and its lay_home entry must start AddOilRecordActivity.
        list.findViewById(R.id.layout_center).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lay_home).performClick();
        assertEquals(AddOilRecordActivity.class.getName(), Screens.nextStarted(1000).getComponent().getClassName());
        List<String> row = row(list, 0, 0, "待付款");
        // The price is split over two views, so its whole part and its fraction appear as separate
        // texts.
        assertTrue(row.containsAll(Arrays.asList("朝阳门加油站", "自营 康师傅红烧牛肉面", "x2", "9", ".0", "取消订单", "立即支付")));
        // Tab 1 holds unpaid orders, so the new order's pay button shows there as well.
        row(list, 1, 0, "立即支付");

        // Once paid, the order moves to tab 2 and leaves tab 1, whose first row then shows the
        // no-orders text.
        shop.paid(billno);
        assertTrue(row(list, 2, 0, "待自提").containsAll(Arrays.asList("请到朝阳门加油站出示订单号提货", "申请退款")));
        row(list, 1, 0, "暂无订单");
        row(list, 0, 0, "待自提");
        // Clicking row 0 of the all tab opens that order's detail.
        click(list, 0, 0, R.id.lay_single);
        Activity detail = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).contains("订单编号：" + billno), 5000));
        assertTrue(Screens.visibleTexts(detail).containsAll(Arrays.asList("待自提", "请凭订单号到店提货", "张三",
                "朝阳门加油站", "康师傅红烧牛肉面", "支付方式：电子钱包", "9.00", "发票信息：不开发票", "申请退款")));
    }

    @Test
    public void aRecreatedListStillShowsEachTabsOrders() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        backend.get().part(ShopPart.class).place(user.userid, "1002", 2);
        NewOilStationActivityTest.home(backend.get(), 2).findViewById(R.id.tv_shop_orders).performClick();
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class, Screens.nextStarted(1000)).setup();
        list.recreate();
        row(list.get(), 1, 0, "立即支付");
        row(list.get(), 2, 0, "暂无订单");
    }

    @Test
    public void unpaidOrdersAreCancelledAndThenDeletedFromTheListOrTheDetail() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        ShopPart shop = backend.get().part(ShopPart.class);
        String first = shop.place(user.userid, "1001", 3);
        String second = shop.place(user.userid, "1002", 1);
        String third = shop.place(user.userid, "1002", 1);
        // Placing 3 of good 1001 leaves 17, so its stock started at 20; cancelling this order
        // below gives the 3 back.
        assertEquals(17, shop.stock("1001"));
        Activity list = orders(backend.get());
        // The first order sits at row 2, so the list shows newest first: rows 0, 1 and 2 are
        // third, second and first.
        row(list, 0, 2, "待付款");

        // the list's cancel and delete, each confirmed
        click(list, 0, 2, R.id.tv_bottom_right2);
        // tv_right is the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // A cancelled order keeps its row, which now offers delete where cancel used to be.
        assertTrue(row(list, 0, 2, "已取消").contains("删除订单"));
        assertEquals(20, shop.stock("1001"));
        click(list, 0, 2, R.id.tv_bottom_right1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Deleting removes the order from the backend, leaving second and third.
        assertTrue(Screens.waitUntil(() -> shop.orders(user.userid).size() == 2, 5000));
        row(list, 0, 1, "待付款");

        // paid meanwhile: the server refuses to cancel it
        shop.paid(second);
        click(list, 0, 1, R.id.tv_bottom_right2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(Screens.waitUntil(() -> "订单已支付，不能取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused cancel leaves the order at index 0 with status "01".
        assertEquals("01", shop.orders(user.userid).get(0).getString("orderstatus"));

        // the detail's cancel and delete
        click(list, 0, 0, R.id.lay_single);
        Activity detail = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).contains("取消订单"), 5000));
        detail.findViewById(R.id.ew_tv_cancleOrder).performClick();
        // The detail's confirm pop-up is found inside the activity rather than as a dialog, so
        // confirm is used instead of ShadowDialog.
        confirm(detail);
        // toast() is needed because this toast shows its text in a view of its own.
        assertTrue(Screens.waitUntil(() -> detail.isFinishing() && "订单已取消".equals(toast()), 5000));
        // Row 0 is third, which the detail has just cancelled.
        assertTrue(row(list, 0, 0, "已取消").contains("删除订单"));
        click(list, 0, 0, R.id.lay_single);
        Activity cancelled = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(cancelled).containsAll(Arrays.asList("已取消", "删除订单")), 5000));
        cancelled.findViewById(R.id.ew_tv_deleteOrder).performClick();
        confirm(cancelled);
        assertTrue(Screens.waitUntil(cancelled::isFinishing, 5000));
        // With third deleted, row 0 is second, which was paid earlier and so waits for pickup.
        row(list, 0, 0, "待自提");
        assertEquals(1, shop.orders(user.userid).size());
        assertEquals(second, shop.orders(user.userid).get(0).getString("billno"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // The wallet compares the typed password against this MD5 value, so typing 135790 below
        // matches it.
        user.payPassword = MD5Utils.md5("135790");
        ShopPart shop = backend.get().part(ShopPart.class);
        String billno = shop.place(user.userid, "1001", 2);
        Activity list = orders(backend.get());
        row(list, 1, 0, "立即支付");
        click(list, 1, 0, R.id.tv_bottom_right1);
        Activity pay = Screens.launch(Screens.nextStarted(1000));
        RecyclerView channels = pay.findViewById(R.id.payrecy);
        // Two pay channels are offered, and 2 of good 1001 come to ¥4.00.
        assertTrue(Screens.waitUntil(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2, 5000));
        assertEquals("¥4.00", ((TextView) pay.findViewById(R.id.tv_amounts)).getText().toString());
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 2000);
        // Holders only exist after the layout above; child 1 is the second channel, whose confirm
        // starts a screen that carries the bill number.
        channels.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        assertEquals(billno, Screens.nextStarted(5000).getStringExtra("billNo"));

        // The same pay screen is used again, now with the first channel, which leads to the
        // wallet.
        channels.getChildAt(0).performClick();
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        Activity wallet = Screens.launch(Screens.nextStarted(5000));
        assertTrue(Screens.waitUntil(() -> wallet.findViewById(R.id.btn_go_pay).isShown(), 5000));
        wallet.findViewById(R.id.btn_go_pay).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.et_pop_password)).setText("135790");
        assertTrue(Screens.waitUntil(pay::isFinishing, 5000));
        assertEquals(billno, Screens.nextStarted(1000).getStringExtra("billNo"));
        // ¥4.00 is 400 fen, taken from the 10000 the account held.
        assertEquals(10000 - 400, user.accounts.get(0).getIntValue("amount"));
        assertTrue(row(list, 2, 0, "待自提").contains("申请退款"));
    }

    @Test
    public void aCompletedOrdersInvoiceWithACompanyTitleShowsInItsDetail() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        ShopPart shop = backend.get().part(ShopPart.class);
        String billno = shop.place(user.userid, "1002", 2);
        shop.paid(billno);
        shop.handedOver(billno);
        Activity list = orders(backend.get());
        // The order is paid and handed over, so it sits under tab 3 and offers an invoice.
        row(list, 3, 0, "申请开票");
        click(list, 3, 0, R.id.tv_bottom_right3);
        Activity apply = Screens.launch(Screens.nextStarted(1000));
        apply.findViewById(R.id.btn_add).performClick();
        // Applying with no invoice title chosen is refused.
        assertEquals("请选择发票抬头", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.tv_order_title).performClick();
        // The title list is built with a controller so that, after a title is added, it can be
        // paused and resumed, which refreshes the list that pickTitle reads.
        ActivityController<DaoCheInvoiceActivity> titles = Robolectric.buildActivity(DaoCheInvoiceActivity.class, Screens.nextStarted(1000)).setup();
        titles.get().findViewById(R.id.tv_add_invoice).performClick();
        Activity add = Screens.launch(Screens.nextStarted(1000));
        add.findViewById(R.id.tv_company).performClick();
        ((EditText) add.findViewById(R.id.et_company_name)).setText("北京示例科技有限公司");
        ((EditText) add.findViewById(R.id.util_et_email_address)).setText("fp@example.com");
        add.findViewById(R.id.tv_title_right).performClick();
        // A company title is refused without a taxpayer number, and the screen stays open.
        assertEquals("请先填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_identifier)).setText("91110108ma01abcd2x");
        add.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Screens.waitUntil(add::isFinishing, 5000));
        pickTitle(titles.pause().resume().get());
        // The chosen title is shown with a 公司- prefix before the company name.
        assertEquals("公司-北京示例科技有限公司", ((TextView) apply.findViewById(R.id.tv_order_title)).getText().toString());

        apply.findViewById(R.id.btn_add).performClick();
        assertTrue(Screens.waitUntil(apply::isFinishing, 5000));
        assertEquals("开票申请已提交", ShadowToast.getTextOfLatestToast());
        row(list, 3, 0, "发票详情");
        click(list, 3, 0, R.id.tv_bottom_right1);
        Activity invoice = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(invoice).contains("审核中"), 5000));
        // The taxpayer number was entered in lower case but is shown in upper case.
        assertTrue(Screens.visibleTexts(invoice).containsAll(Arrays.asList("公司-北京示例科技有限公司", "91110108MA01ABCD2X",
                "9.0", "北京示例科技有限公司", "fp@example.com")));

        // issued, it is changed from its detail, opened from the order's
        backend.get().part(OrdersPart.class).issue(shop.orders(user.userid).get(0).getString("orderid"));
        click(list, 3, 0, R.id.lay_single);
        Activity order = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(order).contains("发票详情"), 5000));
        order.findViewById(R.id.ew_tv_applyInvoice).performClick();
        Activity issued = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(issued).contains("开票成功"), 5000));
        issued.findViewById(R.id.btn_change).performClick();
        Activity change = Screens.launch(Screens.nextStarted(1000));
        change.findViewById(R.id.tv_order_title).performClick();
        // The change screen reuses the same title list that the first application used.
        pickTitle(Screens.launch(Screens.nextStarted(1000)));
        change.findViewById(R.id.btn_add).performClick();
        assertTrue(Screens.waitUntil(change::isFinishing, 5000));
        assertEquals("换开申请已提交", ShadowToast.getTextOfLatestToast());
        click(list, 3, 0, R.id.tv_bottom_right1);
        Activity changed = Screens.launch(Screens.nextStarted(1000));
        // After the change request, the invoice is back under review.
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(changed).contains("审核中"), 5000));
    }

    /** Picks the first of the member's invoice titles on the title list. */
    private static void pickTitle(Activity titles) {
        RecyclerView rows = titles.findViewById(R.id.rv_invoice);
        // The member has exactly one title, the one added earlier in the test.
        assertTrue(Screens.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        // Ticking the checkbox selects the title, and btn_yes sends the choice back.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_choise).performClick();
        titles.findViewById(R.id.btn_yes).performClick();
    }

    /** The latest toast's text, also of the utilities' toasts, which show it in a view of their own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // When there is no toast, or a toast without a view of its own, the shadow's recorded text
        // is used; otherwise the text is read from the message view inside the custom view.
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Confirms the screen's confirm pop-up. */
    public static void confirm(Activity activity) {
        // The pop-up's view only joins the activity after the click, so the test waits for it
        // before clicking.
        assertTrue(Screens.waitUntil(() -> activity.findViewById(R.id.tv_confirm) != null, 5000));
        activity.findViewById(R.id.tv_confirm).performClick();
    }
}
