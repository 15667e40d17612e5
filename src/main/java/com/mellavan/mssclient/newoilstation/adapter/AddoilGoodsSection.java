/*
 * Section that hosts a two-column goods grid. Each footer bind builds a fresh AddiGoodsAdapter
 * over the shared item list and both listeners, then installs it in the nested RecyclerView.
 * getAdapter returns the adapter from the latest footer bind, or null before the first one.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.section.StatelessSection;
import com.mellavan.mssclient.newoilstation.section.ViewHolder;
import com.mellavan.mssclient.newoilstation.view.AddWidget;

import java.util.List;

public class AddoilGoodsSection extends StatelessSection {
    private List<NewGoodList2.NewGoodData.NewGoodItems> mList;
    private AddWidget.OnAddClick onAddClick;
    private AddiGoodsAdapter addiGoodsAdapter;
    private AddiGoodsAdapter.OnAddiGoodsClick onAddiGoodsClick;

    public AddoilGoodsSection(List<NewGoodList2.NewGoodData.NewGoodItems> mList, AddWidget.OnAddClick onAddClick, AddiGoodsAdapter.OnAddiGoodsClick onAddiGoodsClick) {
        super(R.layout.layout_item_home_goods, R.layout.layout_empty);
        this.onAddClick = onAddClick;
        this.mList = mList;
        this.onAddiGoodsClick = onAddiGoodsClick;
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder) {
        super.onBindFooterViewHolder(holder);

        RecyclerView mRecycler = holder.getView(R.id.recycler);

        // The grid's size may change with its data, and nested scrolling is off so the outer list
        // drives scrolling.
        mRecycler.setHasFixedSize(false);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Each bind replaces the previous adapter, so callers of getAdapter must fetch it again
        // after a rebind.
        addiGoodsAdapter = new AddiGoodsAdapter(mList, onAddClick, onAddiGoodsClick);
        mRecycler.setAdapter(addiGoodsAdapter);
    }

    public AddiGoodsAdapter getAdapter() {
        return addiGoodsAdapter;
    }
}
