/*
 * Checks MergeInvoicePartOrderActivity. Given orders as a parcelable list and a print time, it
 * lists each order with its amounts in yuan; without the list it finishes at once with a toast.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.bean.MergeInvoiceInfo.MsgBean.OrderInfoListDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MergeInvoicePartOrderActivityTest {

    @Test
    public void listsTheInvoicedOrdersInYuanAndClosesWithoutThem() {
        // Gson reads this JSON with unquoted names and single quotes into the order beans, keeping
        // the amounts as integers.
        ArrayList<OrderInfoListDataBean> orders = new Gson().fromJson("[{stnname:'城东站',oilno:'92号',prc:756,vol:2646,bktotal:20000,sstotal:500,finaltime:1700000000000}]",
                new TypeToken<ArrayList<OrderInfoListDataBean>>() {}.getType());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MergeInvoicePartOrderActivity.class)
                .putParcelableArrayListExtra("orderInfoListData", orders).putExtra("printtime", 1700000600000L);
        Activity activity = Robolectric.buildActivity(MergeInvoicePartOrderActivity.class, start).setup().visible().get();
        // Rows appear only after setup, so the texts are read after waiting for the station name.
        Screens.waitUntil(() -> Screens.visibleTexts(activity).contains("城东站"), 2000);
        List<String> texts = Screens.visibleTexts(activity);
        // The expected time strings are built with this pattern in the default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertTrue(texts.toString(), texts.contains("以下1条加油记录已开具发票"));
        assertTrue(texts.contains(format.format(1700000600000L)));
        // The expected figures are the raw values divided by 100: prc 756 becomes ¥7.56/L, vol
        // 2646 becomes 26.46L, and bktotal 20000 plus sstotal 500 makes 20500, shown as 205元.
        assertTrue(texts.containsAll(List.of("城东站", "92号", "（¥7.56/L）", "26.46L", "205元", format.format(1700000000000L))));

        Activity empty = Robolectric.buildActivity(MergeInvoicePartOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MergeInvoicePartOrderActivity.class)).setup().get();
        // An intent without orderInfoListData makes the screen finish during setup and toast
        // 没有获取到订单信息.
        assertTrue(empty.isFinishing());
        assertEquals("没有获取到订单信息", ShadowToast.getTextOfLatestToast());
    }
}
