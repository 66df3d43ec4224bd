/*
 * Process-wide singleton whose init does its work only once. The synchronized check-and-set of
 * inited makes repeated or concurrent calls return early, and the only work done is a debug log
 * line.
 */
package com.bytedance.sdk.dp.proguard.live;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Login side of the live start-up, used when the host logs users in itself through token
 * injection. The live SDK then asks the host for tokens (LiveTokenInjectionAuth), so init only
 * has to run once per process.
 */
final class LiveLoginHelper {
    private static final LiveLoginHelper INSTANCE = new LiveLoginHelper();

    private boolean inited = false;

    private LiveLoginHelper() {
    }

    static LiveLoginHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads cannot both see inited as false. The flag is set before
     * logging, so only the first caller logs.
     */
    synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        LG.d("LiveLoginHelper", "live login uses the host's token injection");
    }
}
