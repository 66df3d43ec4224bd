/*
 * Immutable event pairing an item position with a hidden flag. Both are fixed at construction, so
 * showing and hiding the same position take two events.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Hides or shows the ad view of the draw item at the given position.
 */
public class VisibilityEvent extends Event {
    private final int position;
    private final boolean hidden;

    public VisibilityEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
