/*
 * Fills in and places shop orders. Goods go into the cart on the station home and the product
 * page, checkout opens the order page and waits for the server's quote, and placed submits it and
 * checks that the pay screen and the backend's copy agree on bill number and amount. One test
 * places an unpaid order and checks stock; the other picks a coupon and checks the lower total.
 * checkout is also used by the pay test, which reaches this page from the arrive-at-station entry.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.newoilstation.NewOilStationActivityTest;
import com.mellavan.mssclient.newoilstation.bean.shop.PlaceOnOrderBackBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.mellavan.mssclient.newoilstation.shopdatil.DaoProductDetailsAactivityTest.open;
import static com.mellavan.mssclient.newoilstation.shopdatil.DaoProductDetailsAactivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order of the cart filled in and placed: its total from the server, its coupon, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DaoCheShopFillOrderActivityTest {

    /**
     * Gives each test a backend with the shop's goods, stock and coupons.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The order page of the product page's cart, its quote shown. */
    static Activity checkout(Activity product) throws Exception {
        // car_limit on the product page starts the order page for its cart.
        product.findViewById(R.id.car_limit).performClick();
        Activity fill = Screens.launch(Screens.nextStarted(5000));
        // The total comes from the server, so the page is ready once tv_order_money has text.
        assertTrue(Screens.waitUntil(() -> text(fill, R.id.tv_order_money).length() > 0, 5000));
        return fill;
    }

    /** What the server keeps of the order placed, after checking the pay screen was started for it. */
    private JSONObject placed(Activity fill, String amount) {
        // Submitting finishes the order page and starts the pay screen with the amount as a
        // BigDecimal and the placed-order bean.
        fill.findViewById(R.id.btn_submit_order).performClick();
        Intent pay = Screens.nextStarted(5000);
        assertEquals("com.mellavan.mssclient.newoilstation.daocheshopfillorder.DaoChePayActivity", pay.getComponent().getClassName());
        // BigDecimal.equals compares scale too, so amount is given with two decimals, as in
        // "8.50", to match the value sent.
        assertEquals(new BigDecimal(amount), pay.getExtras().get("place"));
        assertTrue(fill.isFinishing());
        // The member's first order on the backend is the one just placed, since each test places a
        // single order.
        JSONObject order = backend.get().part(ShopPart.class).orders(backend.get().findUser(BackendStandIn.DEMO_MOBILE).userid).get(0);
        assertEquals(((PlaceOnOrderBackBean) pay.getParcelableExtra("placeBean")).getData().getBillno(), order.getString("billno"));
        assertEquals(new BigDecimal(amount), order.getBigDecimal("sstotal"));
        return order;
    }

    @Test
    public void placesAnOrderOfTwoGoodsThatStaysUnpaid() throws Exception {
        Activity home = NewOilStationActivityTest.home(backend.get(), 1);
        // Good 1 once on the home, then good 0 twice on its product page: 4.50 + 2 × 2.00 = 8.50
        // for three items.
        NewOilStationActivityTest.good(home, 1).findViewById(R.id.img_add).performClick();
        Activity product = open(home, 0);
        product.findViewById(R.id.img_add).performClick();
        product.findViewById(R.id.img_add).performClick();
        assertEquals("合计: ¥ 8.50", text(product, R.id.tv_amount));

        Activity fill = checkout(product);
        assertEquals("¥8.50", text(fill, R.id.tv_order_money));
        assertEquals("¥8.50", text(fill, R.id.tv_orderMoney));
        assertEquals("共3件", text(fill, R.id.tv_commodityNum));
        // The plate number comes from the station that home puts in the start intent.
        assertEquals("京A12345", text(fill, R.id.tv_plate_num));

        JSONObject order = placed(fill, "8.50");
        // Placing the order leaves it unpaid at status 00.
        assertEquals("00", order.getString("orderstatus"));
        // Stock on the backend after the order: 18 of 1001 and 9 of 1002 remain.
        assertEquals(18, backend.get().part(ShopPart.class).stock("1001"));
        assertEquals(9, backend.get().part(ShopPart.class).stock("1002"));
        // The home's cart is emptied once the order is placed.
        assertEquals("购物车是空的", text(home, R.id.tv_car_info));
    }

    @Test
    public void theTotalFollowsTheGoodsAndTheCouponChosen() throws Exception {
        // Entered with oneKey 2, as from the arrive-at-station screen.
        Activity home = NewOilStationActivityTest.home(backend.get(), 2);
        // One of good 0 at 2.00 and one of good 3 at 68.00: 70.00 before any coupon.
        NewOilStationActivityTest.good(home, 0).findViewById(R.id.img_add).performClick();
        Activity product = open(home, 3);
        product.findViewById(R.id.img_add).performClick();
        Activity fill = checkout(product);
        assertEquals("¥70.00", text(fill, R.id.tv_orderMoney));
        assertEquals("¥70.00", text(fill, R.id.tv_order_money));
        // Before a coupon is chosen, the coupon row says there are usable ones.
        assertEquals("有可用", text(fill, R.id.tv_coupon));

        fill.findViewById(R.id.ll_coupon).performClick();
        // The coupon list and its confirm button are looked up from the activity window's decor
        // view.
        RecyclerView coupons = fill.getWindow().getDecorView().findViewById(R.id.rv_shop_bottom_dialog);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 4000);
        assertEquals(2, coupons.getAdapter().getItemCount());
        // Choosing the second of the two coupons and confirming lowers the total by 10.00: 70.00 -
        // 10.00 = 60.00.
        coupons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_this).performClick();
        fill.getWindow().getDecorView().findViewById(R.id.btn_comfirm).performClick();
        assertTrue(Screens.waitUntil(() -> text(fill, R.id.tv_order_money).equals("¥60.00"), 5000));
        assertEquals("-¥10.00", text(fill, R.id.tv_discounts));
        assertEquals("优惠 ¥10.00", text(fill, R.id.tv_coupon));

        placed(fill, "60.00");
        // The member still has two coupons on the backend after this order is placed.
        assertEquals(2, backend.get().part(ShopPart.class).coupons(backend.get().findUser(BackendStandIn.DEMO_MOBILE).userid).size());
    }
}
