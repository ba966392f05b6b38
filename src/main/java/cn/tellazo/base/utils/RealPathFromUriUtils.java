/*
 * Turns a picked file's Uri into a filesystem path. It tries three cases in order: a file Uri's
 * own path, a media document id looked up in the matching MediaStore table, and the DATA column of
 * any other content Uri. getDataColumn runs the query for both content cases and turns any query
 * failure into null.
 */
package cn.tellazo.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由选取文件返回的 Uri 得到文件路径
 */
public class RealPathFromUriUtils {

    /**
     * Handles file uris, media-store content uris and the documents picker's media documents.
     * Returns null when no file path can be found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // This check must come before the content branch: these uris use the content scheme too
        // and would otherwise be queried unchanged.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Document ids look like "image:42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            Uri contentUri;
            if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                // Any other type, for example "image", is looked up among images.
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            // For "image:42" this queries row 42 of the images table. An id with no part after the
            // colon, or a non-number there, throws here, outside getDataColumn's catch.
            return getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and accepts a null cursor from the resolver.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow raises IllegalArgumentException when the provider has no
                // DATA column, and the catch turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            LogUtils.e("getRealPathFromUri", e.toString());
        }
        return null;
    }
}
