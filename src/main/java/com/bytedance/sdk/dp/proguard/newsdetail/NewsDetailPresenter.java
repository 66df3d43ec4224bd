/*
 * Drives one detail load. loadDetail sends a feed request for the group id through ApiClient, and
 * whichever callback fires passes its result to deliver. deliver forwards it unless destroy has
 * run. The caller builds the presenter with the detail info, calls loadDetail, and calls destroy
 * when its page goes away so that a late response is dropped.
 */
package com.bytedance.sdk.dp.proguard.newsdetail;

import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.LG;

import java.util.List;

/**
 * Loads the item of a detail page that was opened with a group id only (a pushed news item,
 * whose id stands in the detail info's title): the feed is asked for that group, and the item
 * with that id, or null, goes to the callback.
 */
public class NewsDetailPresenter {

    private final NewsDetailInfo detailInfo;
    /**
     * Not final so destroy can clear it; deliver checks it on every result.
     */
    private Callback callback;

    public NewsDetailPresenter(NewsDetailInfo detailInfo, Callback callback) {
        this.detailInfo = detailInfo;
        this.callback = callback;
    }

    public void loadDetail() {
        // With no detail info or no group id, the callback gets null at once and no request is
        // sent.
        if (detailInfo == null || detailInfo.title == null) {
            deliver(null);
            return;
        }
        // Held in a final local so the anonymous callback can compare items against it.
        final String groupId = detailInfo.title;
        // The request asks for this group in the page's channel and scene, and passes the detail
        // info's end-type map along.
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                FeedItem detail = null;
                List<FeedItem> items = response == null ? null : response.getItems();
                if (items != null) {
                    for (FeedItem item : items) {
                        // Group ids are compared as strings, so an item with group id 123 matches
                        // the id "123". The first match wins and the rest are skipped.
                        if (item != null && groupId.equals(String.valueOf(item.getGroupId()))) {
                            detail = item;
                            break;
                        }
                    }
                }
                // A response with no items, or without the group, delivers null, the same as an
                // error.
                deliver(detail);
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                LG.d("NewsDetailPresenter", "news detail error: " + code + ", " + message);
                deliver(null);
            }
        }, RequestBuilder.create()
                .setCategory(detailInfo.channel)
                .setScene(detailInfo.getScene())
                .setGroupIds(groupId), detailInfo.getEndTypeMap());
    }

    /**
     * A destroyed presenter hands nothing on.
     */
    public void destroy() {
        callback = null;
    }

    private void deliver(FeedItem detail) {
        if (callback != null) {
            callback.onDetailLoaded(detail);
        }
    }

    public interface Callback {
        void onDetailLoaded(FeedItem detail);
    }
}
