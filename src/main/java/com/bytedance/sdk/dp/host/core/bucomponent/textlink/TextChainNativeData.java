/*
 * Exposes one FeedItem of a text chain as native data. Calling enterDetail does what a click on
 * that item's row does: it opens the draw-play activity on the item and reports the click to
 * EventReporter and to a "textlink" tracker.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.textlink;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * 文本链组件暴露的单个视频数据，控制
 */
public class TextChainNativeData extends BaseNativeData {

    private DPWidgetTextChainParams params;
    private final BannerStats tracker;

    public TextChainNativeData(FeedItem feedItem, String category, DPWidgetTextChainParams params) {
        super(feedItem, category);
        this.params = params;
        // Uses mCategory from the base class, which is the category given to the constructor;
        // TextChainWidget passes its scene here.
        this.tracker = new BannerStats(null, mCategory, "textlink", null);
    }

    @Override
    public void enterDetail() {
        // Without a feed item there is nothing to open, so no activity starts and no report is
        // sent.
        if (mFeed == null) {
            return;
        }
        // The ad code ids are read from SettingsManager at call time, as in the view's click
        // handler.
        DPDrawPlayActivity.openWithSourceSix(mFeed, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
        EventReporter.reportClick("video_text_chain", params.mComponentPosition, params.mScene, mFeed, null);
        tracker.report(params.mScene);
    }
}
