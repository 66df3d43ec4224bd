/*
 * Records the start of SDK init in DPSdkPlugin.sStartInitTime on the elapsedRealtime clock. That
 * clock keeps counting through deep sleep and ignores changes to the wall clock.
 */
package com.bytedance.sdk.dp.utils;

import android.os.SystemClock;

import com.bytedance.sdk.dp.plugin.DPSdkPlugin;

/**
 * First step of initDp, before any service is registered: it marks when init started, on the
 * elapsedRealtime clock that the init cost event measures against.
 */
public final class SdkPreInit {

    private SdkPreInit() {
    }

    public static void run() {
        DPSdkPlugin.sStartInitTime = SystemClock.elapsedRealtime();
    }
}
