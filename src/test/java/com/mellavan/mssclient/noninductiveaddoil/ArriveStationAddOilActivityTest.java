/*
 * Tests ArriveStationAddOilActivity as started from the tv_arrive_station entry on
 * EWalletMainActivity. The @Before method puts the demo user's id, card number and mobile into
 * preferences, clicks the entry, and builds the screen from the intent the home started. It keeps
 * the controller so the tests can deliver new intents. One test feeds a station through EventBus
 * and new intents. The other picks a car through the car list's result and then checks what is
 * handed to the shop screen.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.bean.AddOilPullinInfo;
import com.mellavan.mssclient.bean.NearbyStationInfo;
import com.mellavan.mssclient.ewallet.EWalletMainActivity;
import com.mellavan.mssclient.newoilstation.NewOilStationActivity;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;
import com.mellavan.mssclient.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The arrive-at-station screen, opened from the wallet home: the station the nearby list posts, the car picked. */
@RunWith(RobolectricTestRunner.class)
public class ArriveStationAddOilActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    /**
     * A controller is held rather than the activity, so newIntent can reach the live instance.
     */
    private ActivityController<ArriveStationAddOilActivity> arrive;

    @Before
    public void openFromHome() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
        Activity home = Robolectric.buildActivity(EWalletMainActivity.class).setup().get();
        home.findViewById(R.id.tv_arrive_station).performClick();
        Intent next = Screens.nextStarted(5000);
        assertEquals(ArriveStationAddOilActivity.class.getName(), next.getComponent().getClassName());
        // Building from next keeps whatever extras the home put on the intent.
        arrive = Robolectric.buildActivity(ArriveStationAddOilActivity.class, next).setup();
    }

    @Test
    public void aStationPostedByTheNearbyListShows() {
        TextView name = arrive.get().findViewById(R.id.tv_station_name);
        // Before any station is posted, the name shows the choose prompt.
        assertEquals("请选择加油站", name.getText().toString());
        // as the nearby list does: post the station, then start this screen (found alive below it)
        NearbyStationInfo station = JsonUtil.parseJsonToBean("{\"stncode\":\"31001\",\"shortname\":\"石化东站\",\"address\":\"东路1号\"}", NearbyStationInfo.class);
        EventBus.getDefault().post(station);
        arrive.newIntent(new Intent(arrive.get(), ArriveStationAddOilActivity.class));
        assertEquals("石化东站", name.getText().toString());
        assertEquals("东路1号", ((TextView) arrive.get().findViewById(R.id.tv_station_address)).getText().toString());
        // Once a station is set, the tv_station_shop entry becomes visible.
        assertEquals(View.VISIBLE, arrive.get().findViewById(R.id.tv_station_shop).getVisibility());

        // back from a cancelled private-station order: choose the station again
        arrive.newIntent(new Intent(arrive.get(), ArriveStationAddOilActivity.class).putExtra("type", "1"));
        // A new intent with type "1" clears the station, bringing back the prompt and hiding the
        // shop entry.
        assertEquals("请选择加油站", name.getText().toString());
        assertEquals(View.GONE, arrive.get().findViewById(R.id.tv_station_shop).getVisibility());
    }

    @Test
    public void theCarPickedFromMyCarsIsShown() throws Exception {
        JSONObject car = new JSONObject();
        car.put("carAccreditID", "C1");
        car.put("carNum", "京A12345");
        car.put("oilTypeName", "92号汽油");
        // The car is added to the user's cars in the backend before the car list opens, so that
        // list loads exactly this one car.
        user.cars.add(car);
        arrive.get().findViewById(R.id.tv_choice_car).performClick();
        // The click starts the car list for a result; its intent is kept so the result can be
        // matched to the same request.
        Intent choice = shadowOf(arrive.get()).getNextStartedActivityForResult().intent;
        Activity cars = Screens.launch(choice);
        ListView list = cars.findViewById(R.id.lv_my_carno);
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        shadowOf(list).performItemClick(0);
        // Clicking the only item sets the car list's result, which is passed to the arrive screen
        // with receiveResult using the code and intent the car list set.
        shadowOf(arrive.get()).receiveResult(choice, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());

        RecyclerView carNo = arrive.get().findViewById(R.id.rv_car_no);
        // A measure and a 1000 by 200 layout bind the car rows, so child 0 exists to be read.
        carNo.measure(0, 0);
        carNo.layout(0, 0, 1000, 200);
        assertEquals("京A12345", ((TextView) carNo.getChildAt(0).findViewById(R.id.tv_car_no)).getText().toString());

        // the station's shop, the goods delivered to the car chosen
        EventBus.getDefault().post(JsonUtil.parseJsonToBean("{\"stncode\":\"30251497\",\"shortname\":\"朝阳门加油站\"}", NearbyStationInfo.class));
        arrive.get().findViewById(R.id.tv_station_shop).performClick();
        Intent shop = Screens.nextStarted(1000);
        assertEquals(NewOilStationActivity.class.getName(), shop.getComponent().getClassName());
        // The shop entry starts NewOilStationActivity with oneKey 1. Its AddOilPullinInfo parcel
        // joins the posted station's code and name with the chosen car's number.
        assertEquals(1, shop.getIntExtra("oneKey", 0));
        AddOilPullinInfo info = shop.getParcelableExtra("addOilPullinInfo");
        assertEquals("30251497 朝阳门加油站 京A12345", info.getStncode() + " " + info.getShortName() + " " + info.getCarNum());
    }
}
