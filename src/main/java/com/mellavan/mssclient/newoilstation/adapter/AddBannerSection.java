/*
 * Shows the given BannerInfo list as an auto-started image carousel in the section header, loading
 * images through GlideImageLoader, and opens EWBannerDetailActivity for a tapped banner.
 */
package com.mellavan.mssclient.newoilstation.adapter;

import android.content.Intent;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.BannerInfo;
import com.mellavan.mssclient.newoilstation.section.StatelessSection;
import com.mellavan.mssclient.newoilstation.section.ViewHolder;
import com.mellavan.mssclient.noninductiveaddoil.EWBannerDetailActivity;
import com.mellavan.mssclient.utils.GlideImageLoader;
import com.mellavan.mssclient.view.banner.Banner;

import java.util.List;

/**
 * 轮播图
 */

public class AddBannerSection extends StatelessSection {
    private List<BannerInfo> mList;
    public AddBannerSection(List<BannerInfo> list){
        super(R.layout.layout_banner, R.layout.layout_empty);
        this.mList = list;
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder) {
        Banner mBanner = holder.getView(R.id.mybanner);
        mBanner.setImages(mList).setOnBannerListener(position -> {
            // A tap is ignored when that banner's image URL is null or only whitespace; otherwise
            // the tapped BannerInfo itself travels to the detail screen under the "bannerinfo"
            // extra.
            if(mList.get(position).getImgUrl()!=null && !"".equals(mList.get(position).getImgUrl().trim())){
                Intent intent = new Intent(mContext, EWBannerDetailActivity.class);
                intent.putExtra("bannerinfo",mList.get(position));
                mContext.startActivity(intent);
            }

        }).setImageLoader(new GlideImageLoader<>()).start();

    }
}
