/*
 * Loads banner images into an ImageView with Glide and accepts three kinds of item: a BannerInfo
 * (its image path), a plain String, or a BannerNewInfo.BeanInfo (its image URL). Glide is bound to
 * the application context rather than the context passed in. An item of any other type leaves the
 * view untouched.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellavan.mssclient.bean.BannerInfo;
import com.mellavan.mssclient.bean.BannerNewInfo;
import com.mellavan.mssclient.view.banner.loader.ImageLoader;

public class  GlideImageLoader<T> extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(path instanceof BannerInfo) {
            BannerInfo bannerInfo = (BannerInfo) path;
            Glide.with(context.getApplicationContext())
                    .load(bannerInfo.getImgPath())
                    .into(imageView);

        } else if(path instanceof String){
            Glide.with(context.getApplicationContext())
                    .load((String) path)
                    .into(imageView);
        }else if(path instanceof BannerNewInfo.BeanInfo){
            BannerNewInfo.BeanInfo bannerInfo = (BannerNewInfo.BeanInfo) path;
            Glide.with(context.getApplicationContext())
                    .load(bannerInfo.getImageUrl())
                    .into(imageView);
        }
    }
}
