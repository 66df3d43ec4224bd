/*
 * Native-data form of an inner-push item. enterDetail opens the draw player on the item held by
 * the base class and reports the click with the component position and scene. It also records the
 * click with a BannerStats tracker labelled "inapp_push" and the base class's category.
 */
package com.bytedance.sdk.dp.proguard.push;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;

public class PushNativeData extends BaseNativeData {

    private final DPWidgetInnerPushParams params;
    private final BannerStats tracker;

    public PushNativeData(FeedItem feedItem, String category, DPWidgetInnerPushParams params) {
        super(feedItem, category);
        this.params = params;
        this.tracker = new BannerStats(null, mCategory, "inapp_push", null);
    }

    @Override
    public void enterDetail() {
        // Without an item nothing opens and no click is reported.
        if (mFeed == null) {
            return;
        }
        DPDrawPlayActivity.openWithSourceNine(mFeed,
                SettingsManager.getInstance().getDrawAdCodeId(),
                SettingsManager.getInstance().getDrawNativeAdCodeId(),
                params.mScene,
                params.mListener,
                params.mAdListener);

        EventReporter.reportClick("video_inner_push", params.mComponentPosition, params.mScene, mFeed, null);
        tracker.report(params.mScene);
    }
}
