/*
 * Seek-bar drag event. setStart returns the event itself so further calls can be chained.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Posted when the user starts (start true) and ends dragging the seek bar.
 */
public class SeekEvent extends Event {
    private boolean start;

    public SeekEvent setStart(boolean start) {
        this.start = start;
        return this;
    }
}
