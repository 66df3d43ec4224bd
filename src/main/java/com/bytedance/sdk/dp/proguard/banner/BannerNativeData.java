/*
 * Native-data form of a banner feed item. enterDetail opens the draw-play screen for the item,
 * using the draw ad code ids from settings and the scene and listeners from the banner params. It
 * then reports a click and records banner stats for that scene, and it does nothing when there is
 * no feed.
 */
package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

public class BannerNativeData extends BaseNativeData {

    private final DPWidgetBannerParams params;
    private final BannerStats stats;

    public BannerNativeData(FeedItem feed, String category, DPWidgetBannerParams params) {
        super(feed, category);
        this.params = params;
        // Stats are created once per instance, using the category stored by the base class and the
        // fixed label banner.
        stats = new BannerStats(null, mCategory, "banner", null);
    }

    @Override
    public void enterDetail() {
        if (mFeed == null) {
            return;
        }

        DPDrawPlayActivity.openWithSourceEight(
                mFeed,
                SettingsManager.getInstance().getDrawAdCodeId(),
                SettingsManager.getInstance().getDrawNativeAdCodeId(),
                this.params.mScene,
                this.params.mListener,
                this.params.mAdListener
        );

        EventReporter.reportClick("video_banner", params.mComponentPosition, params.mScene, mFeed, null);

        stats.report(this.params.mScene);
    }
}
