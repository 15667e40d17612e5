/*
 * Robolectric tests of the nearby-stations flow started from the arrive screen. Before each test
 * the demo member is logged in, the LocationClient latitude and longitude system properties are
 * set to a point in Beijing, and the arrive screen is built; after each test those properties are
 * cleared. Helpers open the nearby screen from the arrive screen, lay out its station list so rows
 * exist as child views, and check which screen a click started. With location granted, the tests
 * check the distance order, a station's detail and prices, handing a chosen station to the arrive
 * screen, and its shop. The last test refuses location and switches the GPS provider off and on.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.newoilstation.NewOilStationActivity;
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
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby stations, from the arrive-at-station screen, with the device at a point of Beijing. */
@RunWith(RobolectricTestRunner.class)
public class NearbyOilStationActivityTest {

    /**
     * The three permissions the nearby screen requests; the refusal test checks that the request
     * names exactly this many.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Kept as a controller so tests can read the same arrive instance after other screens have
     * started.
     */
    private ActivityController<ArriveStationAddOilActivity> arrive;

    @Before
    public void openTheArriveScreen() {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        // The device position is given through these system properties. Being JVM-wide, they
        // outlive the test unless leaveThePlace clears them.
        System.setProperty(LocationClient.LATITUDE, "39.9550");
        System.setProperty(LocationClient.LONGITUDE, "116.4500");
        // The arrive screen is built after the position and login are set, so it starts with both.
        arrive = Robolectric.buildActivity(ArriveStationAddOilActivity.class).setup();
    }

    @After
    public void leaveThePlace() {
        // Clearing here keeps the position from leaking into later tests run in the same JVM.
        System.clearProperty(LocationClient.LATITUDE);
        System.clearProperty(LocationClient.LONGITUDE);
    }

    private Activity openNearby() throws Exception {
        arrive.get().findViewById(R.id.tv_nearby_station).performClick();
        Intent next = Screens.nextStarted(5000);
        // Checks that the click opened the nearby screen before launching the intent.
        assertEquals(NearbyOilStationActivity.class.getName(), next.getComponent().getClassName());
        return Screens.launch(next);
    }

