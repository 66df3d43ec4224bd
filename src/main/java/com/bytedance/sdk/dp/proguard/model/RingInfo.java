/*
 * Mutable holder of two display pairs: an icon with the link it opens, and a title with its own
 * link. All four strings are kept as given and start null, and nothing here ties the icon's link
 * to the title's.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The ring (ringtone) entry of a video: icon and title, each with its link.
 */
public class RingInfo {
    private String icon;
    private String linkUrl;
    private String title;
    private String titleLinkUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleLinkUrl() {
        return titleLinkUrl;
    }

    public void setTitleLinkUrl(String titleLinkUrl) {
        this.titleLinkUrl = titleLinkUrl;
    }
}
