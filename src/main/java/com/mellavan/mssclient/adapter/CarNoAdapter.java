/*
 * Shows a list of cars as rows with a plate number and an oil type, and highlights the rows whose
 * item reports itself selected. The list is held by reference, so addData and cleanData change the
 * caller's list too. Row clicks are passed by position to a listener set through setOnItemClick,
 * which decides what selection means.
 */
package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.MyCarNoInfo;

import java.util.ArrayList;
import java.util.List;

public class CarNoAdapter extends RecyclerView.Adapter<CarNoAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, not copied; may be null, in which case the adapter shows no rows.
     */
    private List<MyCarNoInfo> mData;
    private onItemClikListener onItemClick;


    public CarNoAdapter(Context context, List<MyCarNoInfo> list) {
        this.mData = list;
        this.mContext = context;
    }

    //同步数据
    public void addData(List<MyCarNoInfo> list) {
        // Clears first so the new list replaces the old rows; if list is the adapter's own list,
        // it is emptied before addAll and no rows remain.
        cleanData();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // A null list throws here.
        mData.addAll(list);
        notifyDataSetChanged();
    }


    public void setOnItemClick(onItemClikListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void cleanData() {
        if (mData != null) {
            mData.clear();
        }
        // Notifies even when mData is null, which is harmless because the count is then zero.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_arrive_car_no, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final MyCarNoInfo position = mData.get(i);
        viewHolder.tv_car_no.setText(position.getCarNum());
        viewHolder.tv_oil_type.setText(position.getOilTypeName());
        // Selected rows get red text and highlighted backgrounds; the else branch resets every
        // styled view because holders are recycled.
        if (position.isSelected()) {
            viewHolder.tv_car_no.setTextColor(Color.RED);
            viewHolder.tv_oil_type.setTextColor(Color.RED);
            viewHolder.tv_oil_type.setBackgroundResource(R.drawable.ew_oneley_addoil_red_gray);
            viewHolder.llo_content.setBackgroundResource(R.drawable.ew_btn_onekey_addoil_bg);
        } else {
            viewHolder.tv_car_no.setTextColor(0xff666666);
            viewHolder.tv_oil_type.setTextColor(0xff666666);
            viewHolder.tv_oil_type.setBackgroundResource(R.drawable.ew_btn_bg_gray_8);
            viewHolder.llo_content.setBackgroundResource(R.drawable.ew_bg_btn_cancel_nomal);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    // Passes the position captured at bind time, which is an index into mData.
                    onItemClick.onItemClick(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_car_no;
        private final TextView tv_oil_type;
        private final LinearLayout llo_content;

        public MyViewHolder(View view) {
            super(view);
            llo_content = view.findViewById(R.id.llo_content);
            tv_car_no = view.findViewById(R.id.tv_car_no);
            tv_oil_type = view.findViewById(R.id.tv_oil_type);
        }
    }

    /**
     * 获取数据源
     */
    public List<MyCarNoInfo> getmData() {
        // When no list is held, a new empty list is returned, so adding to it does not reach the
        // adapter.
        return mData == null ? new ArrayList<MyCarNoInfo>() : mData;
    }


    public interface onItemClikListener {
        void onItemClick(int position);
    }
}
