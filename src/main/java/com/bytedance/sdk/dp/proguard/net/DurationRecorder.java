/*
 * Only writes a debug log line through LG and keeps no totals.
 */
package com.bytedance.sdk.dp.proguard.net;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Records how long a named step took, in milliseconds.
 */
public class DurationRecorder {

    public static void record(String name, long durationMs) {
        // For example, record("feed", 120) logs "feed cost 120ms".
        LG.d("DurationRecorder", name + " cost " + durationMs + "ms");
    }
}
