/*
 * Checks that a discount row on AddOilRecordDetailActivity, for an order given as the msgBean
 * extra, opens LastTimeYhtotalTextActivity titled with the discount's name and showing its detail
 * text.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.bean.QueryOrderInfo;
import com.mellavan.mssclient.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A refuelling record's discount whose detail is plain text, opened from its row on the record's detail. */
@RunWith(RobolectricTestRunner.class)
public class LastTimeYhtotalTextActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void showsTheDiscountsText() throws Exception {
        // The order carries exactly one payDetailDTOs entry, so the discount list's child at index
        // 0 is that discount's row.
        QueryOrderInfo.MsgBean order = JsonUtil.parseJsonToBean("{\"saleno\":\"S1\",\"orderstatus\":13,\"payDetailDTOs\":[{\"paytypecode\":\"003\","
                + "\"paytypename\":\"优惠券\",\"discountsname\":\"满100减5\",\"amount\":500,\"discountsdetail\":\"加油满100元减5元\"}]}", QueryOrderInfo.MsgBean.class);
        Activity detail = Robolectric.buildActivity(AddOilRecordDetailActivity.class, new Intent().putExtra("msgBean", order)).setup().get();
        ((ViewGroup) detail.findViewById(R.id.llo_lasttime_yhtotal_content)).getChildAt(0).performClick();
        Activity text = Screens.launch(Screens.nextStarted(1000));
        assertEquals(LastTimeYhtotalTextActivity.class, text.getClass());
        // The title must come from discountsname and the body from discountsdetail.
        assertEquals("满100减5", ((TextView) text.findViewById(R.id.tv_titlebar_center)).getText().toString());
        assertEquals("加油满100元减5元", ((TextView) text.findViewById(R.id.tv_content)).getText().toString());
    }
}
