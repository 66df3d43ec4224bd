/*
 * Process-wide plug-in state held in a public static field; the private constructor keeps the
 * class from being instantiated.
 */
package com.bytedance.sdk.dp.plugin;

/**
 * State of the SDK plug-in in this process.
 */
public final class DPSdkPlugin {

    /** When init started (SystemClock.elapsedRealtime), 0 once the init cost is reported. */
    public static long sStartInitTime;

    private DPSdkPlugin() {
    }
}
