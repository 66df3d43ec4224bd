/*
 * Native data for a news feed item that can open its own page when the host calls enterDetail,
 * using the params of the load that created it. Cell type 0 goes to the news detail page and 49
 * goes to the draw-video player, with the same logic as NativeDataManager.openNews but without
 * first decoding a string.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

public class NewsNativeData extends BaseNativeData {

    /**
     * Params of the news load that created this object; they may be null, and then the player
     * opens with defaults.
     */
    private final DPWidgetNewsParams newsParams;

    public NewsNativeData(FeedItem feed, String category, DPWidgetNewsParams newsParams) {
        super(feed, category);
        this.newsParams = newsParams;
    }

    @Override
    public void enterDetail() {
        if (mFeed == null) {
            return;
        }
        // A null item, or any cell type other than 0 or 49, does nothing.
        if (mFeed.getCellType() == 0) {
            openNewsDetail(newsParams, mFeed);
        } else if (mFeed.getCellType() == 49) {
            openDrawVideo(newsParams, mFeed);
        }
    }

    private void openDrawVideo(DPWidgetNewsParams params, FeedItem item) {
        LG.d("NewsNativeData", "click native news draw video item, start draw video page");
        // With null params the player opens with empty ad ids and scene, no listeners or extra
        // map, and 64 where the report top padding goes.
        if (params == null) {
            DPDrawPlayActivity.openWithExtraParams(
                    item,
                    "",
                    "",
                    "",
                    null,
                    null,
                    64,
                    null, false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("end_type", params.mIsOutside ? "outside" : "inside");
        DPDrawPlayActivity.openWithExtraParams(item,
                params.mNewsDrawAdCodeId,
                params.mNewsDrawNativeAdCodeId,
                params.mScene,
                params.mListener,
                params.mAdListener,
                params.mReportTopPadding,
                map, params.mDisableLuckView);
    }

    /**
     * The item's server category, not this object's category field, becomes the channel of the
     * detail page.
     */
    private void openNewsDetail(DPWidgetNewsParams params, FeedItem item) {
        if (item == null) {
            return;
        }
        LG.d("NewsNativeData", "click native news item, start news detail page");
        DPNewsDetailActivity.launch(NewsDetailInfo.create()
                .setRefreshInfo(false, 0)
                .setNewsItem(item)
                .setChannel(item.getCategoryServer())
                .setParams(params));
    }
}
