/*
 * Maps an Android content URI to the value of the MediaStore DATA column for the matching row. One
 * method looks up a document URI's image ID among external images, one queries the URI through a
 * CursorLoader, and one queries it directly through the content resolver.
 */
package com.garvedor.real.hotapp2017.leone.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

public class FilePathHelper {
    @SuppressLint("NewApi")
    public static String getPathFromMediaUri(Context context, Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        // The id must contain a colon; the segment after the first colon is used as the _ID, so
        // image:42 gives 42.
        String imageId = id.split(":")[1];

        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media._ID + "=?", new String[] {imageId}, null);

        int columnIndex = cursor.getColumnIndex(projection[0]);
        // Returns an empty string, not null, when no row matches, unlike the other two methods.
        String result = "";
        if (cursor.moveToFirst()) result = cursor.getString(columnIndex);
        cursor.close();

        return result;
    }

    @SuppressLint("NewApi")
    public static String getPathFromContentUri(Context context, Uri contentUri) {
        String result = null;

        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, projection, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread; a null cursor
        // leaves the result null.
        Cursor cursor = loader.loadInBackground();

        if(cursor != null)
        {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Stays null too when the cursor has no row.
            if (cursor.moveToFirst()) result = cursor.getString(columnIndex);
            cursor.close();
        }

        return result;
    }

    /**
     * Reads the DATA column of the first row returned for the given URI, or null when there is no
     * row.
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        return cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
    }

}
