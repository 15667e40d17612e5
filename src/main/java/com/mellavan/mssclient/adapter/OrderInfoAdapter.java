package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.privatecitizensoilstation.PrivateOrderListActivity;

import java.util.List;

/**
 * 民营油站订单列表中一组（一个标题下）的订单：支付方式、金额、时间、交易结果
 */
public class OrderInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<PrivateOrderListActivity.InfoBean.Info> mData;

    public OrderInfoAdapter(Context context, List<PrivateOrderListActivity.InfoBean.Info> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_private_order_info, parent, false);
            holder = new ViewHolder();
            holder.tv_pay_type = convertView.findViewById(R.id.tv_pay_type);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_miaoshu = convertView.findViewById(R.id.tv_miaoshu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrivateOrderListActivity.InfoBean.Info info = mData.get(position);
        holder.tv_pay_type.setText(info.getPayType());
        holder.tv_price.setText(info.getPrice());
        holder.tv_time.setText(info.getTime());
        holder.tv_miaoshu.setText(info.getMiaoshu());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_pay_type;
        TextView tv_price;
        TextView tv_time;
        TextView tv_miaoshu;
    }
}
