package com.mellavan.mssclient.newoilstation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager of titled fragments (the product page's tabs); the same pager as the order list's.
 */
public class ItemTitlePagerAdapter extends OrderListVPAdapter {

    /**
     * Adds nothing: fragments and titles go unchanged to OrderListVPAdapter.
     */
    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
