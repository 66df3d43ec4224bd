/*
 * Immutable event carrying an int mode, fixed at construction and read through getMode.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

public class TabNameEvent extends Event {
    private final int mode;

    public TabNameEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
