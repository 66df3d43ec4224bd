/*
 * Stand-in for the plug-in framework's provider call rewriting: calls go straight to the resolver.
 */
package com.bytedance.pangle.transform;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ZeusProviderTransform {

    public static Uri insert(ContentResolver resolver, Uri uri, ContentValues values, String pluginPkg) {
        return resolver.insert(uri, values);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder, String pluginPkg) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
