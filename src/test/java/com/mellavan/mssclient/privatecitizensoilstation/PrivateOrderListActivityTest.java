/*
 * Opens the private stations' order list with no login or backend set up. It then polls, with a
 * 5000 limit, until the texts for pay type, amount 300.00, time 13:01 and the success result are
 * all visible.
 */
package com.mellavan.mssclient.privatecitizensoilstation;

import android.app.Activity;

import com.mellavan.mssclient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** The private stations' order list shows each order's pay type, amount, time and result. */
@RunWith(RobolectricTestRunner.class)
public class PrivateOrderListActivityTest {

    @Test
    public void listsTheOrdersUnderTheirTitles() {
        Activity list = Robolectric.buildActivity(PrivateOrderListActivity.class).setup().get();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(list).containsAll(
                Arrays.asList("微信支付", "300.00", "13:01", "交易成功")), 5000));
    }
}
