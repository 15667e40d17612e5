package com.mellavan.mssclient.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's root folder for its own files: the external cache when mounted, else the internal one.
 */
public class FileUtils {

    public static String createRootPath(Context context) {
        File dir = null;
        // getExternalCacheDir can still be null when mounted; the internal cache then stands in.
        // The system may delete cache files when space runs low.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
