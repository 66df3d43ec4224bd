/*
 * Mutable holder for a video's status, id, poster url and duration, plus an ordered list of
 * renditions. FeedItem.getVideoSize reads only the first rendition, so the order of the
 * addVideoUrl calls decides which size is reported.
 */
package com.bytedance.sdk.dp.proguard.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The playable video of an item: status, id, poster, duration (s) and its renditions.
 */
public class VideoDetail {
    private int status;
    private String videoId;
    private String posterUrl;
    private float videoDuration;
    /**
     * Assigned only here, so getUrls never returns null and returns this list itself. addVideoUrl
     * also appends null entries, which getVideoSize guards against.
     */
    private List<VideoUrl> urls = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(float videoDuration) {
        this.videoDuration = videoDuration;
    }

    public List<VideoUrl> getUrls() {
        return urls;
    }

    public void addVideoUrl(VideoUrl url) {
        urls.add(url);
    }
}
