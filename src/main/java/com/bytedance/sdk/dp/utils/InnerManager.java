/*
 * Stores one process-wide context for the SDK's helpers, preferring the application context so
 * that no Activity is held.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

/**
 * Holds the application context that init was given.
 */
public final class InnerManager {

    private static volatile Context sContext;

    private InnerManager() {
    }

    public static void setContext(Context context) {
        // A null argument is ignored and keeps the earlier context; when getApplicationContext
        // returns null, the given context is kept as is.
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
