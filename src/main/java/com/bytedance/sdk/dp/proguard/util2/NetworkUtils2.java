/*
 * Two guarded system queries: whether a connected active network exists, and which content
 * providers this app's own package declares.
 */
package com.bytedance.sdk.dp.proguard.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the providers this app declares.
 */
public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network counts as offline.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            // Any failure during the lookup also counts as offline.
            return false;
        }
    }

    public static ProviderInfo[] getProviderInfos(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (Throwable e) {
            // Null on any failure; the providers array itself can also be null when the package
            // declares none.
            return null;
        }
    }
}
