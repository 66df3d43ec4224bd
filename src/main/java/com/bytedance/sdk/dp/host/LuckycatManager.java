/*
 * A process-wide singleton flag, set by whoever opens the SDK from the task component, together
 * with a check of the host's luck config.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * Remembers whether the SDK was opened from the luckycat (red packet task) component.
 */
public final class LuckycatManager {

    private static final LuckycatManager INSTANCE = new LuckycatManager();

    /**
     * Volatile, so a flag written on one thread is seen by readers on other threads.
     */
    private volatile boolean fromLuckycat;

    private LuckycatManager() {
    }

    public static LuckycatManager getInstance() {
        return INSTANCE;
    }

    public void setFromLuckycat(boolean fromLuckycat) {
        this.fromLuckycat = fromLuckycat;
    }

    public boolean isFromLuckycat() {
        return fromLuckycat;
    }

    /** The red packet component is on when the host's luck config enables it. */
    public boolean isEnabled() {
        // Returns false whenever no luck config was given.
        return DevInfo.sLuckConfig != null && DevInfo.sLuckConfig.mEnableLuck;
    }
}
