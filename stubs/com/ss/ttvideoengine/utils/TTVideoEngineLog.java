/*
 * Stand-in for the video engine's log: debug and info lines show once turned on, errors always.
 */
package com.ss.ttvideoengine.utils;

import android.util.Log;

public class TTVideoEngineLog {

    private static boolean enabled;

    public static void turnOn(int flag, int level) {
        enabled = flag != 0;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void d(Throwable throwable) {
        if (enabled) {
            Log.d("TTVideoEngine", "exception", throwable);
        }
    }

    public static void i(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
