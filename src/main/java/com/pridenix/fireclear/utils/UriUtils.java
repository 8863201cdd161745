/*
 * Turns a Uri into a file-system path, or null when it cannot. Document Uris from the
 * external-storage, downloads and media providers are each mapped to a path or a MediaStore query,
 * and other content Uris are queried for their data column. getTwoMothAgo is a separate date
 * helper.
 */
package com.pridenix.fireclear.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.util.Calendar;
import java.util.Date;

public class UriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        // Below API 19 there are no document Uris, so the data column is queried directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUriAboveApi19(context, uri);
        }
        return getDataColumn(context, uri, null, null);
    }

    public static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = documentId.split(":");
                // The document id has the form volume:relative path, so primary:DCIM/a.jpg gives
                // the external storage directory + /DCIM/a.jpg; the volume part is not used.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // The document id is parsed as a long row id and appended to the public downloads
                // Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = documentId.split(":");
                // An id like image:42 picks the table by its type prefix, falling back to images
                // for anything but video or audio, and then selects row _id = 42.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Also reached for a document Uri from any other provider.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        // Only the data column is requested; try-with-resources closes the cursor and skips a null
        // one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the first row only; getColumnIndexOrThrow throws if the provider has no
                // such column.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        }
        return null;
    }

    /** 两个月前的此刻 */
    public static Date getTwoMothAgo() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the target month's length, so day 31 becomes day 30 when
        // that month has 30 days.
        calendar.add(Calendar.MONTH, -2);
        return calendar.getTime();
    }
}
