package com.mellavan.mssclient.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide)
 */
public class ImageUtils {

    /**
     * Loads a picture (a URL, a Uri or a file) into the view.
     */
    public static void loadImageView(Object path, ImageView imageView) {
        // Glide.with takes the view's context, so the request follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    /**
     * Loads a picture into the view, showing errorResId while it loads and when it fails.
     */
    public static void loadImageWithError(String path, int errorResId, ImageView imageView) {
        // The same resource is shown while loading and on failure.
        RequestOptions options = new RequestOptions().placeholder(errorResId).error(errorResId);
        Glide.with(imageView.getContext()).load(path).apply(options).into(imageView);
    }
}
