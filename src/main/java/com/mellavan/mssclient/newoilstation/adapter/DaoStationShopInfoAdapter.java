/*
 * Plain RecyclerView adapter that lists a station's goods. Each row shows the image, the name, and
 * the current and market prices, each prefixed with "¥". A row tap passes that row's item to the
 * registered listener. The list is held by reference, and a null list counts as empty.
 */
package com.mellavan.mssclient.newoilstation.adapter;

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

/**
 * 加油站里面的商品清单
 */
public class DaoStationShopInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<GoodsNewCategoryInfo.CategoryInfo.Items> mData;
    private onItemClickListener onItemClick;

    /**
     * May be set after rows are bound, because the click handler reads this field at tap time.
     */
    public void setOnItemClick(onItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public DaoStationShopInfoAdapter(Context context, List<GoodsNewCategoryInfo.CategoryInfo.Items> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载View
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dao_item_addoil_waiting_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // 初始化数据
        MyViewHolder holder = (MyViewHolder) holder1;
        // Read by position at bind time; the click closure captures this item, so a tap reports
        // the item that was bound, even if the list changed later without a notify.
        GoodsNewCategoryInfo.CategoryInfo.Items commoditiesBean = mData.get(position);
        ImageUtils.loadImageView(commoditiesBean.getImage(), holder.iv_googs_image);
        // Prices are joined to the symbol as the getters return them, with no formatting, so a
        // price of 12.5 shows as ¥12.5.
        holder.tv_goods_price.setText("¥"+commoditiesBean.getCurrPrice());
        holder.tv_googs_name.setText(commoditiesBean.getName());
        holder.tv_goods_final_price.setText("¥"+commoditiesBean.getMarketPrice());

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果定义了回调接口，就调用
                if (onItemClick != null) {
                    onItemClick.onItemClick(commoditiesBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can exist before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_googs_image;
        private final TextView tv_googs_name;
        private final TextView tv_goods_price;
        private final TextView tv_yijiebi;
        private final TextView tv_goods_final_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_googs_image = itemView.findViewById(R.id.iv_googs_image);
            tv_googs_name = itemView.findViewById(R.id.tv_googs_name);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_yijiebi = itemView.findViewById(R.id.tv_yijiebi);
            tv_goods_final_price = itemView.findViewById(R.id.tv_goods_final_price);
        }
    }

    // 定义点击 回调 接口
    public interface onItemClickListener {
        void onItemClick(GoodsNewCategoryInfo.CategoryInfo.Items commoditiesBean);
    }
}
