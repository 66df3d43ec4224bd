/*
 * One shared event instance holds the swipe progress. setProgress overwrites the value and returns
 * that instance, and apply passes the same instance to send, so each send carries the latest
 * value.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Progress of the swipe that opens the player from a video card, from 0 (none); apply() posts it.
 */
public class SwipeStateManager extends Event {
    private static final SwipeStateManager INSTANCE = new SwipeStateManager();

    private float progress;

    public static SwipeStateManager getInstance() {
        return INSTANCE;
    }

    public SwipeStateManager setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public void apply() {
        send();
    }
}
