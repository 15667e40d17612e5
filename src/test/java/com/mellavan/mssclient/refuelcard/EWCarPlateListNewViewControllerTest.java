/*
 * Seeds three cars on the demo member held by the backend rule, then loads the screen, taps the
 * default and delete buttons on adapter rows, and finally picks a row. Each step waits on the
 * shared user record, so the assertions check the backend's state and not just the screen.
 */
package com.mellavan.mssclient.refuelcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host app's car list: at most three cars, set the default, delete one, pick one. */
@RunWith(RobolectricTestRunner.class)
public class EWCarPlateListNewViewControllerTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void setsTheDefaultDeletesAndHandsBackThePickedCar() {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        for (String plate : new String[]{"京A11111", "京B22222", "京C33333"}) {
            JSONObject car = new JSONObject();
            car.put("carAccreditID", "C" + plate);
            car.put("carNum", plate);
            // Only the 京A car starts as the default, so tapping row 1 should move the flag: index
            // 1 becomes 1 and index 0 becomes 0.
            car.put("isdefault", plate.startsWith("京A") ? 1 : 0);
            user.cars.add(car);
        }
        // The member id has to be in shared preferences before the activity is built, because the
        // screen runs its load as part of setup().
        EWSharedPreferencesUtil.putData("userid", user.userid);

        Activity cars = Robolectric.buildActivity(EWCarPlateListNewViewController.class).setup().get();
        ListView list = cars.findViewById(R.id.lv_my_carno);
        // The list fills asynchronously, so this polls for up to 5000 ms until it has three rows.
        // With three cars, addView stays hidden.
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 5000));
        assertEquals(View.GONE, cars.findViewById(R.id.addView).getVisibility());

        // getView builds a fresh row for position 1, and its button is clicked directly without
        // the row being on screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_ok).performClick();
        assertTrue(Screens.waitUntil(() -> user.cars.get(1).getIntValue("isdefault") == 1, 5000));
        assertEquals(0, user.cars.get(0).getIntValue("isdefault"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_del).performClick();
        // Clicking bt_create confirms the delete dialog. With 京A gone, 京B moves to index 0 and,
        // with only two cars left, addView shows again.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_create).performClick();
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getCount() == 2, 5000));
        assertEquals("京B22222", user.cars.get(0).getString("carNum"));
        assertEquals(View.VISIBLE, cars.findViewById(R.id.addView).getVisibility());

        // Row 1 now holds 京C33333. The pick is read from the last broadcast the application sent.
        shadowOf(list).performItemClick(1);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent picked = sent.get(sent.size() - 1);
        assertEquals("EWCarPlateListNewViewController", picked.getAction());
        assertEquals("京C33333", JSON.parseObject(picked.getStringExtra("car_info")).getString("carNum"));
        assertTrue(cars.isFinishing());
    }
}
