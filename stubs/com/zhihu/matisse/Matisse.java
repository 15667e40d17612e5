// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: opens the platform's picker
// (ACTION_GET_CONTENT) for the chosen mime types, several at once when more than one may be picked,
// and reads the picked items back from the result intent. The options of Matisse's own gallery
// (counting, capture, orientation, grid, theme, engine) are kept in the SelectionCreator; the
// platform picker has none of them.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored here; in Matisse it keeps one pick from mixing images and
        // videos.
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The picked items: the clip data of a multiple pick, else the single data URI. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file paths of the picked items that have one (file URIs, or media rows with a path). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && SelectionCreator.appContext != null) {
                String[] projection = {MediaStore.MediaColumns.DATA};
                Cursor cursor = null;
                try {
                    cursor = SelectionCreator.appContext.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                        paths.add(cursor.getString(0));
                    }
                } catch (RuntimeException ignored) {
                    // a provider without a path column
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return paths;
    }
}
