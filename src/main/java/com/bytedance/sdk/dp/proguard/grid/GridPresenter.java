/*
 * Presenter of the grid. refreshData and loadMore both go through request, which allows one call
 * in flight, names it open, refresh or loadmore, and sends it with the ad bidding token. On
 * success the host listener hears first, then ad placeholders are mixed into the items and the
 * list goes to the view. The ad spacing counters carry across pages and only a successful refresh
 * resets them.
 */
package com.bytedance.sdk.dp.proguard.grid;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the grid's pages from the feed (open, then refresh or loadmore), puts ad cells among the
 * items and hands each page to the grid view.
 */
class GridPresenter extends BasePresenter implements GridContract.GridPresenter {

    private DPWidgetGridParams gridParams;
    private String category;
    private AdSlot adSlot;

    /**
     * True while a request is in flight; only the two callbacks clear it.
     */
    private boolean loading = false;
    /**
     * Stays true until the first success, so a failed first load is retried as open.
     */
    private boolean firstLoad = true;
    /**
     * Items since the last ad cell; the first ad goes after getFirstAdPosition items, the next
     * ones every getFollowSeparation items.
     */
    private int itemsSinceAd = 0;
    /**
     * True until the first ad cell since the last refresh is placed; it picks which spacing
     * applies.
     */
    private boolean firstAdPending = true;

    public void setParams(DPWidgetGridParams gridParams, String category) {
        this.gridParams = gridParams;
        this.category = category;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void refreshData(boolean isBackRefresh) {
        request(true);
    }

    public void loadMore(boolean fromScroll) {
        request(false);
    }

    /**
     * One request at a time; a call while a page is loading is dropped.
     */
    private void request(final boolean isRefresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPRequestStart(null);
        }
        // The first load is always open, whatever the caller asked; later loads are refresh or
        // loadmore by the flag.
        String action = firstLoad ? "open" : (isRefresh ? "refresh" : "loadmore");
        RequestBuilder builder = RequestBuilder.create()
                .setCategory(category)
                .setScene(gridParams == null ? null : gridParams.mScene)
                .action(action)
                .adKey(AdManager.getInstance().getBiddingToken(adSlot));
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                firstLoad = false;
                List<FeedItem> items = response == null ? null : response.getItems();
                LG.d("GridPresenter", "grid response: " + (items == null ? 0 : items.size()));
                // A refresh starts a new list, so the spacing restarts from the first-ad rule
                // before this page is placed.
                if (isRefresh) {
                    itemsSinceAd = 0;
                    firstAdPending = true;
                }
                // The host listener hears about the page before the view shows it.
                notifySuccess(response);
                if (view != null) {
                    ((GridContract.GridView) view).onDataLoaded(0, isRefresh,
                            response != null && response.hasMore(), insertAds(items));
                }
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                loading = false;
                LG.d("GridPresenter", "grid error: " + code + ", " + message);
                if (gridParams != null && gridParams.mListener != null) {
                    // The request id is passed only when the failed call still returned a
                    // response.
                    Map<String, Object> map = null;
                    if (response != null) {
                        map = new HashMap<>();
                        map.put("req_id", response.getRequestId());
                    }
                    gridParams.mListener.onDPRequestFail(code, message, map);
                }
                // The view gets the error code, hasMore false and a null list.
                if (view != null) {
                    ((GridContract.GridView) view).onDataLoaded(code, isRefresh, false, null);
                }
            }
        }, builder, null);
    }

    private void notifySuccess(FeedResponse response) {
        if (gridParams == null || gridParams.mListener == null || response == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (FeedItem item : response.getItems()) {
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("video_duration", item.getVideoDuration());
            map.put("category", category);
            list.add(map);
        }
        gridParams.mListener.onDPRequestSuccess(list);
    }

    /**
     * An ad cell is put in only when an ad for the grid slot is ready.
     */
    private List<Object> insertAds(List<FeedItem> items) {
        if (items == null) {
            return null;
        }
        int firstAdPos = AdRuleSettings.getInstance().getFirstAdPosition();
        int separation = AdRuleSettings.getInstance().getFollowSeparation();
        List<Object> result = new ArrayList<>();
        int adCount = 0;
        for (FeedItem item : items) {
            // The current item is counted before the check, so the ad goes in just before the item
            // that reaches the due count.
            itemsSinceAd++;
            // With a first position of 4 and a spacing of 6, a fresh page of 10 items becomes 3
            // items, an ad, 6 items, an ad, then the last item, as long as ads are ready. A null
            // slot or a due of 0 or less adds no ads.
            int due = firstAdPending ? firstAdPos : separation;
            // hasAd is asked with the number of ads already placed in this page. When no ad is
            // ready the counter keeps growing, so the ad goes in before the next item where one is
            // ready.
            if (adSlot != null && due > 0 && itemsSinceAd >= due
                    && AdManager.getInstance().hasAd(adSlot, adCount)) {
                result.add(new AdPlaceholderItem());
                adCount++;
                itemsSinceAd = 0;
                firstAdPending = false;
            }
            result.add(item);
        }
        return result;
    }
}
