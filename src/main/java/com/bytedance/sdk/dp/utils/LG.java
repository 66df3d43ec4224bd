/*
 * Thin wrapper over android.util.Log: debug and info output is gated on the public DEBUG flag,
 * which the host can change at any time, while warnings and errors are always written.
 */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only while DEBUG is on (the host's debug
 * setting); warnings and errors always.
 */
public final class LG {

    private static final String TAG = "DPSdk";

    public static boolean DEBUG = false;

    private LG() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into "null", since Log rejects a null message
            // with an exception.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
