/*
 * Robolectric tests of invoicing refuelling orders. Before each test the demo member is logged in
 * through shared preferences and three refuel orders are added for them in the backend, and orders
 * keeps the order maps the backend returned so tests can change them or read them back. Helpers
 * add invoice titles to the backend and open the invoice screen the way the arrive screen does,
 * waiting for a tab's rows. Others hand a picked title back to a screen that asked for one by
 * result, and press the create button of the confirmation dialog. The tests cover an electronic
 * invoice for two orders followed into history and detail, a paper invoice for one order with its
 * validation toasts, and a single order's invoice reissued under a second title.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.CarsPart;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices for refuelling orders, asked for from the arrive-at-station screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MergeOpenInvoiceApplyActivityTest {

    /**
     * The tests read and change backend state through backend.get().
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    private List<JSONObject> orders;

    @Before
    public void threeRefuellings() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        // These keys are written before any screen is built, so the member is already in place
        // when a screen starts.
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        user.isFreeConfirm = 1;
        RefuelPart refuel = backend.get().part(RefuelPart.class);
        refuel.addOrder(user, "城东站", "92号", 700, 500, 5000);
        refuel.addOrder(user, "城西站", "95号", 750, 400, 5000);
        refuel.addOrder(user, "城南站", "92号", 700, 200, 5000);
        // The tests put fields into these maps and read isopenbill back from them after
        // submitting.
        orders = refuel.orders(user);
    }

    /** A company title of the member's, as the title screens save one. */
    private JSONObject title(String name, int isDefault) {
        List<JSONObject> titles = backend.get().part(CarsPart.class).titles(user.userid);
        JSONObject title = new JSONObject();
        // The id comes from how many titles exist before this one is added, so the first call
        // gives I0 and the second I1. The reissue test picks row 1 expecting the second title
        // added.
        title.put("custinvId", "I" + titles.size());
        title.put("taxName", name);
        title.put("drawType", 1);
        title.put("taxTariff", "91110108MA01ABCD2X");
        title.put("email", "fp@example.com");
        title.put("isDefault", isDefault);
        // The returned map is the one added to the list, so a caller can still change a field
        // afterwards, as the paper test does with drawType.
        titles.add(title);
        return title;
    }

    /** The invoice screen as the arrive-at-station screen opens it, its tab's order rows shown. */
    private Activity openFromArriveStation(int tab, int rows) throws Exception {
        // A fresh arrive screen is built and its invoice entry clicked. The intent that click
        // started is then built into the invoice screen, so whatever extras the arrive screen put
        // in it reach the invoice screen.
        Activity arrive = Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup().get();
        arrive.findViewById(R.id.tv_open_invoice).performClick();
        Intent next = Screens.nextStarted(1000);
        // visible() makes the window visible, so isShown and the visible-text checks can see the
        // views.
        Activity apply = Robolectric.buildActivity(MergeOpenInvoiceApplyActivity.class, next).setup().visible().get();
        ((ViewPager) apply.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Waits until the chosen tab's list shows exactly the expected number of rows and its
        // first row's view id is 0. rows is 3 for the electronic tab in the first test and 2 for
        // the paper tab in the second.
        assertTrue(Screens.waitUntil(() -> rows(apply, tab).getChildCount() == rows && rows(apply, tab).getChildAt(0).getId() == 0, 5000));
        return apply;
    }

    private static RecyclerView rows(Activity apply, int tab) {
        // Each tab page has its own list with the same id, so the lookup starts from the page
        // rather than the activity.
        return page(apply, tab).findViewById(R.id.rv_addoil_order);
    }

    private static View page(Activity apply, int tab) {
        // The pager's child at index tab is taken as that tab's page.
        return ((ViewPager) apply.findViewById(R.id.viewpager)).getChildAt(tab);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks a row of the member's invoice titles that the caller opened for its result. */
    private static void pickTitle(Activity caller, int row) throws Exception {
        // The screen asked for the title list with startActivityForResult; that intent is taken
        // from the shadow and launched on its own.
        Intent choice = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity titles = Screens.launch(choice);
        ListView list = titles.findViewById(R.id.lv_my_invoice);
        // Rows load asynchronously, so the click waits until the adapter holds more than row
        // entries, e.g. at least two when picking row 1.
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row, 5000));
        shadowOf(list).performItemClick(row);
        // Robolectric does not carry results between activities, so the titles screen's result
        // code and intent are delivered to the caller by hand, which runs the caller's result
        // handling.
        shadowOf(caller).receiveResult(choice, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
    }

    private static Activity submitted(Activity activity) {
        // Submitting opens a confirmation dialog, and this presses its create button. The activity
        // is returned so a call can be chained, as in submitted(one)::isFinishing, where the click
        // happens once, when the method reference is made.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_create).performClick();
        return activity;
    }

    @Test
    public void anElectronicInvoiceForTwoOrdersShowsInTheHistoryWithItsOrders() throws Exception {
        // A default title is added first, so the invoice screen preselects it and no title list is
        // needed.
        title("北京示例科技有限公司", 1);
        Activity apply = openFromArriveStation(0, 3);
        RecyclerView list = rows(apply, 0);
        assertTrue(Screens.visibleTexts(apply).contains("抬头：北京示例科技有限公司"));
        // Two rows are ticked, and the screen then shows their summed amount, 44 yuan.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertTrue(Screens.visibleTexts(apply).contains("共 44 元"));
        apply.findViewById(R.id.tv_next).performClick();
        submitted(apply);
        // The result screen is the next started intent; its message repeats the count and total
        // and says where the invoice is sent.
        Activity result = Screens.launch(Screens.nextStarted(5000));
        assertTrue(Screens.visibleTexts(result).containsAll(List.of("发票申请成功", "发票已开具：2条加油记录，共44.00元，将发送至fp@example.com")));
        // the invoiced orders are no longer offered
        assertTrue(Screens.waitUntil(() -> list.getChildCount() == 1, 5000));
        // Only the east station row is left, so the two rows ticked above were the other two
        // orders.
        assertEquals("城东站", text(list.getChildAt(0), R.id.tv_addoil_station_name));

        // The title bar's right action opens the invoice history, whose first row is the invoice
        // just made.
        apply.findViewById(R.id.tv_titlebar_right).performClick();
        Activity history = Screens.launch(Screens.nextStarted(1000));
        RecyclerView invoices = history.findViewById(R.id.rv_invoice);
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(history).contains("¥44.0"), 5000));
        invoices.getChildAt(0).performClick();
        Activity detail = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).contains("发票含 2 条加油记录"), 5000));
        assertTrue(Screens.visibleTexts(detail).containsAll(List.of("北京示例科技有限公司", "91110108MA01ABCD2X", "¥44.0", "企业")));
        detail.findViewById(R.id.tv_see_order).performClick();
        // This screen lists the orders the invoice covered, each with its own amount, under a
        // heading counting two records.
        Activity part = Robolectric.buildActivity(MergeInvoicePartOrderActivity.class, Screens.nextStarted(1000)).setup().visible().get();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(part).containsAll(List.of("城西站", "城南站", "30元", "14元")), 5000));
        assertTrue(Screens.visibleTexts(part).contains("以下2条加油记录已开具发票"));
    }

    @Test
    public void aPaperInvoiceTakesOneOrderOfTheLastHalfHourAndAChosenTitle() throws Exception {
        // An old finish time puts this order outside the last half hour, so the paper tab offers
        // only the other two orders.
        orders.get(0).put("finaltime", "2020-01-01 08:00:00");
        Activity apply = openFromArriveStation(1, 2);
        View paper = page(apply, 1);
        RecyclerView list = rows(apply, 1);
        assertEquals("城西站", text(list.getChildAt(0), R.id.tv_addoil_station_name));
        paper.findViewById(R.id.tv_next).performClick();
        // Pressing next with nothing ticked is refused with a toast.
        assertEquals("请选择加油订单", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Two clicks leave one record selected: on this tab the second click replaces the first
        // choice rather than adding to it.
        assertEquals("已选 1 条记录", text(paper, R.id.tv_record_number));
        paper.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择发票抬头", ShadowToast.getTextOfLatestToast());
        // With no title chosen the request is refused, and the third order is still not invoiced.
        assertEquals(0, orders.get(2).getIntValue("isopenbill"));

        // A non-default title is added, and its drawType is set to 0 after adding, through the map
        // title() returned. With isDefault 0 it must be picked from the list the choice row opens.
        title("张三", 0).put("drawType", 0);
        paper.findViewById(R.id.llo_choice_invoice_info).performClick();
        pickTitle(apply, 0);
        assertEquals("抬头：张三", text(paper, R.id.tv_tax_name));
        paper.findViewById(R.id.tv_next).performClick();
        submitted(apply);
        Activity result = Screens.launch(Screens.nextStarted(5000));
        // A paper invoice ends with a pickup message instead of a destination to send to, here for
        // one order at 35.00.
        assertEquals("发票已开具：1条加油记录，共35.00元，请到加油站领取纸质发票", text(result.getWindow().getDecorView(), R.id.tv_message));
        // After submission the third order's isopenbill, read from the same map, is 1.
        assertEquals(1, orders.get(2).getIntValue("isopenbill"));
    }

    @Test
    public void anInvoiceReopenedUnderAnotherTitleShowsItInItsDetail() throws Exception {
        title("北京示例科技有限公司", 1);
        title("上海示例贸易有限公司", 0);
        // The single-order screen gets the third order as a MsgBean parsed from the order's JSON.
        // The same intent is reused for every screen built from it below.
        Intent byIntent = new Intent(RuntimeEnvironment.getApplication(), ApplyOpenInvoiceActivity.class)
                .putExtra("msgBean", JsonUtil.parseJsonToBean(orders.get(2).toJSONString(), QueryOrderInfo.MsgBean.class));
        // The same order is submitted twice. The first pass is told the invoice was made, and the
        // second that the order is already invoiced or not finished.
        for (String told : List.of("发票已开具：1条加油记录，共35.00元，将发送至fp@example.com", "订单" + orders.get(2).getString("saleno") + "已开票或尚未完成")) {
            Activity one = Robolectric.buildActivity(ApplyOpenInvoiceActivity.class, byIntent).setup().get();
            // Each pass waits for the default title to be filled in before submitting.
            assertTrue(Screens.waitUntil(() -> "北京示例科技有限公司".equals(text(one.getWindow().getDecorView(), R.id.tv_tax_name)), 5000));
            one.findViewById(R.id.btn_submit_apply).performClick();
            assertTrue(Screens.waitUntil(submitted(one)::isFinishing, 5000));
            assertEquals(told, ShadowToast.getTextOfLatestToast());
        }

        Activity history = Robolectric.buildActivity(MergeOpenInvoiceHistoryActivity.class).setup().visible().get();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(history).contains("¥35.0"), 5000));
        ((RecyclerView) history.findViewById(R.id.rv_invoice)).getChildAt(0).performClick();
        Activity detail = Screens.launch(Screens.nextStarted(1000));
        // Before the reissue the switch row is shown along with the first title; after it the row
        // is hidden.
        assertTrue(Screens.waitUntil(() -> detail.findViewById(R.id.rl_reopen_invoice_switch).isShown()
                && Screens.visibleTexts(detail).contains("北京示例科技有限公司"), 5000));
        detail.findViewById(R.id.tv_switch_invoice).performClick();
        Activity reopen = Screens.launch(Screens.nextStarted(1000));
        // Choosing the type opens the title list for a result; row 1 is the second title added,
        // with id I1.
        reopen.findViewById(R.id.llo_choice_invoice_type).performClick();
        pickTitle(reopen, 1);
        // A reason is chosen and confirmed before submitting, and the detail later shows it as the
        // reissue reason.
        reopen.findViewById(R.id.tv_reopen_invoice_reason).performClick();
        reopen.findViewById(R.id.btn_sure).performClick();
        reopen.findViewById(R.id.btn_submit_apply).performClick();
        assertTrue(Screens.waitUntil(reopen::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The detail screen opened earlier updates to the new title and reason without being
        // rebuilt.
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).contains("上海示例贸易有限公司"), 5000));
        assertTrue(Screens.visibleTexts(detail).contains("换开原因：发票抬头信息填写错误。已按新抬头重新开具"));
        assertFalse(detail.findViewById(R.id.rl_reopen_invoice_switch).isShown());

        // The order's own invoice detail, built from the same intent, also shows the new title.
        Activity ofTheOrder = Robolectric.buildActivity(AddoilInvoiceDetailActivity.class, byIntent).setup().get();
        assertTrue(Screens.waitUntil(() -> "上海示例贸易有限公司".equals(text(ofTheOrder.getWindow().getDecorView(), R.id.tv_invoice_title)), 5000));
    }
}
