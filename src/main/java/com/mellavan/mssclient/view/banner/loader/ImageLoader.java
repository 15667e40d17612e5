package com.mellavan.mssclient.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the image of one banner page, whatever the banner's list holds for it, into that page's
 * ImageView.
 */
public abstract class ImageLoader {

    /**
     * path is passed on exactly as the banner's list holds it, so its type is the loader's
     * business.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
