package com.mellavan.mssclient.newoilstation.listener;

/**
 * The two icon methods return drawable resource ids, not loaded images.
 */
public interface CustomTabEntity {


    /**
     * Tab显示的文字
     *
     * @return String
     */
    String getTabTitle();

    /**
     * 选中时的图标
     *
     * @return resource id
     */
    int getTabSelectedIcon();

    /**
     * 没选中时的图标
     *
     * @return resource id
     */
    int getTabUnselectedIcon();
}
