/*
 * Binds goods items into grid cells, showing the name, a "/ 省" label followed by the current
 * price, and the image, with a placeholder drawable when the URL is empty or loading fails. Any
 * GoodsBaseBean posted on the default EventBus makes OnEvent rebind every cell, but only while the
 * adapter is registered. CarAdapter posts such a bean after each add or subtract tap.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.GoodsBaseBean;
import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;
import com.mellavan.mssclient.newoilstation.event.EventShopRefashBean;
import com.mellavan.mssclient.newoilstation.event.EventShopRefashCommitBean;
import com.mellavan.mssclient.newoilstation.view.AddWidget;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Grid item adapter for goods; it registers itself on the default EventBus while any of its item
 * views is attached and unregisters when the last one is detached.
 */
public class AddiGoodsAdapter extends BaseQuickAdapter<NewGoodList2.NewGoodData.NewGoodItems, BaseViewHolder> {
    List<NewGoodList2.NewGoodData.NewGoodItems> mList;
    private AddWidget.OnAddClick onAddClick;
    OnAddiGoodsClick onAddiGoodsClick;
    /**
     * Count of item views currently attached, which drives the register and unregister pair below;
     * with three attached cells it reads 3, and registration ends only when the third one
     * detaches.
     */
    private int attachedCount;


    AddiGoodsAdapter(List<NewGoodList2.NewGoodData.NewGoodItems> data, AddWidget.OnAddClick onAddClick, OnAddiGoodsClick onAddiGoodsClick) {
        super(R.layout.item_home_good, data);
        mList = data;
        this.onAddClick = onAddClick;
        this.onAddiGoodsClick = onAddiGoodsClick;
    }

    // Registration requires at least one @Subscribe method, which the class provides; an instance
    // receives events only while at least one of its item views is attached.
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Post-increment tests the old value, so only the step from 0 to 1 registers; the
        // isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (attachedCount++ == 0 && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Pre-decrement tests the new value, so unregistering happens exactly when the last
        // attached view leaves.
        if (--attachedCount == 0 && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Rebinds every row regardless of which goods the event names.
     */
    @Subscribe
    public void OnEvent(GoodsBaseBean searchBean) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodList2.NewGoodData.NewGoodItems item) {
        // A null item leaves the recycled cell showing whatever it displayed last.
        if (item == null) return;

        TextView tvLess = helper.getView(R.id.tvLess);
        ImageView ivNoShock = helper.getView(R.id.ivNoShock);
        View rl = helper.getView(R.id.rl);

        helper.setText(R.id.tv_googs_name, item.getName());
        helper.setText(R.id.tv_coinNum, "/ 省" + item.getCurrPrice());


        ImageView ivGoodsImg = helper.getView(R.id.iv_googs_image);

        if (!TextUtils.isEmpty(item.getImage())) {
            ImageUtils.loadImageWithError(item.getImage(), R.drawable.ic_img_nor, ivGoodsImg);
        } else {
            ivGoodsImg.setImageResource(R.drawable.ic_img_nor);
        }
    }

    /**
     * Replaces the OnAddiGoodsClick listener, not the AddWidget one.
     */
    void setOnAddClick(OnAddiGoodsClick onAddiGoodsClick) {
        this.onAddiGoodsClick = onAddiGoodsClick;
    }

    public void noti() {
        notifyDataSetChanged();
    }

    /**
     * Handler bodies are empty, so these two event types are received without effect.
     */
    @Subscribe
    public void notiAdapter(EventShopRefashBean bean) {
    }

    @Subscribe
    public void notiAdapter(EventShopRefashCommitBean goodsBaseBean) {
    }

    public interface OnAddiGoodsClick {
        void onClick(GoodsBaseBean goodsBaseBean);

        void onAddClickAdapter(View view, GoodsBaseBean goodsBaseBean);

        void onSubClickAdapter(GoodsBaseBean goodsBaseBean);
    }

}
