package com.mellavan.mssclient.newoilstation.listener;

/**
 * onTabReselect is meant for a tap on the tab that is already selected, as opposed to a switch.
 */
public interface OnTabSelectListener {

    /**
     * 切换Tab
     * @param position
     */
    void onTabSelect(int position);

    /**
     * 再次切换Tab
     * @param position
     */
    void onTabReselect(int position);
}
