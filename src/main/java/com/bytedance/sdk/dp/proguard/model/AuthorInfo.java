/*
 * Plain mutable holder for a collection entry's title and category, and for the id and type of the
 * feed item that opens it. No field is checked, and each keeps Java's default of zero or null
 * until it is set.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * A collection (mix) entry on an author's page: its title and the feed item that opens it.
 */
public class AuthorInfo {
    private String title;
    private long feedId;
    private int feedType;
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
