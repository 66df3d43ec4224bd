/*
 * Mutable holder of a collection's id, title, cursor, total, owning user id and creation time. All
 * numbers start at 0 and the title at null. A FeedItem counts as a mix as soon as one of these is
 * attached, whatever its values.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The collection (mix) a video belongs to.
 */
public class MixInfo {
    private long mixId;
    private String title;
    /**
     * Stored as given; nothing in this class checks it against total or keeps it within any range.
     */
    private int cursor;
    private int total;
    private long userId;
    private long createTime;

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
