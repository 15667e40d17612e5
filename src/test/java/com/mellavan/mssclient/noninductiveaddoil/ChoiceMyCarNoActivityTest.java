package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceMyCarNoActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void listsTheBoundCarsAndReturnsTheTappedOne() throws Exception {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        JSONObject car = new JSONObject();
        car.put("carAccreditID", "C1");
        car.put("carNum", "京A12345");
        car.put("oilTypeName", "92号汽油");
        user.cars.add(car);
        EWSharedPreferencesUtil.putData("userid", user.userid);

        Activity activity = Robolectric.buildActivity(ChoiceMyCarNoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_my_carno);
        assertTrue(Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));

        shadowOf(list).performItemClick(0);
        assertEquals(3, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("京A12345", ((MyCarNoInfo) result.getParcelableExtra("myCarNoInfo")).getCarNum());
    }
}
