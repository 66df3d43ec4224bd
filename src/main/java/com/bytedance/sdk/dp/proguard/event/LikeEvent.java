/*
 * Event for a like or unlike of a group. The group id and the like state are filled by chained
 * setters and read back by the getters, and the count comes from the wrapped item.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * A like or unlike of a group. The like count is the item's own.
 */
public class LikeEvent extends Event {
    private final FeedItem item;
    private long groupId;
    private boolean like;

    public LikeEvent(FeedItem item) {
        this.item = item;
    }

    public LikeEvent setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public LikeEvent setLike(boolean like) {
        this.like = like;
        return this;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean isLiked() {
        return like;
    }

    public int getLikeCount() {
        // A null item gives a count of 0.
        return item == null ? 0 : item.getLikeCount();
    }
}
