/*
 * A bus event pairing an old and a new feed item. The no-argument constructor leaves both null,
 * which is the check-only case.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * A feed item replaced by another one, or removed when the new item is null. Without an old
 * item it only asks the card to check whether it is empty.
 */
public class FeedChangedEvent extends Event {
    private FeedItem oldItem;
    private FeedItem newItem;

    public FeedChangedEvent() {
    }

    public FeedChangedEvent(FeedItem oldItem, FeedItem newItem) {
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public FeedItem getOldItem() {
        return oldItem;
    }

    public FeedItem getNewItem() {
        return newItem;
    }
}
