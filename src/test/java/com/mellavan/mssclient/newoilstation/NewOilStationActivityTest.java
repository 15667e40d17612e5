/*
 * Drives the station shop home: it loads the station's four goods from the backend, adds them to
 * the cart with each row's add button, opens a good's product page, and takes the changed cart
 * back by EventBus. home and good are public and static so the other shop tests reuse them to
 * reach the same starting screen and rows. cart reads the summary line that the assertions
 * compare. The member preferences are written in home before the activity is built.
 */
package com.mellavan.mssclient.newoilstation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.newoilstation.bean.MapSerializable;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.event.EventStationBean;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station's shop home: its goods from the server, the cart, opening a good. */
@RunWith(RobolectricTestRunner.class)
public class NewOilStationActivityTest {

    /**
     * Gives each test its own backend with the shop's goods, stock and prices.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The home for the shop's station, as the arrive-at-station screen starts it. */
    public static Activity home(BackendStandIn backend, int oneKey) {
        // The demo member's id, card number and phone are stored as the logged-in member before
        // the screen is built.
        EWSharedPreferencesUtil.putData("userid", backend.findUser(BackendStandIn.DEMO_MOBILE).userid);
        EWSharedPreferencesUtil.putData("sysusercode", backend.findUser(BackendStandIn.DEMO_MOBILE).memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", BackendStandIn.DEMO_MOBILE);
        // The station in the start intent carries the shop's station code, its short name for the
        // title bar and a plate number, which the order page later shows.
        AddOilPullinInfo station = new AddOilPullinInfo();
        station.setStncode(ShopPart.STATION);
        station.setShortName(ShopPart.STATION_NAME);
        station.setCarNum("京A12345");
        // oneKey is passed on unchanged to the product page, as the first test checks; the
        // arrive-at-station screen starts the shop with 2.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewOilStationActivity.class)
                .putExtra("addOilPullinInfo", station).putExtra("oneKey", oneKey);
        Activity home = Robolectric.buildActivity(NewOilStationActivity.class, start).setup().get();
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        // The goods list fills after the server answers; every caller relies on all four goods
        // being present before touching a row.
        assertTrue(Screens.waitUntil(() -> goods.getAdapter().getItemCount() == 4, 5000));
        return home;
    }

    /** The row of the good at position, laid out. */
    public static View good(Activity home, int position) {
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        // Measuring and laying out the list by hand at 1080 by 4000 px gives each of the four rows
        // a view holder, which findViewHolderForAdapterPosition needs to return a row.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        return goods.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cart(Activity home) {
        return ((TextView) home.findViewById(R.id.tv_car_info)).getText().toString();
    }

    @Test
    public void putsGoodsOfTheStationInTheCartAndOpensOne() throws Exception {
        Activity home = home(backend.get(), 1);
        assertEquals(ShopPart.STATION_NAME, ((TextView) home.findViewById(R.id.tv_titlebar_center)).getText().toString());
        assertTrue(Screens.visibleTexts(home).contains("自营 康师傅红烧牛肉面"));
        // Before any add, the cart line shows its empty text.
        assertEquals("购物车是空的", cart(home));

        good(home, 1).findViewById(R.id.img_add).performClick();
        good(home, 0).findViewById(R.id.img_add).performClick();
        good(home, 0).findViewById(R.id.img_add).performClick();
        // Three items: good 0 twice and good 1 once; with good 0 at 2.00 (see the 4.00 below) and
        // good 1 at 4.50, the total is 2 × 2.00 + 4.50 = 8.50.
        assertEquals("已选 3 件  合计: ¥ 8.50", cart(home));

        good(home, 0).performClick();
        Intent product = Screens.nextStarted(1000);
        // The product page gets the good's shop id, oneKey, the station and the whole cart.
        assertEquals("com.mellavan.mssclient.newoilstation.shopdatil.DaoProductDetailsAactivity", product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("shop_id"));
        assertEquals(1, product.getIntExtra("oneKey", 0));
        assertEquals(ShopPart.STATION, ((AddOilPullinInfo) product.getParcelableExtra("addOilPullinInfo")).getStncode());
        // The cart is sent as a map keyed by shop id, each entry holding its count: 1001 is good 0
        // with two, 1002 is good 1 with one.
        Map<String, NewGoodList2.NewGoodData.NewGoodItems> sent = ((MapSerializable) product.getSerializableExtra("map")).getMapCarList();
        assertEquals(2, sent.get("1001").getShopNum());
        assertEquals(1, sent.get("1002").getShopNum());

        // the cart as the product page changed it comes back; a placed order empties it
        sent.remove("1002");
        EventStationBean changed = new EventStationBean();
        changed.setType(1);
        changed.setGoodsCarList(sent);
        EventBus.getDefault().post(changed);
        assertEquals("已选 2 件  合计: ¥ 4.00", cart(home));
        // sent is the map inside the event, so clearing it and posting again sends an empty cart
        // without building a new event; the home then shows its empty text.
        sent.clear();
        EventBus.getDefault().post(changed);
        assertEquals("购物车是空的", cart(home));
    }

    @Test
    public void refusesGoodsBeyondTheirStock() throws Exception {
        // Entered with oneKey 2, as from the arrive-at-station screen.
        Activity home = home(backend.get(), 2);
        // Good 2 has no stock, so its add is refused with the sold-out toast and the cart stays
        // empty.
        good(home, 2).findViewById(R.id.img_add).performClick();
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals("购物车是空的", cart(home));

        // Four adds of good 3 when only three are allowed: the fourth gives the over-stock toast,
        // leaving three at 68.00 each, 204.00.
        for (int i = 0; i < 4; i++) {
            good(home, 3).findViewById(R.id.img_add).performClick();
        }
        assertEquals("超出库存", ShadowToast.getTextOfLatestToast());
        assertEquals("已选 3 件  合计: ¥ 204.00", cart(home));
    }
}
