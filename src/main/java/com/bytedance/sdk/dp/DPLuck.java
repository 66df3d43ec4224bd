/*
 * Constants-only holder of scene names, made non-instantiable by its private constructor. Each
 * value is the lower-case form of its constant's name after the prefix, e.g.
 * SCENE_NEWS_DETAIL_TEXT is news_detail_text and SCENE_GRID is grid.
 */
package com.bytedance.sdk.dp;

/**
 * Scenes in which a luck (red packet) view can be shown.
 */
public final class DPLuck {

    public static final String SCENE_GRID = "grid";
    public static final String SCENE_NEWS_FEED_ONE_TAB = "news_feed_one_tab";
    public static final String SCENE_NEWS_FEED_TABS = "news_feed_tabs";
    public static final String SCENE_NEWS_DETAIL_TEXT = "news_detail_text";
    public static final String SCENE_NEWS_DETAIL_VIDEO = "news_detail_video";

    private DPLuck() {
    }
}
