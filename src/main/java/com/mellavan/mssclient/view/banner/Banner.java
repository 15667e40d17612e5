/*
 * ViewPager whose adapter, built by start(), makes one ImageView per list entry, hands each entry
 * to the ImageLoader to draw, and reports taps with the page position. The setters only store
 * values, and the adapter reads the images, loader and listener fields when it runs, so set the
 * list before start().
 */
package com.mellavan.mssclient.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mellavan.mssclient.view.banner.listener.OnBannerListener;
import com.mellavan.mssclient.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, one for each entry of the list given to setImages, drawn by the image loader;
 * a tap on a page goes to the banner listener with its position. Set up with the setters, then
 * start().
 */
public class Banner extends ViewPager {

    /**
     * Starts empty, so the pager shows no pages before setImages; setImages must not be given
     * null, since getCount calls size().
     */
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    public Banner(@NonNull Context context) {
        super(context);
    }

    public Banner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call installs a new adapter; after the list is replaced, calling start() again makes
     * the pager rebuild its pages.
     */
    public Banner start() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page key that instantiateItem returns is the ImageView itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), imageView);
                }
                // The lambda keeps this page's position, which is the index passed to
                // OnBannerClick.
                imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view added in instantiateItem, so pages that go out of range are
                // released.
                container.removeView((View) object);
            }
        });
        return this;
    }
}
