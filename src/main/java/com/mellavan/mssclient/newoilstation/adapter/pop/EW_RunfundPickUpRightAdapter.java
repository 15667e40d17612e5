/*
 * Binds the right column of time slots: shows each slot's time, marks the row at mCheckedPosition
 * selected and hides slots flagged hidden.
 */
package com.mellavan.mssclient.newoilstation.adapter.pop;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.BaseClassAdapter;
import com.mellavan.mssclient.newoilstation.bean.apply.TimeBean;

/**
 * <p>
 * 类描述：取件时间右侧时间段列表
 */
public class EW_RunfundPickUpRightAdapter extends BaseClassAdapter<TimeBean, BaseViewHolder> {
    public EW_RunfundPickUpRightAdapter() {
        super(R.layout.item_pick_up_time);

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        helper.setText(R.id.tv_item_morning,item.getTime() );
        TextView view = helper.getView(R.id.tv_item_morning);
        int realPosition = helper.getAdapterPosition();
        if (mCheckedPosition == realPosition) {
            view.setSelected(true);
        }else {
            view.setSelected(false);
        }
        // A hidden slot is GONE but keeps its adapter position, so mCheckedPosition still counts
        // it.
        if (item.isHide()){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }



}
