/*
 * Binds each product of a multi-product refund to a thumbnail cell in the nested list that
 * RefundAdapter creates, loading the picture with Glide and registering the image as a clickable
 * child view.
 */
package com.mellavan.mssclient.newoilstation.refund;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;

import java.util.List;

public class RefundGoodsAdapter extends BaseQuickAdapter<RefundListBean.DataBean.DetailBean,BaseViewHolder>{

    public RefundGoodsAdapter(List<RefundListBean.DataBean.DetailBean> data) {
        // The cell layout is fixed, so callers supply only the product list.
        super(R.layout.item_refund_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundListBean.DataBean.DetailBean item) {
        ImageView img = helper.getView(R.id.item_refund_goods_item_img);
        // These are the same no-cache options as the single-product row, so thumbnails reload on
        // every bind.
        RequestOptions options = RequestOptions.errorOf(R.mipmap.ic_img_nor)
                .placeholder(R.mipmap.ic_img_nor)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(mContext).load(item.getProductpic()).apply(options).into(img);
        // Registering this id lets the child click listener set in RefundAdapter receive taps.
        helper.addOnClickListener(R.id.item_refund_goods_item_img);
    }
}
