/*
 * Binds shopping-bag choices in a BaseQuickAdapter list. Each row shows its price label and a
 * checked or empty icon taken from the item's choice flag, and reports taps on its root layout as
 * child clicks. The icon only changes when a row is rebound after its item's choice flag has
 * changed.
 */
package com.mellavan.mssclient.newoilstation.adapter.daocheshopfillorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.shop.ShopingBagBean;

import java.util.List;

public class DaoCheShoppingBagAdapter extends BaseQuickAdapter<ShopingBagBean.DataBean,DaoCheShoppingBagAdapter.ViewHolder> {
    public DaoCheShoppingBagAdapter(List<ShopingBagBean.DataBean> list) {
        super(R.layout.shop_fill_order_bottom_shopping_bag_dialog_item,list);
    }

    @Override
    protected void convert(ViewHolder helper, ShopingBagBean.DataBean item) {

        // A null price is shown as 0, e.g. null → "购物袋(0元)", while a price of 2 → "购物袋(2元)".
        if (item.getCurrPrice() != null) {
            helper.money.setText("购物袋("+item.getCurrPrice()+"元)");
        }else {
            helper.money.setText("购物袋(0元)");
        }
        /** 是否选中  */
        if (item.isChoice()) {
            helper.choice.setImageResource(R.drawable.checked);
        } else {
            helper.choice.setImageResource(R.drawable.checked_empty);
        }

        // Registers rl_root so taps on it reach the adapter's item-child-click listener with this
        // row's position.
        helper.addOnClickListener(R.id.rl_root);
    }

    /**
     * Looks the two views up once per row so convert can set them directly on each bind.
     */
    public class ViewHolder extends BaseViewHolder {
        /**
         * 选择按钮
         */
        ImageView choice;
        /**
         * 钱数
         */
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            choice = itemView.findViewById(R.id.iv_yijieka_choice);
            money = itemView.findViewById(R.id.tv_maney);
        }
    }
}
