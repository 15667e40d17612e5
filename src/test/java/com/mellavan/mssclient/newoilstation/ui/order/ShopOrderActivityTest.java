/*
 * Checks that ShopOrderActivity, built with shop_order_key "2", is titled 商城订单, builds four tabs
 * in a fixed order, and opens both the TabLayout and the ViewPager at index 2.
 */
package com.mellavan.mssclient.newoilstation.ui.order;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mellavan.mssclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The shop's orders (reached by intent): four tabs, opened at the one shop_order_key names. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    @Test
    public void opensAtTheTabAsked() {
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, new Intent().putExtra("shop_order_key", "2")).setup().get();
        assertEquals("商城订单", ((TextView) orders.findViewById(R.id.tv_titlebar_center)).getText().toString());
        TabLayout tabs = orders.findViewById(R.id.tl_tablayout);
        StringBuilder titles = new StringBuilder();
        // Each tab title is followed by a space, which is why the expected string ends with one.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("全部 待付款 待提货 已完成 ", titles.toString());
        // The key's string "2" must select tab 2 and also page 2 of the pager, so the tabs and
        // pages stay in step.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp_viewpager)).getCurrentItem());
    }
}
