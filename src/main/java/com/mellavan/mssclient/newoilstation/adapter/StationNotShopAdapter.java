/*
 * Binds discount-coupon items to rows of the new_station_not_shop_item layout. convert sets
 * nothing, so every row shows the inflated layout unchanged.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.DiscouponBean;

public class StationNotShopAdapter extends BaseQuickAdapter<DiscouponBean, BaseViewHolder> {

    public StationNotShopAdapter() {
        super(R.layout.new_station_not_shop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscouponBean item) {

    }

}
