/*
 * Glide-based image loader for XPopup image viewers: one method draws an image into a view, the
 * other fetches it as a cached file.
 */
package com.mellavan.mssclient.newoilstation.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;

import java.io.File;

public class MyImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        // Uses the application context, so the request is not tied to any screen's lifecycle;
        // position is ignored.
        Glide.with(AppsUtils.getAppContext()).load(uri).into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            // get() blocks until the download finishes, so this must run off the main thread. Any
            // failure is printed and null is returned.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
