/*
 * Mutable holder of a track's cover url, author name, title and id, with no checks on any value.
 * FeedItem.hasMusic reports true as soon as one is attached, even when every field is still empty.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The music of a video.
 */
public class MusicInfo {
    private String coverUrl;
    private String author;
    private String title;
    private long musicId;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }
}
