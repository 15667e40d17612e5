/*
 * Shows a list of companies, each with a check icon, and lets the user tick any number of them.
 * Selection is stored in each item's isSelect field, not in the adapter, so the caller reads the
 * choices back from the list returned by getmData.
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

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.CompanyListInfo;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsReasonAdpter extends RecyclerView.Adapter<ReturnGoodsReasonAdpter.MyViewHolder> {

	private Context mContext;
	/**
	 * Held by reference, so toggles made in the rows change these same items.
	 */
	private List<CompanyListInfo.CompanyListBean> mData;

	public ReturnGoodsReasonAdpter(Context context, List<CompanyListInfo.CompanyListBean> list) {
		this.mData = list;
		this.mContext = context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_return_goods_reason, viewGroup, false);
		MyViewHolder holder = new MyViewHolder(inflate);
		return holder;
	}

	/**
	 * 获取数据源
	 */
	public List<CompanyListInfo.CompanyListBean> getmData() {
		// A null list yields a new empty list that the adapter does not keep.
		return mData == null ? new ArrayList<CompanyListInfo.CompanyListBean>() : mData;
	}

	@Override
	public void onBindViewHolder(MyViewHolder viewHolder, int position) {
		final CompanyListInfo.CompanyListBean companyListBean = mData.get(position);
		viewHolder.tv_reason.setText(companyListBean.getCompanyName());
		// 1 means selected; any other value draws the unselected icon.
		if (companyListBean.getIsSelect() == 1) {
			viewHolder.iv_dzqb_cb.setImageResource(R.drawable.ew_order_selected);
		} else {
			viewHolder.iv_dzqb_cb.setImageResource(R.drawable.ew_icon_no_select);
		}

		//切换公司的选中状态
		viewHolder.rlo_dzqb_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: an item with isSelect 0 becomes 1 and shows the selected icon after the
				// redraw; tapping again returns it to 0.
				if (companyListBean.getIsSelect() == 1) {
					companyListBean.setIsSelect(0);
				} else {
					companyListBean.setIsSelect(1);
				}
				// Redraws all rows, so the icon reflects the updated field.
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

		public MyViewHolder(View view) {
			super(view);
			tv_reason = view.findViewById(R.id.tv_reason);
			iv_dzqb_cb = view.findViewById(R.id.iv_dzqb_cb);
			rlo_dzqb_pay = view.findViewById(R.id.rlo_dzqb_pay);
		}
	}
}
