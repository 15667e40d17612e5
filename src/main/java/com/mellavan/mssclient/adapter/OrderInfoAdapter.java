/*
 * Renders the orders of one title group in the private-station order list: the constructor gives
 * CommentAdapter the list and the item_private_order_info row layout, and setItem copies an
 * order's pay type, price, time and description strings into that row's four text views.
 */
package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.shop.CommentAdapter;
import com.mellavan.mssclient.privatecitizensoilstation.PrivateOrderListActivity;

import java.util.List;

/**
 * 民营油站订单列表中一组（一个标题下）的订单：支付方式、金额、时间、交易结果
 */
public class OrderInfoAdapter extends CommentAdapter<PrivateOrderListActivity.InfoBean.Info> {

    public OrderInfoAdapter(Context context, List<PrivateOrderListActivity.InfoBean.Info> list) {
        super(context, list, R.layout.item_private_order_info);
    }

    /**
     * Values go to setText unformatted, so a price or time shows exactly as the server sent it.
     */
    @Override
    protected void setItem(View view, PrivateOrderListActivity.InfoBean.Info info, int position) {
        ((TextView) getChildView(view, R.id.tv_pay_type)).setText(info.getPayType());
        ((TextView) getChildView(view, R.id.tv_price)).setText(info.getPrice());
        ((TextView) getChildView(view, R.id.tv_time)).setText(info.getTime());
        ((TextView) getChildView(view, R.id.tv_miaoshu)).setText(info.getMiaoshu());
    }
}
