/*
 * Shows a transaction history in a ListView, with one placeholder row when there is no data.
 * getCount reports 1 for an empty or null list, and getItemViewType marks that row as the empty
 * type, so getView inflates the empty layout instead of reading mData. Data rows show a time, a
 * type label and an amount converted from fen to yuan, with a sign and a color set by the income
 * or expense flag.
 */
package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.ConsumerInfo;
import com.mellavan.mssclient.utils.EWalletDateTimeUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ConsumerAdapter extends BaseAdapter {
	private static int TYPE_EMPTY = 0;
	private static int TYPE_NOMAL = 1;
	private Context mContext;

	private List<ConsumerInfo> mData;

	public List<ConsumerInfo> getmData() {
		return mData;
	}

	public void addData(List<ConsumerInfo> data) {
		// Inserts at the front of the list, ahead of any rows already held.
		addData(0, data);
	}

	/**
	 * page is used as a list index, not a page number, and mData must be non-null here.
	 */
	public void addData(int page, List<ConsumerInfo> data) {
		mData.addAll(page, data);
		notifyDataSetChanged();
	}

	public void clearData() {
		if (mData != null) {
			mData.clear();
		}
		notifyDataSetChanged();
	}

	public ConsumerAdapter(Context context, List<ConsumerInfo> list) {
		mContext = context;
		this.mData = list;
	}

	@Override public int getItemViewType(int position) {
		if (mData == null || mData.size() == 0) {
			return TYPE_EMPTY;
		} else {
			return TYPE_NOMAL;
		}
	}

	// 空布局和数据布局分开回收
	@Override public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		// Example: 0 items or a null list gives 1 (the placeholder); 5 items gives 5.
		return mData != null && mData.size() != 0 ? mData.size() : 1;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (getItemViewType(i) == TYPE_EMPTY) {
			// Not recycled through view; a fresh empty layout is inflated each time.
			View emptyView = LayoutInflater.from(mContext).inflate(R.layout.ew_item_empty_layout, viewGroup, false);
			return emptyView;
		}

		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_consumer_layout, viewGroup, false);
			holder = new ViewHolder();
			holder.tv_consumer_number = view.findViewById(R.id.tv_consumer_number);
			holder.tv_consumer_type = view.findViewById(R.id.tv_consumer_type);
			holder.tv_consumer_time = view.findViewById(R.id.tv_consumer_time);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ConsumerInfo consumerInfo = mData.get(i);

		holder.tv_consumer_time.setText(EWalletDateTimeUtil.formatTime(consumerInfo.getEndTime(), null));

		//分转换 元
		float value = consumerInfo.getAmount() / 100.0f;
		DecimalFormat df = new DecimalFormat("0.00");
		String v = df.format(value);

		holder.tv_consumer_type.setText(consumerInfo.getTradeTypeStr());

		if (consumerInfo.getDynamicType().equals("1")) {//收入
			holder.tv_consumer_number.setTextColor(Color.RED);
			holder.tv_consumer_number.setText("+" + v + "元");
		} else if (consumerInfo.getDynamicType().equals("2")) {//支出
			holder.tv_consumer_number.setTextColor(Color.BLACK);
			holder.tv_consumer_number.setText("-" + v + "元");
		}
		return view;
	}

	public static class ViewHolder {
		private TextView tv_consumer_number;
		private TextView tv_consumer_type;
		private TextView tv_consumer_time;
	}
}
