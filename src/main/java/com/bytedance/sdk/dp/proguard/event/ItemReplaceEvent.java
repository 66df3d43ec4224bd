/*
 * A bus event pairing a feed item with the item that takes its place. Both are fixed at
 * construction, and the constructor checks neither for null.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

public class ItemReplaceEvent extends Event {
    private final FeedItem item;
    private final FeedItem replacement;

    public ItemReplaceEvent(FeedItem item, FeedItem replacement) {
        this.item = item;
        this.replacement = replacement;
    }

    public FeedItem getItem() {
        return item;
    }

    public FeedItem getReplacement() {
        return replacement;
    }
}
