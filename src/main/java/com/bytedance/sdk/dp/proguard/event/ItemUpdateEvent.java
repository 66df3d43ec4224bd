/*
 * A bus event holding a changed item of any type and its position, both fixed at construction; the
 * item is typed Object, so the receiver casts it.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * An item of a list changed at the given position.
 */
public class ItemUpdateEvent extends Event {
    private final Object item;
    private final int position;

    public ItemUpdateEvent(Object item, int position) {
        this.item = item;
        this.position = position;
    }

    public Object getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
