/*
 * Tests a shop good's product page, opened from the station home that NewOilStationActivityTest
 * builds, against BackendRule's backend. open clicks a good on the home and returns the launched
 * page once its add button exists, and text reads a TextView; both are public for use by other
 * tests. One test recreates a page after another good has been opened and checks that it keeps its
 * own title. The other puts the good in the cart, lowers its stock, and checks that checkout lists
 * it as sold out and starts no screen.
 */
package com.mellavan.mssclient.newoilstation.shopdatil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.ShopPart;
import com.mellavan.mssclient.newoilstation.NewOilStationActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A good opened from the home: put in the cart, checked out while the station has it or not. */
@RunWith(RobolectricTestRunner.class)
public class DaoProductDetailsAactivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The product page of the good at position of the home, its stepper shown. */
    public static Activity open(Activity home, int position) throws Exception {
        NewOilStationActivityTest.good(home, position).performClick();
        Activity product = Screens.launch(Screens.nextStarted(1000));
        // img_add is null until the page has its content, so callers get a page that is ready to
        // tap.
        assertTrue(Screens.waitUntil(() -> product.findViewById(R.id.img_add) != null, 5000));
        return product;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecreatedProductPageStillShowsItsOwnGoodAfterAnotherWasOpened() throws Exception {
        Activity home = NewOilStationActivityTest.home(backend.get(), 1);
        NewOilStationActivityTest.good(home, 3).performClick();
        // The page is built through a controller rather than launched, so it can be recreated
        // below.
        ActivityController<DaoProductDetailsAactivity> first = Robolectric.buildActivity(DaoProductDetailsAactivity.class, Screens.nextStarted(1000)).setup();
        assertTrue(Screens.waitUntil(() -> first.get().findViewById(R.id.tv_goods_title) != null, 5000));
        String name = text(first.get(), R.id.tv_goods_title);
        // Another good is opened between setup and recreation, so the recreated first page must
        // still show its own good and not the one loaded later.
        open(home, 0);
        first.recreate();
        assertTrue(Screens.waitUntil(() -> first.get().findViewById(R.id.tv_goods_title) != null, 5000));
        assertEquals(name, text(first.get(), R.id.tv_goods_title));
    }

    @Test
    public void goodsTheStationNoLongerHasAreTakenOutAtCheckout() throws Exception {
        Activity product = open(NewOilStationActivityTest.home(backend.get(), 1), 3);
        ((ViewGroup) product.findViewById(R.id.mybanner)).getChildAt(0).performClick();
        Activity banner = Screens.launch(Screens.nextStarted(1000));
        // Clicking the banner image opens a web page that loads the good's image URL.
        assertEquals("http://shop.example/images/1004.png", shadowOf((WebView) banner.findViewById(R.id.webview)).getLastLoadedUrl());

        product.findViewById(R.id.img_add).performClick();
        product.findViewById(R.id.img_add).performClick();
        // After the two taps the total reads 136.00.
        assertEquals("合计: ¥ 136.00", text(product, R.id.tv_amount));
        // The stock is lowered to 1 after the goods are in the cart, so checkout meets stock that
        // has changed since then.
        backend.get().part(ShopPart.class).stock("1004", 1);

        product.findViewById(R.id.car_limit).performClick();
        assertTrue(Screens.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wsbListView) != null, 5000));
        Dialog notShop = ShadowDialog.getLatestDialog();
        ListView lost = notShop.findViewById(R.id.wsbListView);
        View row = lost.getAdapter().getView(0, null, lost);
        // Exactly one good is listed as lost; its row is built straight from the adapter.
        assertEquals(1, lost.getAdapter().getCount());
        assertEquals("自营 壳牌机油 1L", ((TextView) row.findViewById(R.id.tv_lose_name)).getText().toString());
        assertEquals("已售罄", ((TextView) row.findViewById(R.id.tv_lose)).getText().toString());
        notShop.findViewById(R.id.img_cancle).performClick();
        // After the dialog closes, the cart shows as unselected and the checkout view is hidden.
        assertEquals(View.VISIBLE, product.findViewById(R.id.car_nonselect).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.car_limit).getVisibility());
        // No order screen was started.
        assertNull(Screens.nextStarted(500));
    }
}
