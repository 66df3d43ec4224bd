/*
 * Holds the per-list state every news cell needs, plus the two tap handlers. The fields stay null
 * until their setters run, so subclasses must allow for a missing category, params, listener or
 * slot. openNews copes with null params by always going to the detail page.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

/**
 * A cell of the news list. NewsAdapter hands every binder the list's category, the widget params,
 * the dislike listener and the list ad slot; a tap opens the item.
 */
abstract class BaseBinder<T> extends ItemDelegate<T> {

    /**
     * A typed copy of the bound item, for subclasses to read as T.
     */
    protected T item;
    protected String category;
    protected DPWidgetNewsParams params;
    protected NewsAdapter.ItemListener dislikeListener;
    protected AdSlot adSlot;

    BaseBinder(T item) {
        super(item);
        this.item = item;
    }

    public void setScene(String category) {
        this.category = category;
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setCallback(NewsAdapter.ItemListener listener) {
        // The listener is stored as returned by wrapperContextForParams for the plug-in package,
        // the same wrapping ParamsHelper gives the host's other listeners.
        this.dislikeListener = (NewsAdapter.ItemListener) ZeusTransformUtils.wrapperContextForParams(listener, NewsAdapter.ItemListener.class, "com.byted.dpsdklivesp");
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    /**
     * An ad opens through the views it registered itself, so the list only logs the tap.
     */
    public void openAd(DPWidgetNewsParams params, FeedItem item) {
        LG.d("NewsBinder", "click news ad item: " + (item == null ? "" : item.getGroupId()));
    }

    /**
     * Draw items, and videos when the host asks for the draw player, open the draw page; every
     * other item opens the news detail page for this list's category.
     */
    public void openNews(String category, DPWidgetNewsParams params, FeedItem item) {
        if (item == null) {
            return;
        }
        // Without params there are no ad ids or player flags, so the item goes to the detail page.
        // A video whose params have mVideoJumpDraw false also goes there, unless it is a draw
        // item.
        if (params != null && (item.isDrawItem() || (params.mVideoJumpDraw && item.isVideo()))) {
            Map<String, Object> ext = new HashMap<>();
            // end_type records outside or inside, taken from mIsOutside.
            ext.put("end_type", params.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.openWithExtraParams(item, params.mNewsDrawAdCodeId,
                    params.mNewsDrawNativeAdCodeId, params.mScene, params.mListener,
                    params.mAdListener, params.mReportTopPadding, ext, params.mDisableLuckView);
            return;
        }
        // The detail info carries the item, the list's category as its channel, and the same
        // params.
        DPNewsDetailActivity.launch(NewsDetailInfo.create()
                .setRefreshInfo(false, 0L)
                .setNewsItem(item)
                .setChannel(category)
                .setParams(params));
    }
}
