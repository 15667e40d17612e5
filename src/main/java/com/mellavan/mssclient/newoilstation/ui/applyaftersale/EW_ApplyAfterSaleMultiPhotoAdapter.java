/*
 * Binds a list of image Uris to photo grid items and loads each image into its ImageView. Taps on
 * the image and on its delete icon reach the host through the base adapter's child-click listener.
 */
package com.mellavan.mssclient.newoilstation.ui.applyaftersale;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.glide.ImageUtils;

public class EW_ApplyAfterSaleMultiPhotoAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public EW_ApplyAfterSaleMultiPhotoAdapter() {
        super(R.layout.ew_item_multi_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        ImageView view = (ImageView) helper.itemView.findViewById(R.id.iv_image);
        // Registering both ids lets the host tell a preview tap from a remove tap by the id of the
        // clicked view.
        helper.addOnClickListener(R.id.iv_image, R.id.iv_delete);
        int loggedPosition = helper.getAdapterPosition();
        Uri imageInfo = mData.get(loggedPosition);
        ImageUtils.loadImageView(imageInfo, view);

    }
}
