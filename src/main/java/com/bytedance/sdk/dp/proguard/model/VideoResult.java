package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a user's videos.
 */
public class VideoResult extends BaseResponse<Object> {
    private boolean hasMore;
    private long cursor;
    private List<FeedItem> items = new ArrayList<>();

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
    }
}
