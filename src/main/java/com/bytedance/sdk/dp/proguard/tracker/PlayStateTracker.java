/*
 * Holds one started flag that start and stop set and isStarted reads, logging each change under
 * the PlayStateTracker tag with the causing event's name.
 */
package com.bytedance.sdk.dp.proguard.tracker;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Whether a video is playing; start and stop are given the name of the player event that caused
 * them.
 */
public class PlayStateTracker {
    private boolean started;

    public boolean isStarted() {
        return started;
    }

    public void start(String event) {
        started = true;
        LG.d("PlayStateTracker", "start: " + event);
    }

    public void stop(String event) {
        started = false;
        LG.d("PlayStateTracker", "stop: " + event);
    }
}
