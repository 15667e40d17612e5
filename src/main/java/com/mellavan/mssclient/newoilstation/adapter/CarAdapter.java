/*
 * Cart row adapter. Each row's AddWidget gets the OnAddClick passed in, or, when none was given, a
 * wrapper that forwards add and subtract taps to the OnAddiGoodsClick and then posts the goods on
 * the default EventBus. After binding, the item's count is overwritten with the widget's count.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;
import com.mellavan.mssclient.newoilstation.view.AddWidget;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAdapter extends BaseQuickAdapter<GoodsBaseBean, BaseViewHolder> {

    AddWidget.OnAddClick onAddClick;
    AddiGoodsAdapter.OnAddiGoodsClick onAddiGoodsClick;
    GoodsBaseBean goodsBaseBean;

    public CarAdapter(List<GoodsBaseBean> data, AddiGoodsAdapter.OnAddiGoodsClick onAddiGoodsClick) {
        super(R.layout.item_car, data);
        this.onAddiGoodsClick = onAddiGoodsClick;
    }

    public CarAdapter(AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_car);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBaseBean item) {
        AddWidget addWidget = helper.getView(R.id.car_addwidget);
        // Only the second constructor sets onAddClick, so adapters built with the first
        // constructor always take the wrapper branch.
        if (onAddClick != null) {
            addWidget.setData(onAddClick, item);
        } else {
            addWidget.setData(new AddWidget.OnAddClick() {
                @Override
                public void onAddClick(View view, GoodsBaseBean goods) {
                    onAddiGoodsClick.onAddClickAdapter(view, goods);
                    EventBus.getDefault().post(goods);
                }

                @Override
                public void onSubClick(GoodsBaseBean goods) {
                    onAddiGoodsClick.onSubClickAdapter(goods);
                    EventBus.getDefault().post(goods);
                }
            }, item);
        }
        item.setCount(addWidget.getCount());
        // Holds the most recently bound item, not a selected one.
        goodsBaseBean = item;
    }
}
