/*
 * Renders marker icons for the Baidu map. One inflated layout is kept and filled with an icon
 * resource, a title and a selected or normal style, then turned into a BitmapDescriptor.
 * getBitmapDescriptor is the entry point. getView builds the single cached view or reuses it, so
 * each call overwrites the look set by the previous one.
 */
package com.mellavan.mssclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.mellavan.mssclient.R;

public class BaiduMarkerAdapter {

    private Context mContext;
    /**
     * Inflated once on first use and reused for every marker; its holder is stored in the view's
     * tag.
     */
    private View view;

    public BaiduMarkerAdapter(Context context) {
        this.mContext = context;
    }

    public BitmapDescriptor getBitmapDescriptor(boolean isSelect, int resId, String title) {
        // A null title throws here, since StringBuffer cannot wrap null.
        StringBuffer allInfo = new StringBuffer(title);
        View view = getView(isSelect, resId, allInfo);
        // The bitmap is taken from the view now, before a later call rebinds the shared view.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        return bitmapDescriptor;
    }

    private View getView(boolean isSelect, int resId, StringBuffer allinfo) {
        MarkerViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_oil_price_layout, null);
            viewHolder = new MarkerViewHolder();
            viewHolder.mImageView = view.findViewById(R.id.maker_icon);
            viewHolder.mTextView = view.findViewById(R.id.maker_name);
            viewHolder.llo_item_top = view.findViewById(R.id.llo_item_top);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MarkerViewHolder) view.getTag();
        }

        viewHolder.mImageView.setImageResource(resId);
        viewHolder.mTextView.setText(allinfo);
        if (isSelect) {
            viewHolder.llo_item_top.setBackgroundResource(R.drawable.map_zuobiao_selected);
            viewHolder.mTextView.setTextColor(0xffffffff);
        } else {
            viewHolder.llo_item_top.setBackgroundResource(R.drawable.map_zuobiao_normal);
            viewHolder.mTextView.setTextColor(0xff333333);
        }
        return view;
    }


    private static class MarkerViewHolder {
        public TextView mTextView;
        public ImageView mImageView;
        public LinearLayout llo_item_top;
    }
}
