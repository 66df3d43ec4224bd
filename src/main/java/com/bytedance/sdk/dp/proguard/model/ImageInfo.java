/*
 * Mutable holder for one picture. Width and height start at 0, the url and uri start at null, and
 * the list of alternative urls starts empty.
 */
package com.bytedance.sdk.dp.proguard.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A cover image: its url, uri, size and the alternative urls.
 */
public class ImageInfo {
    private String url;
    private String uri;
    private int width;
    private int height;
    /**
     * Assigned only here, so getUrls never returns null and always returns this same list. addUrl
     * appends without dropping duplicates or nulls, and FeedItem.getCoverUrl reads url rather than
     * this list.
     */
    private List<String> urls = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void addUrl(String url) {
        urls.add(url);
    }
}
