/*
 * Base ListView adapter over a list of T. getView reuses convertView or inflates mLayoutRes, then
 * hands the row, its item and its position to the subclass's setItem. getChildView caches child
 * lookups on the row through HelperHolder, so setItem can call it on every bind.
 */
package com.mellavan.mssclient.newoilstation.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommentAdapter<T> extends BaseAdapter{
	protected LayoutInflater mInflater;
	protected List<T> mData;
	protected int mLayoutRes;
	protected Context mContext;

	public CommentAdapter(Context context, List<T> data, int layoutRes) {
		this.mData = data;
		this.mContext = context;
		this.mLayoutRes = layoutRes;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public void refresh(List<T> data) {
		try {
			// Keeps the caller's list reference rather than a copy, then redraws; mData must be
			// non-null because getCount reads its size.
			mData = data;
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			if (convertView == null) {
				view = mInflater.inflate(mLayoutRes, null);
			} else {
				view = convertView;
			}
			// Exceptions from inflation or setItem are printed and the view is still returned,
			// possibly half bound.
			setItem(view, getItem(position), position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * ViewHolder简单封装 返回一个子view
	 */
	public <V extends View> V getChildView(View view, int id) {
		return HelperHolder.get(view, id);
	}

	protected abstract void setItem(View view, T data, int position);
}
