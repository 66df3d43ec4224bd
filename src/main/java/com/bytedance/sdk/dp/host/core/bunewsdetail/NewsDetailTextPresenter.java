/*
 * Fetches the related feed items for the detail item in one request, derives suggested search
 * words from them, and hands both to the attached view. Setters supply the item, an optional ad
 * slot and whether related news are forwarded, and loadData or load then sends the request. The
 * loading and loaded flags keep at most one request in flight and block any further request after
 * the first success. An error clears only loading, so a later call can retry.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.text.TextUtils;

import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads what the article page shows under the article, with one request for the item (its
 * category, group id and behot time): the items that come back are the related news, and each
 * one's search_suggest_word list ({id, word} each) gives the suggested search words. The
 * related news go to the page only once enabled. The page gets them once.
 */
public class NewsDetailTextPresenter extends BasePresenter<NewsDetailContract.IView> {

    /**
     * Holds the item being shown. load does nothing while this or its groupInfo is null, so it
     * must be set before loading.
     */
    NewsDetailInfo detailInfo;
    private AdSlot relatedAdSlot;
    /**
     * Off by default and read only when the response arrives, so enableRelated must be called
     * before then for the related news to reach the view.
     */
    private boolean relatedEnabled = false;
    private boolean loading = false;
    private boolean loaded = false;

    public void setDetailInfo(NewsDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setRelatedAdSlot(AdSlot relatedAdSlot) {
        this.relatedAdSlot = relatedAdSlot;
    }

    public void enableRelated() {
        relatedEnabled = true;
    }

    public void loadData() {
        load(true);
    }

    /**
     * An ad of the related slot is readied alongside, for the related rows.
     */
    void load(final boolean withWords) {
        // Returns silently while a request is in flight, after a successful response, or when
        // there is no item.
        if (loading || loaded || detailInfo == null || detailInfo.groupInfo == null) {
            return;
        }
        loading = true;
        if (relatedAdSlot != null) {
            // The ad of the related slot is preloaded before the request is sent, and only when a
            // slot has been set.
            AdManager.getInstance().preload(relatedAdSlot, 0);
        }
        FeedItem item = detailInfo.groupInfo;
        // Sends the page's channel and the item's group id and behot time. The items that come
        // back serve both as the related news and as the source of the search words.
        ApiClient.getInstance().fetchSearchWords(detailInfo.channel, item.getGroupId(), 0L, item.getBehotTime(), new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                // The flags are updated before the view check, so a response that arrives after
                // the view is gone still counts as the one load.
                loading = false;
                loaded = true;
                // A null response gives a null list. getSearchWords then returns an empty list,
                // and onRelatedLoaded receives null.
                List<FeedItem> items = response == null ? null : response.getItems();
                if (view == null) {
                    return;
                }
                if (withWords) {
                    view.onExtraDataLoaded(getSearchWords(items));
                }
                if (relatedEnabled) {
                    view.onRelatedLoaded(items);
                }
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                // The error is logged and the view is not told. Because loaded stays false,
                // calling load again retries.
                loading = false;
                LG.d("NewsDetailPresenter", "related news error: " + code + ", " + message);
            }
        });
    }

    /**
     * Walks every item in order and parses its search word JSON array, skipping null items and
     * items with an empty string. Only entries with a non-empty word are kept, and duplicates
     * across items are not removed. For example, two items that each carry [{id:1, word:a}] yield
     * two SearchWords.
     */
    private static List<SearchWord> getSearchWords(List<FeedItem> items) {
        List<SearchWord> words = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            FeedItem item = items.get(i);
            JSONArray array = item == null || TextUtils.isEmpty(item.getSearchWords()) ? null : JSON.buildArr(item.getSearchWords());
            for (int j = 0; array != null && j < array.length(); j++) {
                JSONObject json = array.optJSONObject(j);
                if (json != null && !TextUtils.isEmpty(json.optString("word"))) {
                    SearchWord word = new SearchWord();
                    word.wordId = json.optString("id");
                    word.word = json.optString("word");
                    words.add(word);
                }
            }
        }
        return words;
    }
}
