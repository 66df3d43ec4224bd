/*
 * Immutable event whose lock state is fixed at construction, so locking and unlocking need two
 * separate instances.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * While locked, the draw box does not swipe between its tabs.
 */
public class ScrollLockEvent extends Event {
    private final boolean locked;

    public ScrollLockEvent(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
