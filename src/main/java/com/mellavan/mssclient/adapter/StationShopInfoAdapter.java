/*
 * Shows a list of goods items as RecyclerView rows. Each row is inflated from one layout and
 * filled with the item's image, name, current price and market price. Clicking a row passes that
 * item to an optional listener. There is one view type, so every holder this adapter creates and
 * binds is a MyViewHolder. The listener field is read when a click happens, so it can be set
 * before or after rows are bound.
 */
package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.GoodsNewCategoryInfo;
import com.mellavan.mssclient.glide.ImageUtils;

import java.util.List;

public class StationShopInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list reference without copying it. After changing the list, the caller
     * must notify the adapter so the affected rows are rebound.
     */
    List<GoodsNewCategoryInfo.CategoryInfo.Items> mData;

    private onItemClickListener onItemClick;

    public void setOnItemClick(onItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public StationShopInfoAdapter(Context mContext, List<GoodsNewCategoryInfo.CategoryInfo.Items> mData ) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addoil_waiting_goods,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The item is captured at bind time, so a click reports this item even if the list changed
        // later without a rebind.
        final GoodsNewCategoryInfo.CategoryInfo.Items commoditiesBean = mData.get(position);

        ImageUtils.loadImageView(commoditiesBean.getImage(), myHolder.iv_googs_image);
        // Concatenation uses the value's string form, so a price of 12.5 is shown as ¥12.5.
        myHolder.tv_goods_price.setText("¥"+commoditiesBean.getCurrPrice());
        myHolder.tv_googs_name.setText(commoditiesBean.getName());
        myHolder.tv_goods_final_price.setText("¥"+commoditiesBean.getMarketPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null){
                    onItemClick.onItemClick(commoditiesBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only has to set values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_googs_image;
        private final TextView tv_googs_name;
        private final TextView tv_goods_price;
        private final TextView tv_yijiebi;
        private final TextView tv_goods_final_price;

        public MyViewHolder(View view) {
            super(view);

            this.iv_googs_image = view.findViewById(R.id.iv_googs_image);
            this.tv_googs_name = view.findViewById(R.id.tv_googs_name);
            this.tv_goods_price = view.findViewById(R.id.tv_goods_price);
            this.tv_yijiebi = view.findViewById(R.id.tv_yijiebi);
            this.tv_goods_final_price = view.findViewById(R.id.tv_goods_final_price);
        }
    }

    public interface onItemClickListener{
        void onItemClick(GoodsNewCategoryInfo.CategoryInfo.Items item);
    }
}
