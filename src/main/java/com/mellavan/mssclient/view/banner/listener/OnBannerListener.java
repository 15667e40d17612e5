package com.mellavan.mssclient.view.banner.listener;

/**
 * A tap on the banner's page at position.
 */
public interface OnBannerListener {

    /**
     * Called once for each tap on a page, with that page's position.
     */
    void OnBannerClick(int position);
}