    private static RecyclerView stations(Activity nearby) {
        RecyclerView list = nearby.findViewById(R.id.recyclerview);
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null, 5000));
        // A RecyclerView creates no row views until it is measured and laid out. The 1000 by 3000
        // pixel box holds all four station rows, so getChildCount matches the stations listed.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent, requires it to target the named class, and launches it.
     */
    private Activity next(String screen) throws Exception {
        Intent next = Screens.nextStarted(5000);
        assertEquals(screen, next.getComponent().getClassName());
        return Screens.launch(next);
    }

    @Test
    public void theNearestStationsComeFirstAndADetailShowsItsPrices() throws Exception {
        // Permissions are granted before the screen opens, so no permission prompt is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity nearby = openNearby();
        RecyclerView list = stations(nearby);
        assertEquals("附近 4 家油站", text(nearby.getWindow().getDecorView(), R.id.tv_nearby_station_no));
        // Rows come sorted by distance from the set point, nearest first: 1.14, 1.67, 3.41, then
        // 16.28 km.
        String[][] expected = {{"中国石化东直门加油站", "1.14km"}, {"中国石化三元桥加油站", "1.67km"},
                {"中国石化朝阳门加油站", "3.41km"}, {"中国石化南苑加油站", "16.28km"}};
        assertEquals(expected.length, list.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(list.getChildAt(i), R.id.tv_oilstation_name));
            assertEquals(expected[i][1], text(list.getChildAt(i), R.id.tv_distance));
        }
        // Only the nearest row is checked for the near message; row 1 lists its oil types
        // separated by commas.
        assertEquals("*离你最近，进站可加油", text(list.getChildAt(0), R.id.tv_friend_message));
        assertEquals("92#,95#,0#", text(list.getChildAt(1), R.id.tv_oiltype_price));

        // The navigation icon on the second row opens that station's detail instead of choosing
        // it.
        list.getChildAt(1).findViewById(R.id.iv_nearby_station_navi).performClick();
        Activity detail = next(NearbyOilStationDetailActivity.class.getName());
        RecyclerView prices = detail.findViewById(R.id.rv_oiltype_price);
        View discount = detail.findViewById(R.id.llo_downtime_layout);
        // The detail loads prices and the discount block asynchronously, so both are awaited
        // before layout.
        assertTrue(Screens.waitUntil(() -> prices.getAdapter() != null && discount.getVisibility() == View.VISIBLE, 5000));
        prices.measure(0, 0);
        // It is laid out 300 pixels high, enough for the three oil rows checked below.
        prices.layout(0, 0, 1000, 300);
        String[][] oils = {{"92#", "¥7.25/L"}, {"95#", "¥7.72/L"}, {"0#", "¥6.99/L"}};
        assertEquals(oils.length, prices.getChildCount());
        for (int i = 0; i < oils.length; i++) {
            assertEquals(oils[i][0], text(prices.getChildAt(i), R.id.tv_oil_type));
            assertEquals(oils[i][1], text(prices.getChildAt(i), R.id.btn_oil_price1));
        }
        View page = detail.getWindow().getDecorView();
        assertEquals("中国石化三元桥加油站", text(page, R.id.tv_oilstation_name));
        assertEquals("1.67km", text(page, R.id.tv_distance));
        assertEquals("95#直降0.30元/L", text(page, R.id.tv_youhui_message));
        assertEquals("限时直降", text(page, R.id.tv_youhui_time_message));
        // the discount ends two and a half hours after the stand-in started
        assertEquals("02", text(page, R.id.tv_hour));
    }

    @Test
    public void aChosenStationIsHandedToTheArriveScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity nearby = openNearby();
        RecyclerView list = stations(nearby);
        // The name view is taken from the arrive instance built in setUp. So the assertions below
        // show that the choice reached that instance, not only the intent that was started.
        TextView chosen = arrive.get().findViewById(R.id.tv_station_name);

        // Clicking a row chooses the station and starts the arrive screen.
        list.getChildAt(0).performClick();
        assertEquals(ArriveStationAddOilActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        assertEquals("中国石化东直门加油站", chosen.getText().toString());

        // another station: from its detail's "go refuel"
        list.getChildAt(3).findViewById(R.id.iv_nearby_station_navi).performClick();
        Activity detail = next(NearbyOilStationDetailActivity.class.getName());
        // From the detail, go-refuel chooses the station the same way, and also fills in its
        // address.
        detail.findViewById(R.id.btn_go_addoil).performClick();
        assertEquals(ArriveStationAddOilActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        assertEquals("中国石化南苑加油站", chosen.getText().toString());
        assertEquals("北京市丰台区南苑路88号", ((TextView) arrive.get().findViewById(R.id.tv_station_address)).getText().toString());
    }

    @Test
    public void theShopOfAChosenStationListsItsGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        RecyclerView list = stations(openNearby());
        // The shop entry is clicked only after a station is chosen; the shop then lists four
        // goods.
        list.getChildAt(2).performClick();
        Screens.nextStarted(5000);
        assertEquals("中国石化朝阳门加油站", ((TextView) arrive.get().findViewById(R.id.tv_station_name)).getText().toString());

        arrive.get().findViewById(R.id.tv_station_shop).performClick();
        Activity shop = next(NewOilStationActivity.class.getName());
        RecyclerView goods = shop.findViewById(R.id.rv_goods);
        assertTrue(Screens.waitUntil(() -> goods.getAdapter().getItemCount() == 4, 5000));
    }

    @Test
    public void aRefusedLocationIsAskedForAgainAndAnOffLocationServiceIsShown() throws Exception {
        // No permission is granted here, so opening the screen starts the system permission
        // request for a result.
        Activity nearby = openNearby();
        Intent asked = shadowOf(nearby).getNextStartedActivityForResult().intent;
        assertEquals(LOCATION.length, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").length);
        refuse(nearby, asked, true);
        // the screen asks again and, not located, lists nothing
        Intent again = shadowOf(nearby).getNextStartedActivityForResult().intent;
        assertEquals(asked.getAction(), again.getAction());
        // refused for good, it is not asked for again
        refuse(nearby, again, false);
        ShadowActivity.IntentForResult later = shadowOf(nearby).getNextStartedActivityForResult();
        // Either nothing more was started, or what was started is not a permission request.
        assertFalse(later != null && asked.getAction().equals(later.intent.getAction()));
        RecyclerView list = nearby.findViewById(R.id.recyclerview);
        // Not located, the list never gets an adapter, so waitUntil returning false at the 1000
        // limit is the expected outcome.
        assertFalse(Screens.waitUntil(() -> list.getAdapter() != null, 1000));

        View message = nearby.findViewById(R.id.llo_open_loaction);
        LocationManager location = (LocationManager) nearby.getSystemService(Context.LOCATION_SERVICE);
        // Switching GPS off through the location manager's shadow makes the screen show its
        // location-off message, and switching it back on hides it.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertTrue(Screens.waitUntil(() -> message.getVisibility() == View.VISIBLE, 2000));
        assertTrue(Screens.visibleTexts(nearby).contains("定位服务未开启，无法获取附近油站"));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(Screens.waitUntil(() -> message.getVisibility() == View.GONE, 2000));
    }

    /** Refuses every permission asked for; askAgain tells whether the system may still prompt. */
    private static void refuse(Activity nearby, Intent asked, boolean askAgain) {
        // Names are read back from the request, so the reply covers exactly what was asked, in the
        // same order.
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] refused = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // -1 is PackageManager.PERMISSION_DENIED. With the rationale flag false, the screen
            // takes the refusal as final and does not ask again.
            refused[i] = -1;
            shadowOf(nearby.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], askAgain);
        }
        // The reply is delivered as the system permission dialog would deliver it, with the names
        // and grant results under the request-permission extras.
        shadowOf(nearby).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", refused));
    }
}
