/*
 * Collects the parameters of one draw-feed request in public fields. A caller starts with obtain
 * and chains setters, each of which stores its value and returns the same object, and readers then
 * take the fields directly. setItem and setItems replace the contents of the item list rather than
 * add to it, and hasItems tells whether that list holds anything.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Mutable request built with chained setters. feedId, feedType and pageType use -1 to mean
 * unset, and feedCategory starts as an empty string.
 */
public class DrawFeedRequest {
    public String source;
    public int type;
    public String adCodeId;
    public String nativeAdCodeId;
    public int channelIndex;
    public String scene;
    public Map<String, Object> extras;
    public List<FeedItem> items;
    public int offset;
    public int profilePosition;
    public int profileCursor;
    public long feedId = -1;
    public int feedType = -1;
    public String feedCategory = "";
    public int pageType = -1;
    public FeedItem currentItem = null;

    /**
     * Private so instances come only from obtain.
     */
    private DrawFeedRequest() {
    }

    public static DrawFeedRequest obtain() {
        return new DrawFeedRequest();
    }

    public DrawFeedRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public DrawFeedRequest setItem(FeedItem item) {
        // A null item leaves any earlier list unchanged.
        if (item == null) {
            return this;
        }
        if (items == null) {
            // The list is created on first use, so items stays null until something is set.
            items = new LinkedList<>();
        }
        // Cleared first, so afterwards the list holds exactly this one item.
        items.clear();
        items.add(item);
        return this;
    }

    public DrawFeedRequest setItems(List<FeedItem> items) {
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        // A null list leaves earlier items in place, while an empty list clears them.
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        // The elements are copied into this request's own list, so later changes to the caller's
        // list do not reach it.
        this.items.addAll(items);
        return this;
    }

    public DrawFeedRequest setType(int type) {
        this.type = type;
        return this;
    }

    public DrawFeedRequest setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    public DrawFeedRequest setNativeAdCodeId(String nativeAdCodeId) {
        this.nativeAdCodeId = nativeAdCodeId;
        return this;
    }

    public boolean hasItems() {
        // False both when no list was ever created and when it is empty.
        return items != null && !items.isEmpty();
    }

    public DrawFeedRequest setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
        return this;
    }

    public DrawFeedRequest setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public DrawFeedRequest setExtras(Map<String, Object> extras) {
        this.extras = (Map) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        return this;
    }

    public DrawFeedRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public DrawFeedRequest setProfilePosition(int profilePosition) {
        this.profilePosition = profilePosition;
        return this;
    }

    public DrawFeedRequest setProfileCursor(int profileCursor) {
        this.profileCursor = profileCursor;
        return this;
    }

    public DrawFeedRequest setFeedId(long feedId) {
        this.feedId = feedId;
        return this;
    }

    public DrawFeedRequest setFeedType(int feedType) {
        this.feedType = feedType;
        return this;
    }

    public DrawFeedRequest setFeedCategory(String feedCategory) {
        this.feedCategory = feedCategory;
        return this;
    }

    public DrawFeedRequest setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public DrawFeedRequest setCurrentItem(FeedItem currentItem) {
        this.currentItem = currentItem;
        return this;
    }
}
