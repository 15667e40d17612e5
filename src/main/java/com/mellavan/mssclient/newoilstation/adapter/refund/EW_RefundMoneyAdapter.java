/*
 * Binds read-only rows of a refund's items: picture, title, quantity and a spec line, with no
 * selection or click handling.
 */
package com.mellavan.mssclient.newoilstation.adapter.refund;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

public class EW_RefundMoneyAdapter extends BaseQuickAdapter<OcOrderdetailsBean, BaseViewHolder> {


    public EW_RefundMoneyAdapter() {
        super(R.layout.ew_shop_refund_details_information_rvitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, OcOrderdetailsBean item) {
        ImageView imageView = helper.getView(R.id.ew_iv_pic);
        String productpic = item.getProductpic();
        if (EmptyUtils.isNotEmpty(productpic)) {
            ImageUtils.loadImageView(productpic, imageView);
        }
        if (EmptyUtils.isNotEmpty(item)) {
            TextView productdesc = helper.getView(R.id.ew_tvGoodsTitle);
            productdesc.setText(item.getProductdesc());

            String skuinfo = item.getSkuinfo();
            int quantity = item.getQuantity();
            // When the count check fails, the field is set to empty text instead of keeping a
            // recycled row's value.
            if (EmptyUtils.isNotEmpty(quantity)) {
                helper.setText(R.id.ew_tv_num, "数量：" + quantity);
            } else {
                helper.setText(R.id.ew_tv_num, "");
            }
            helper.setVisible(R.id.ew_tv_specification,true);
            // Inside this branch the spec line always starts with 规格：1x1; with skuinfo "M" it
            // reads 规格：1x1,M, and without skuinfo only the prefix shows.
            helper.setText(R.id.ew_tv_specification, EmptyUtils.isNotEmpty(skuinfo)?("规格：" + 1 + "x" + 1 + "," + skuinfo):("规格：" + 1 + "x" + 1));
        }


    }
}
