/*
 * Exposes one FeedItem's title, author name, comment count and publish time to the host, with
 * empty or zero values when the item or its author is absent.
 */
package com.bytedance.sdk.dp.proguard.videocard2;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * The single video card handed to the host: the first video of the response. cardType 0 is the
 * pop-up card, 1 the card for news.
 */
class VideoSingleCard extends BaseDPElement {

    private final FeedItem feedItem;

    /**
     * Only the item is kept; cardType, params and tabId are not stored.
     */
    VideoSingleCard(int cardType, FeedItem feedItem, DPWidgetVideoSingleCardParams params, String tabId) {
        this.feedItem = feedItem;
    }

    @Override
    public String getTitle() {
        return feedItem == null ? "" : feedItem.getTitle();
    }

    @Override
    public String getUserName() {
        return feedItem == null || feedItem.getAuthor() == null ? "" : feedItem.getAuthor().getName();
    }

    @Override
    public int getCommentCount() {
        return feedItem == null ? 0 : feedItem.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        // The item's time is multiplied by 1000, turning seconds into milliseconds, so 5 becomes
        // 5000.
        return feedItem == null ? 0 : feedItem.getPublishTime() * 1000L;
    }
}
