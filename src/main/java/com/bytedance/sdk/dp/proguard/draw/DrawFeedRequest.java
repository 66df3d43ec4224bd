package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Mutable request built with chained setters. startTime, cardType and priority use -1 to mean
 * unset, and from starts as an empty string.
 */
public class DrawFeedRequest {
    public String source;
    public int type;
    public String category;
    public String subCategory;
    public int count;
    public String tag;
    public Map<String, Object> extras;
    public List<FeedItem> items;
    public int offset;
    public int limit;
    public int pageSize;
    public long startTime = -1;
    public int cardType = -1;
    public String from = "";
    public int priority = -1;
    public FeedItem currentItem = null;

    private DrawFeedRequest() {
    }

    public static DrawFeedRequest obtain() {
        return new DrawFeedRequest();
    }

    public DrawFeedRequest setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * A null item leaves the existing list unchanged. A non-null item replaces the whole list with
     * just that item.
     */
    public DrawFeedRequest setItem(FeedItem item) {
        if (item == null) {
            return this;
        }
        if (items == null) {
            items = new LinkedList<>();
        }
        items.clear();
        items.add(item);
        return this;
    }

    public DrawFeedRequest setItems(List<FeedItem> items) {
        // The parameter is reassigned to its wrapped form, so the null check and copy below use
        // the wrapped list.
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        // The items are copied into this request's own list, so later changes to the caller's list
        // are not seen here.
        this.items.addAll(items);
        return this;
    }

    public DrawFeedRequest setType(int type) {
        this.type = type;
        return this;
    }

    public DrawFeedRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public DrawFeedRequest setSubCategory(String subCategory) {
        this.subCategory = subCategory;
        return this;
    }

    /**
     * True only when there is at least one item. A null list and an empty list both give false.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public DrawFeedRequest setCount(int count) {
        this.count = count;
        return this;
    }

    public DrawFeedRequest setTag(String tag) {
        this.tag = tag;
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

    public DrawFeedRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public DrawFeedRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public DrawFeedRequest setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public DrawFeedRequest setCardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public DrawFeedRequest setFrom(String from) {
        this.from = from;
        return this;
    }

    public DrawFeedRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DrawFeedRequest setCurrentItem(FeedItem currentItem) {
        this.currentItem = currentItem;
        return this;
    }
}
