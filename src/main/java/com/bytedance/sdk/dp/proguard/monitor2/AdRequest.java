/*
 * A per-load request built from create() with chained setters; setFeedItem also copies the item's
 * adm, so one call fills both.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * One load of a slot's ads. For server-bid ads the feed item that stands in the feed for the ad
 * carries its markup (adm), which the loader hands to the ad SDK.
 */
public class AdRequest {

    /**
     * Public, so adm can also be set directly without a feed item.
     */
    public String adm;
    public AdModel.AdListener listener;
    String codeId;
    FeedItem feedItem;

    public static AdRequest create() {
        return new AdRequest();
    }

    public AdRequest setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdRequest setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
        // A null item sets feedItem to null but keeps any adm that is already set.
        if (feedItem != null) {
            this.adm = feedItem.getAdm();
        }
        return this;
    }
}
