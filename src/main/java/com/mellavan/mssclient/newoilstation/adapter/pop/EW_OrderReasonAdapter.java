/*
 * Binds each refund reason row. It sets the name text and marks the icon selected only on the row
 * whose adapter position equals the inherited mCheckedPosition, so at most one reason shows as
 * chosen.
 */
package com.mellavan.mssclient.newoilstation.adapter.pop;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.BaseClassAdapter;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundReasonBean;

import java.util.List;

/**
 * <p>
 * 类描述：原因单选的adapter
 */
public class EW_OrderReasonAdapter extends BaseClassAdapter<RefundReasonBean, BaseViewHolder> {

    private List<RefundReasonBean> cancelReasonBeanList;


    public EW_OrderReasonAdapter() {
        super(R.layout.item_order_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundReasonBean item) {
        // 将数据绑定到子项布局上
        helper.setText(R.id.tv_name,item.getName());
        int realPosition = helper.getAdapterPosition();
        final ImageView ivIcon = helper.getView(R.id.iv);

        // Both branches set the state because holders are recycled; without the else, a reused row
        // would keep a stale selected icon.
        if ((mCheckedPosition == realPosition)) {
            ivIcon.setSelected(true);
        }
        else {
            ivIcon.setSelected(false);
        }
    }



}
