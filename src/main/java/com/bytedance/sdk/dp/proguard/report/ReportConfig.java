/*
 * Holds the settings for one report: a type number, a category, the reported feed item and a
 * listener. They are filled through chained setters on an instance from create() and read back
 * through the getters. Nothing is checked or defaulted, so unset fields stay 0 or null.
 */
package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.Map;

/**
 * What DPReportActivity reports (a user report about an item) and whom it tells.
 */
public class ReportConfig {
    private int reportType;
    private String category;
    private FeedItem feedItem;
    private ReportListener listener;

    public static ReportConfig create() {
        return new ReportConfig();
    }

    public ReportConfig setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public ReportConfig setCategory(String category) {
        this.category = category;
        return this;
    }

    public ReportConfig setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
        return this;
    }

    public ReportConfig setListener(ReportListener listener) {
        this.listener = listener;
        return this;
    }

    public int getReportType() {
        return reportType;
    }

    public String getCategory() {
        return category;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public ReportListener getListener() {
        return listener;
    }

    /**
     * Callbacks around the report screen: onOpen and onClose each pass a BaseFragment, and
     * onReportResult gives a success flag plus a map of parameters.
     */
    public interface ReportListener {
        void onOpen(BaseFragment event);

        void onClose(BaseFragment event);

        void onReportResult(boolean success, Map<String, Object> params);
    }
}
