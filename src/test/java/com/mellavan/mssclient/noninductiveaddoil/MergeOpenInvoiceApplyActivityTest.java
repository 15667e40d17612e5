package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.CarsPart;
import com.mellavan.mssclient.backend.RefuelPart;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Invoices for refuelling orders, asked for from the arrive-at-station screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MergeOpenInvoiceApplyActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    private List<JSONObject> orders;

    @Before
    public void threeRefuellings() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        user.isFreeConfirm = 1;
        RefuelPart refuel = backend.get().part(RefuelPart.class);
        refuel.addOrder(user, "城东站", "92号", 700, 500, 5000);
        refuel.addOrder(user, "城西站", "95号", 750, 400, 5000);
        refuel.addOrder(user, "城南站", "92号", 700, 200, 5000);
        orders = refuel.orders(user);
    }

    static JSONObject title(BackendRule backend, BackendStandIn.User user, String name, int isDefault) {
        JSONObject title = new JSONObject();
        title.put("custinvId", "I" + name.length() + isDefault);
        title.put("taxName", name);
        title.put("drawType", 1);
        title.put("taxTariff", "91110108MA01ABCD2X");
        title.put("email", "fp@example.com");
        title.put("isDefault", isDefault);
        backend.get().part(CarsPart.class).titles(user.userid).add(title);
        return title;
    }

    /** The invoice screen as the arrive-at-station screen opens it, its tab's order rows shown. */
    private Activity openFromArriveStation(int tab, int rows) throws Exception {
        Activity arrive = Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup().get();
        arrive.findViewById(R.id.tv_open_invoice).performClick();
        Intent next = Screens.nextStarted(1000);
        Activity apply = Robolectric.buildActivity(MergeOpenInvoiceApplyActivity.class, next).setup().visible().get();
        ((ViewPager) apply.findViewById(R.id.viewpager)).setCurrentItem(tab);
        assertTrue(Screens.waitUntil(() -> rows(apply, tab).getChildCount() == rows && rows(apply, tab).getChildAt(0).getId() == 0, 5000));
        return apply;
    }

    private static RecyclerView rows(Activity apply, int tab) {
        ViewPager pager = apply.findViewById(R.id.viewpager);
        View page = pager.getChildAt(tab);
        return page.findViewById(R.id.rv_addoil_order);
    }

    @Test
    public void anElectronicInvoiceForTwoOrdersShowsInTheHistoryWithItsOrders() throws Exception {
        title(backend, user, "北京示例科技有限公司", 1);
        Activity apply = openFromArriveStation(0, 3);
        RecyclerView list = rows(apply, 0);
        assertTrue(Screens.visibleTexts(apply).contains("抬头：北京示例科技有限公司"));
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertTrue(Screens.visibleTexts(apply).contains("共 44 元"));
        apply.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_create).performClick();
        Activity result = Screens.launch(Screens.nextStarted(5000));
        assertTrue(Screens.visibleTexts(result).toString(), Screens.visibleTexts(result).contains("发票申请成功"));
        // the invoiced orders are no longer offered
        assertTrue(Screens.waitUntil(() -> list.getChildCount() == 1 && Screens.visibleTexts(apply).contains("城东站"), 5000));

        apply.findViewById(R.id.tv_titlebar_right).performClick();
        Activity history = Screens.launch(Screens.nextStarted(1000));
        RecyclerView invoices = history.findViewById(R.id.rv_invoice);
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(history).contains("¥44.0"), 5000));
        invoices.getChildAt(0).performClick();
        Activity detail = Screens.launch(Screens.nextStarted(1000));
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(detail).contains("发票含 2 条加油记录"), 5000));
        assertTrue(Screens.visibleTexts(detail).containsAll(List.of("北京示例科技有限公司", "91110108MA01ABCD2X", "¥44.0", "企业")));
        detail.findViewById(R.id.tv_see_order).performClick();
        Activity part = Robolectric.buildActivity(MergeInvoicePartOrderActivity.class, Screens.nextStarted(1000)).setup().visible().get();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(part).containsAll(List.of("城西站", "城南站", "30元", "14元")), 5000));
        assertTrue(Screens.visibleTexts(part).contains("以下2条加油记录已开具发票"));
    }
}
