/*
 * Shows the shop orders as four tabs in a ViewPager linked to a TabLayout; each tab is an
 * EW_ShopOrderFragment created with its own status code. start writes the index of the tab to open
 * first, as a string under "shop_order_key", and initView reads it back before binding the views.
 * initWidget then builds the fragments and the adapter and selects that index. The index is parsed
 * with Integer.parseInt, so it must be a numeric string.
 */
package com.mellavan.mssclient.newoilstation.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_ShopOrderFragment;
import com.mellavan.mssclient.newoilstation.util.ActivityTool;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;
import com.mellavan.mssclient.ui.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends MyBaseActivity {
    public int orderState;//订单状态
    TabLayout tlTablayout;
    ViewPager vpViewpager;
    /**
     * Stays "0", the first tab, when no extra is supplied.
     */
    private String orderType = "0";

    public ShopOrderActivity() {
    }


    /**
     * @param context
     * @param orderType 初始选中的标签页下标
     */
    public static void start(Context context, String orderType) {
        // The index travels as a string and is parsed back to an int when the pager is set up; for
        // example, "2" opens the third tab.
        Bundle bundle = new Bundle();
        bundle.putString("shop_order_key", orderType);
        ActivityTool.skipActivity(context, ShopOrderActivity.class, bundle);
    }

    @Override
    public void initView() {
        findIntent();
        initTitleBar(getString(R.string.str_order_shop), true, onClickListener);
        initViewById();
    }

    /**
     * 获取意图 传递的参数
     */
    private void findIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the default "0" stays, and with extras but no key the getString fallback
        // also gives "0".
        if (EmptyUtils.isNotEmpty(bundle)) {
            orderType = bundle.getString("shop_order_key", "0");
        }

    }

    private void initViewById() {
        tlTablayout = (TabLayout) findViewById(R.id.tl_tablayout);
        vpViewpager = (ViewPager) findViewById(R.id.vp_viewpager);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        initFragment();
    }

    /**
     * Titles and fragments are added in the same order, so position i pairs strList.get(i) with
     * fragmentList.get(i). The codes 9, 3, 5 and 8 are passed to the fragments as given.
     */
    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> strList = new ArrayList<>();
        strList.add(getString(R.string.str_myorder_all));
        strList.add(getString(R.string.str_myorder_prepay));
        strList.add(getString(R.string.str_order_to_car));
        strList.add(getString(R.string.str_order_complete));
        fragmentList.add(EW_ShopOrderFragment.newInstance("9"));
        fragmentList.add(EW_ShopOrderFragment.newInstance("3"));
        fragmentList.add(EW_ShopOrderFragment.newInstance("5"));
        fragmentList.add(EW_ShopOrderFragment.newInstance("8"));
        // FragmentStatePagerAdapter may destroy and restore fragments that go off-screen, but
        // getItem always hands back the preset instances held in the list.
        FragmentStatePagerAdapter mTabFragmentAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strList.get(position);
            }
        };
        vpViewpager.setAdapter(mTabFragmentAdapter);
        tlTablayout.setupWithViewPager((ViewPager) vpViewpager);
        // Runs after setupWithViewPager, so the tab strip follows the pager. For example,
        // orderType "1" selects the second tab.
        vpViewpager.setCurrentItem(Integer.parseInt(orderType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_order_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
