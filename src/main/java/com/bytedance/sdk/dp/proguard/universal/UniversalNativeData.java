/*
 * Native data for one universal-card item: entering it opens the full-screen draw player and then
 * records the click. The universal params supply the scene, the listeners, the luck-view switch
 * and the component position.
 */
package com.bytedance.sdk.dp.proguard.universal;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

public class UniversalNativeData extends BaseNativeData {
    private final DPWidgetUniversalParams params;
    private final BannerStats analytics;

    public UniversalNativeData(FeedItem feed, String category, DPWidgetUniversalParams params) {
        super(feed, category);
        this.params = params;
        // Built once per item from the category given to the constructor, and reused for every
        // later click.
        this.analytics = new BannerStats(null, mCategory, "universal_interface", null);
    }

    @Override
    public void enterDetail() {
        // Without a feed, no player opens and no click is reported.
        if (mFeed == null) return;
        DPDrawPlayActivity.openWithDisableLuck(
                mFeed,
                SettingsManager.getInstance().getDrawAdCodeId(),
                SettingsManager.getInstance().getDrawNativeAdCodeId(),
                params.mScene,
                params.mListener,
                params.mAdListener,
                params.mDisableLuckView
        );
        // The click is reported only after the player is launched, followed by the banner stats
        // report for the same scene.
        EventReporter.reportClick("video_universal_interface", params.mComponentPosition, params.mScene, mFeed, null);
        this.analytics.report(params.mScene);
    }
}
