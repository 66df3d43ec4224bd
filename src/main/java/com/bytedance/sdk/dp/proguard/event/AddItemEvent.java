/*
 * A bus event carrying one feed item, fixed at construction; the constructor does not check it for
 * null.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

public class AddItemEvent extends Event {
    private final FeedItem item;

    public AddItemEvent(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
