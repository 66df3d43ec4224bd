/*
 * Opens the SDK's two key-value stores by name and handles the older guide SharedPreferences,
 * which use the same name as the guide store. Each getter calls KvStore.open anew, so nothing is
 * cached in this class.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's two stores: the main one (token, caches, flags) and the guide store, which takes over
 * the old "dpsdk_guide" SharedPreferences.
 */
public final class PrefsHelper {

    private static final String STORE_MAIN = "dpsdk";
    private static final String STORE_GUIDE = "dpsdk_guide";

    private PrefsHelper() {
    }

    public static KvStore getInstance() {
        return KvStore.open(STORE_MAIN);
    }

    public static KvStore getDefault() {
        return KvStore.open(STORE_GUIDE);
    }

    /** True while the old guide SharedPreferences still hold data. */
    public static boolean isLegacyCopyNeeded() {
        SharedPreferences legacy = getLegacy();
        // A null context counts as no legacy data. The whole map is read only to test whether it
        // is empty.
        return legacy != null && !legacy.getAll().isEmpty();
    }

    public static void clearLegacy() {
        SharedPreferences legacy = getLegacy();
        if (legacy != null) {
            // apply clears the in-memory copy at once and writes to disk in the background.
            legacy.edit().clear().apply();
        }
    }

    /** The SDK crashed too often in a short time: its stored data is dropped. */
    public static void onCrashLimit() {
        getInstance().clear();
        getDefault().clear();
    }

    private static SharedPreferences getLegacy() {
        Context context = InnerManager.getContext();
        // The name is the same as STORE_GUIDE, so this reads whatever SharedPreferences file
        // carries that name.
        return context == null ? null : context.getSharedPreferences(STORE_GUIDE, Context.MODE_PRIVATE);
    }
}
