/*
 * Generic list adapter for one-line selectable rows. The row text comes from ApplySaleBean's name
 * or CancelReasonBean's display field, and the select icon is marked when the row's adapter
 * position matches the inherited mCheckedPosition.
 */
package com.mellavan.mssclient.newoilstation.ui.applyaftersale;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.adapter.BaseClassAdapter;
import com.mellavan.mssclient.newoilstation.bean.order.ApplySaleBean;
import com.mellavan.mssclient.newoilstation.bean.refund.CancelReasonBean;

public class EW_ApplyAfterSaleAdapter<T> extends BaseClassAdapter<T, BaseViewHolder> {
    public EW_ApplyAfterSaleAdapter() {
        super(R.layout.item_after);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Items of any other type leave the text unset.
        if (item instanceof ApplySaleBean) {
            helper.setText(R.id.tvContent, ((ApplySaleBean) item).getName());
        } else if (item instanceof CancelReasonBean) {
            helper.setText(R.id.tvContent, ((CancelReasonBean) item).getFieldDisplay());
        }
        // Registers llLine as a child click, so the item-child handler set on the adapter receives
        // taps on it.
        helper.addOnClickListener(R.id.llLine);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        int adapterPosition = helper.getAdapterPosition();
        if (mCheckedPosition == adapterPosition) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
    }
}
