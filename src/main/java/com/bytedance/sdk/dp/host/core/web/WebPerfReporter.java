/*
 * Collects the measurements of one web page load in a Record, which newRecord creates and chained
 * setters fill. report then turns the Record into one "web_page_load" event through EventBuilder
 * and sends it. The shared INSTANCE holds no state, so records from several pages can be reported
 * through it.
 */
package com.bytedance.sdk.dp.host.core.web;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.Map;

/**
 * Reports how a detail or comment web page loaded: its load time, what the page showed (the
 * content info of the web view) and the page's background colour, as the event "web_page_load".
 */
public class WebPerfReporter {

    private static final WebPerfReporter INSTANCE = new WebPerfReporter();

    public static WebPerfReporter getInstance() {
        return INSTANCE;
    }

    public static Record newRecord(String scene, Map<String, Object> params) {
        return new Record(scene, params);
    }

    public void report(Record record) {
        // Any setter may be skipped. A null feed is sent as group id 0, and an unset bgColor or
        // loadTime goes out as 0.
        EventBuilder.create(record.category, "web_page_load", record.scene, record.params)
                .put("group_id", record.feed == null ? 0 : record.feed.getGroupId())
                .put("load_time", record.loadTime)
                .put("bg_color", record.bgColor)
                .put("content_info", record.contentInfo)
                .send();
    }

    /**
     * Holds one load's values. scene and params are fixed at creation, and the rest may be set in
     * any order before report.
     */
    public static class Record {
        private final String scene;
        private final Map<String, Object> params;
        private Object contentInfo;
        private int bgColor;
        private FeedItem feed;
        private String category;
        private long loadTime;

        private Record(String scene, Map<String, Object> params) {
            this.scene = scene;
            this.params = params;
        }

        public Record setContentInfo(Object contentInfo) {
            this.contentInfo = contentInfo;
            return this;
        }

        public Record setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Record setFeed(FeedItem feed) {
            this.feed = feed;
            return this;
        }

        public Record setCategory(String category) {
            this.category = category;
            return this;
        }

        public Record setLoadTime(long loadTime) {
            this.loadTime = loadTime;
            return this;
        }
    }
}
