/*
 * Supplies a ViewPager with a fixed set of fragments and tab titles. The page count and each page
 * come from the fragment list, and each title is read from the name array at the same index, so
 * the array needs at least as many entries as the list.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OrderListVPAdapter extends FragmentPagerAdapter{
    List<Fragment> fragmens;
    String[] tabNames;


    public OrderListVPAdapter(FragmentManager fm, List<Fragment> fragmens, String[] tabNames) {
        super(fm);
        this.fragmens = fragmens;
        this.tabNames = tabNames;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmens.get(position);
    }

    @Override
    public int getCount() {
        return fragmens.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames[position];
    }
}
