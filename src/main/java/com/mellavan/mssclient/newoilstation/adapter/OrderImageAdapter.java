/*
 * Shows one Glide-loaded product picture per order detail entry. A tap on a row's image container
 * fires a single callback with no arguments, so the listener cannot tell which row was tapped.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;

import java.util.List;

public class OrderImageAdapter extends RecyclerView.Adapter<OrderImageAdapter.ViewHolder> {
    public Context context;
    public List<OcOrderdetailsBean> data;

    public OrderImageAdapter(Context context, List<OcOrderdetailsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the layout params come from the
        // parent's type.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_orderimg, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        //加载图片
        Glide.with(holder.iv_order_imgs.getContext()).load(data.get(i).getProductpic()).into(holder.iv_order_imgs);
        // A listener is attached only if one is set when the row binds, so a listener set later
        // reaches a row only after that row binds again.
        if (mOnItemClickListener != null) {
            holder.lay_image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick();            }
        });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike DaoStationShopInfoAdapter, this adapter does not accept a null list: data must be
        // non-null before the RecyclerView asks for the count.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView iv_order_imgs;
        public LinearLayout lay_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_order_imgs= itemView.findViewById(R.id.iv_order_imgs);
            lay_image= itemView.findViewById(R.id.lay_image);
        }
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
