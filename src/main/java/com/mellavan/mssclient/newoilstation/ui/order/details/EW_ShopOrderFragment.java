/*
 * A list screen built on BaseRefreshFragment, with EW_ShopOrderPresenter as its presenter and
 * OrderBean as its item type, whose layout is fragment_order_item.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import android.os.Bundle;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.base.BaseRefreshFragment;
import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;
import com.mellavan.mssclient.newoilstation.bean.OrderBean;

import java.util.List;

public class EW_ShopOrderFragment extends BaseRefreshFragment<EW_ShopOrderPresenter, OrderBean> implements EW_ShopOrderContract.View {


    String status;

    public static EW_ShopOrderFragment newInstance(String status) {
        EW_ShopOrderFragment fragment = new EW_ShopOrderFragment();
        Bundle args = new Bundle();
        // The status is written into a new Bundle under the key "ley_order_status".
        args.putString("ley_order_status", status);
        return fragment;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource id for this fragment's screen.
        return R.layout.fragment_order_item;
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void getOrderList(List<GoodsBaseBean> datas) {
    }
}
