/*
 * Lists payment methods with a name, a detail line and a remote icon loaded by Glide, and keeps a
 * single-choice selection by row index. The chosen index lives in mPosition. Tapping a row selects
 * it, tapping the selected row clears the choice, and every change redraws all rows.
 */
package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.ZhiFuType;

import java.util.ArrayList;
import java.util.List;

public class ChoicePayTypeAdpter extends RecyclerView.Adapter<ChoicePayTypeAdpter.MyViewHolder> {

	private Context mContext;
	private List<ZhiFuType> mData;
	/**
	 * Index of the chosen row; starts at 0 so the first method is preselected, and -1 means
	 * nothing is chosen.
	 */
	private int mPosition = 0;

	/**
	 * Callers must treat -1 as no choice; an index is only meaningful against the same list order.
	 */
	public int getmPosition() {
		return mPosition;
	}

	public ChoicePayTypeAdpter(Context context, List<ZhiFuType> list) {
		this.mData = list;
		this.mContext = context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_choice_pay_type, viewGroup, false);
		MyViewHolder holder = new MyViewHolder(inflate);
		return holder;
	}

	/**
	 * 获取数据源
	 */
	public List<ZhiFuType> getmData() {
		return mData == null ? new ArrayList<ZhiFuType>() : mData;
	}

	@Override
	public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
		final ZhiFuType type = mData.get(position);
		viewHolder.tv_reason.setText(type.getPname());
		viewHolder.tv_youhui_message.setText(type.getDetail());
		// Both icons are set explicitly because recycled holders keep the previous image.
		if (mPosition == position) {
			viewHolder.iv_dzqb_cb.setImageResource(R.drawable.ew_order_selected);
		} else if (mPosition != position) {
			viewHolder.iv_dzqb_cb.setImageResource(R.drawable.ew_icon_no_select);
		}
		// Loading into the same view replaces any pending load from a recycled row.
		Glide.with(mContext).load(type.getPimage()).into(viewHolder.iv_pay_icon);
		viewHolder.rlo_dzqb_pay.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				//再次点击已选中项则取消选择
				if (mPosition == position) {
					// Example: with row 2 selected, tapping row 2 sets -1 and every row shows the
					// unselected icon; tapping row 0 instead sets 0.
					mPosition = -1;
					notifyDataSetChanged();
				} else if (mPosition != position) {
					//数据源不相等修改
					mPosition = position;
					notifyDataSetChanged();
				}
				notifyDataSetChanged();

			}
		});

	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		private final TextView tv_reason;
		private final ImageView iv_dzqb_cb;
		private final RelativeLayout rlo_dzqb_pay;
		private final ImageView iv_pay_icon;
		private final TextView tv_youhui_message;

		public MyViewHolder(View view) {
			super(view);
			tv_reason = view.findViewById(R.id.tv_reason);
			iv_dzqb_cb = view.findViewById(R.id.iv_dzqb_cb);
			rlo_dzqb_pay = view.findViewById(R.id.rlo_dzqb_pay);
			iv_pay_icon = view.findViewById(R.id.iv_pay_icon);
			tv_youhui_message = view.findViewById(R.id.tv_youhui_message);
		}
	}
}
