/*
 * Binds envelope items to rows of the item_red_dialog layout. convert sets no views, so every row
 * shows the layout as inflated, whatever the item holds.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.bean.RedEnvelope;

import java.util.List;

public class RedDialogAdapter extends BaseQuickAdapter<RedEnvelope.RedEnvelopeBean, BaseViewHolder> {
    public RedDialogAdapter(List<RedEnvelope.RedEnvelopeBean> data) {
        super(R.layout.item_red_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelope.RedEnvelopeBean item) {

    }
}
