/*
 * Writes an SDK crash's stack trace to the error log under the tag DPCrash, with the thread's name
 * or "?" when no thread is given; LG.e logs even while DEBUG is off.
 */
package com.bytedance.sdk.dp.utils;

/**
 * Reports a crash that involves the SDK: it goes to the log with the thread it happened on.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(String stackTrace, Thread thread) {
        LG.e("DPCrash", "sdk crash on thread " + (thread != null ? thread.getName() : "?") + ":\n" + stackTrace);
    }
}
