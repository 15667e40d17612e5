/*
 * Binds the left date column of the pickup-time picker: each row shows its date with the weekday
 * in brackets, on white when the bean is flagged clicked and gray otherwise.
 */
package com.mellavan.mssclient.newoilstation.adapter.pop;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.apply.TimeBean;

/**
 * <p>
 * 类描述：取件时间左侧日期列表
 */
public class EW_RunfundPickUpLeftAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {
    public EW_RunfundPickUpLeftAdapter() {
        super(R.layout.item_order_time_left);

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        String text = item.getNoYear()+"["+item.getWeek()+"]";
        // Drops one leading zero: with getNoYear "05-03" and week "Fri", "05-03[Fri]" becomes
        // "5-03[Fri]". The text always holds at least the two brackets, so substring(1) cannot
        // fail.
        String substring = text.substring(1);
        String time = text.substring(0, 1);
        if(time.equals("0")){
            text = substring;
        }
        helper.setText(R.id.tv_item_cascade_category_name,text );
        TextView view = helper.getView(R.id.tv_item_cascade_category_name);
        // Highlight comes from the bean's click flag, not the position, so the caller sets and
        // clears isClick and then refreshes.
        if (item.isClick()){
            view.setBackground( ResourcesCompat.getDrawable(mContext.getResources(), R.color.white, null));
        }else {
            view.setBackground( ResourcesCompat.getDrawable(mContext.getResources(), R.color.gray_f4, null));
        }
    }

}
