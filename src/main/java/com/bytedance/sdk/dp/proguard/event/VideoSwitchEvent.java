/*
 * Immutable event holding the feed item now playing. The item is fixed at construction and
 * getFeedItem returns it as it is.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * The video now playing in the player opened from a card.
 */
public class VideoSwitchEvent extends Event {
    private final FeedItem feedItem;

    public VideoSwitchEvent(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }
}
