/*
 * Looks up one manifest meta-data entry of the host app and returns it as text, giving null for a
 * missing context, name, bundle, key or value and for any lookup failure, so callers only ever
 * test for null.
 */
package com.bytedance.sdk.dp.proguard.zeus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a value of the app's manifest meta-data (e.g. the live plug-in's ZEUS_PLUGIN_LIVE
 * config).
 */
public final class ZeusConfigReader {

    private ZeusConfigReader() {
    }

    /** The meta-data value as text, or null when it is missing. */
    public static String read(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        // Catching Throwable covers NameNotFoundException and any other failure of the package
        // manager.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(name)) {
                return null;
            }
            // Meta-data may hold an Integer, Boolean or Float as well as a String; String.valueOf
            // turns, e.g., an integer 1 into "1".
            Object value = metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (Throwable e) {
            return null;
        }
    }
}
