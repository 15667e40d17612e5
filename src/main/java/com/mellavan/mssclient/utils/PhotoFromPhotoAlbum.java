package com.mellavan.mssclient.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture taken or picked from the album: its file path, and its bytes as Base64 for an upload.
 */
public class PhotoFromPhotoAlbum {

    /**
     * The file path of a picked picture: a file Uri's path, or the data column of a content Uri.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file Uri already holds the path, so no query is made.
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // Null when the provider gives no cursor, or when the cursor has no rows.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closed in finally, so the cursor is released on every return and on exceptions.
            cursor.close();
        }
    }

    /**
     * The file's bytes in Base64, or null when it can't be read.
     */
    public static String imageToBase64(String path) {
        File file = new File(path);
        // A missing file has length 0, but opening the stream then throws FileNotFoundException
        // and null is returned.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so the loop keeps reading until the array is
            // full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encode(data);
        } catch (IOException e) {
            return null;
        }
    }
}
