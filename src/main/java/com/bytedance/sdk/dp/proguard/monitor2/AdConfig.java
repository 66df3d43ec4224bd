/*
 * Process-wide singleton that times one wait. startWait records the start, finishWait ends the
 * wait early, and needWait says whether it is still running. The start must come from
 * SystemClock.elapsedRealtime, because needWait measures against that clock.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.os.SystemClock;

/**
 * How long a widget's first page waits for its first ad before it shows without one.
 */
public class AdConfig {

    private static final long DELAY_MILLIS = 1000L;
    private static volatile AdConfig sInstance;
    /**
     * Zero means no wait has started, and needWait then gives false.
     */
    private long waitStart;
    private boolean waitFinished;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        if (sInstance == null) {
            synchronized (AdConfig.class) {
                if (sInstance == null) {
                    sInstance = new AdConfig();
                }
            }
        }
        return sInstance;
    }

    public long getDelayMillis() {
        return DELAY_MILLIS;
    }

    /**
     * A wait that started less than the delay ago and has not finished is still on.
     */
    public boolean needWait() {
        // After startWait(5000), needWait is true at elapsed time 5600 (600 < 1000). It is false
        // at 6000 or later, or after finishWait.
        return !waitFinished && waitStart > 0 && SystemClock.elapsedRealtime() - waitStart < DELAY_MILLIS;
    }

    public void startWait(long startTime) {
        waitStart = startTime;
        waitFinished = false;
    }

    public void finishWait() {
        waitFinished = true;
    }
}
