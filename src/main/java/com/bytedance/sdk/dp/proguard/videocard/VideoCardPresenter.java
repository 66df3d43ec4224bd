/*
 * Fetches video-card feed items through the API client, mixes ad placeholders into them by
 * configured spacing, and hands the result to a caller-supplied callback. A successful response
 * may be held in pendingResponse while the first ad is not yet available. Either a matching
 * ad-code event or a delayed main-thread message (what == 1) then releases it through handleMsg.
 * The ad counters carry across requests so spacing continues over pages, and a refresh clears
 * them. setParams, setAdModels and setCategory should be called before load, since the request
 * reads params.mScene and category.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.os.Looper;
import android.os.Message;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.monitor2.AdConfig;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoCardPresenter implements WeakHandler.MessageListener {

    /**
     * Set while a request or a parked response is outstanding. A call made meanwhile only replaces
     * callback and position.
     */
    boolean requesting = false;
    /**
     * True until insertAds has reached the first ad position. It is set back to true on every
     * refresh response.
     */
    boolean firstAdPending = true;
    /**
     * True until the second ad slot, placed by the follow position rule, has been handled.
     */
    boolean followAdPending = true;
    /**
     * Feed items counted since the last placeholder or refresh. addAdPlaceholder sets it back to
     * zero.
     */
    int itemsSinceAd = 0;
    /**
     * Running list position over all pages, placeholders included, that is reported on fill
     * failure. Nothing in this class resets it.
     */
    private int itemIndex = -1;
    /**
     * Makes the request type "open" until the first successful response. After an error it stays
     * true.
     */
    boolean firstLoad = true;
    DPWidgetVideoCardParams params;
    private String adCodeId;
    String category;
    WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    AdSlot adData;

    /**
     * Used only to obtain the bidding token sent with each request.
     */
    private AdSlot adConfig;
    private int position;

    // 数据请求回调
    private IDPWidgetFactory.Callback callback;

    /**
     * A successful response parked until the first ad is ready or the timeout fires.
     */
    PendingResponse pendingResponse;

    /**
     * Ignores any event that is not an AdCodeEvent for this card's ad code id. On a match it
     * cancels the pending timeout and unregisters itself. It then posts message 1 at once, so
     * handleMsg delivers the parked response.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, AdCodeEvent.class)) {
                AdCodeEvent ad = (AdCodeEvent) ZeusTransformUtils.preCheckCast(event, AdCodeEvent.class, "com.byted.dpsdklivesp");
                if (adCodeId == null || !adCodeId.equals(ad.getCodeId())) {
                    return;
                }
                handler.removeMessages(1);
                EventBus.getInstance().unregister(this);
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Every load is treated as a refresh, so ad counters restart for the returned page.
     */
    public void load(IDPWidgetFactory.Callback callback, int position) {
        requestData(true, (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"), position);
    }

    private void requestData(boolean isRefresh, IDPWidgetFactory.Callback callback, int position) {
        IDPWidgetFactory.Callback wrappedCallback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // With no callback, nothing is registered or requested.
        if (wrappedCallback == null) {
            LG.d("VideoCardPresenter", "IDPWidgetFactory.Callback is null");
            return;
        }
        EventBus.getInstance().register(eventListener);
        this.position = position;
        this.callback = wrappedCallback;
        // The in-flight request still answers the callback it captured. handleMsg, however, uses
        // the newest callback and position stored just above.
        if (requesting) {
            return;
        }
        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("VideoCardPresenter", "onDPRequestStart");
        }

        // The first call gives "open" and later calls to load give "refresh". "loadmore" needs
        // isRefresh false, which load never passes.
        String reqType = firstLoad
                ? "open"
                : isRefresh ? "refresh" : "loadmore";
        String adCode = AdManager.getInstance().getBiddingToken(adConfig);

        ApiClient.getInstance().sendEvents(new ApiCallback() {
            private final IDPWidgetFactory.Callback targetCallback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");

            @Override
            public void onError(int code, String msg, Object resp) {
                handleRequestError(code, msg, (FeedResponse) ZeusTransformUtils.preCheckCast(resp, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            @Override
            public void onSuccess(Object response) {
                handleFeedResponse((FeedResponse) ZeusTransformUtils.preCheckCast(response, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            // Clears the in-flight flag, the ad listener and any queued messages, then informs
            // both the callback and the request listener.
            public void handleRequestError(int code, String msg, FeedResponse resp) {
                LG.d("VideoCardPresenter", "video card error: " + code + ", " + msg);
                requesting = false;
                reset();
                targetCallback.onError(code, msg);
                notifyRequestFail(code, msg, resp);
            }

            public void handleFeedResponse(FeedResponse feedResponse) {
                firstLoad = false;
                List<FeedItem> items = feedResponse.getItems();
                LG.d("VideoCardPresenter", "video card response: " + items.size());

                // An empty page fails with -3 and returns before notifyRequestSuccess, so the
                // request listener hears nothing in this case.
                if (items.size() == 0) {
                    requesting = false;
                    targetCallback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }

                if (isRefresh) {
                    firstAdPending = true;
                    followAdPending = true;
                    itemsSinceAd = 0;
                    pendingResponse = null;
                }
                // 首个广告未就绪时，延迟返回数据等待广告
                if (firstAdPending && !AdManager.getInstance().hasAd(adData, 0)) {
                    pendingResponse = new PendingResponse(isRefresh, feedResponse);
                    handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getDelayMillis() + 500L);
                } else {
                    // Unregistering and clearing messages first stops a later ad event or timeout
                    // from delivering the same page twice.
                    reset();
                    requesting = false;
                    // The element gets an untouched copy of all items plus the filtered list with
                    // ad placeholders.
                    targetCallback.onSuccess(new VideoCardElement(
                            new ArrayList<FeedItem>(items),
                            insertAds((List) ZeusTransformUtils.wrapperContextForParams(filterItems((List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp")), List.class, "com.byted.dpsdklivesp")),
                            params,
                            position,
                            adData,
                            category));
                }
                // Runs in both branches, so the listener reports success even while delivery waits
                // for an ad.
                notifyRequestSuccess(feedResponse);
            }
        }, RequestBuilder.create().action(reqType).setCategory(category).adKey(adCode).setScene(params.mScene), null);
    }

    /**
     * Drops null and deleted items. A null or empty list is returned as it is.
     */
    private List<FeedItem> filterItems(List<FeedItem> items) {
        List<FeedItem> wrappedItems = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (wrappedItems == null || wrappedItems.isEmpty()) {
            return wrappedItems;
        }
        List<FeedItem> filtered = new ArrayList<>();
        for (Object obj : wrappedItems) {
            FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(obj, FeedItem.class, "com.byted.dpsdklivesp");
            if (item != null && !item.isDeleted()) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    @Override
    public void handleMsg(Message msg) {
        // Message 1 comes from the timeout or the ad event. If nothing is parked, it only clears
        // the in-flight flag. A parked page is delivered even if the ad is still absent, and
        // insertAds then reports a fill failure.
        if (msg.what == 1) {
            handler.removeMessages(1);
            requesting = false;
            if (pendingResponse != null) {
                LG.d("VideoCardPresenter", "video card msg: first ad come");
                if (callback != null) {
                    reset();
                    callback.onSuccess(new VideoCardElement(
                            new ArrayList<FeedItem>(pendingResponse.response.getItems()),
                            insertAds(filterItems(pendingResponse.response.getItems())),
                            params,
                            position,
                            adData,
                            category));
                }
                // Cleared whether or not a callback was present, so a page is never delivered
                // twice.
                pendingResponse = null;
            }
        }
    }

    // 按配置的位置在列表中插入广告占位
    final List<Object> insertAds(List<FeedItem> items) {
        // Walks the items in order and puts a placeholder before the item whose count reaches a
        // threshold. Take first position 3, follow position 5 and follow separation 4. Items 1 and
        // 2 count 1 and 2, and item 3 counts 3, so an ad goes before it and the counter is reset.
        // Items 4 to 7 count 1 to 4, which reaches 5 - 1, so an ad goes before item 7. After that,
        // every third counted item gets one, for example before item 10.
        List<FeedItem> wrappedItems = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (wrappedItems == null) {
            return null;
        }
        int firstAdPosition = AdRuleSettings.getInstance().getFirstAdPosition();
        int followAdInterval = AdRuleSettings.getInstance().getFollowSeparation();
        int followAdSeparate = AdRuleSettings.getInstance().getFollowPosition();
        final List<Object> ret = new ArrayList<>();
        int index = 0;
        for (Object item : wrappedItems) {
            FeedItem feed = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
            itemsSinceAd++;
            ++itemIndex;
            if (firstAdPending && itemsSinceAd >= firstAdPosition) {
                firstAdPending = false;
                // index counts placeholders added in this call and is the slot asked of AdManager.
                // On failure the flag still flips, so this slot is skipped.
                if (AdManager.getInstance().hasAd(adData, index)) {
                    addAdPlaceholder(ret);
                    index++;
                    ++itemIndex;
                } else {
                    notifyAdFillFail(firstAdPosition, followAdInterval, followAdSeparate);
                }
            } else if (!firstAdPending && followAdPending && itemsSinceAd >= followAdSeparate - 1) {
                followAdPending = false;
                if (AdManager.getInstance().hasAd(adData, index)) {
                    addAdPlaceholder(ret);
                    index++;
                    ++itemIndex;
                } else {
                    notifyAdFillFail(firstAdPosition, followAdInterval, followAdSeparate);
                }
            } else if (!firstAdPending && !followAdPending && itemsSinceAd >= followAdInterval - 1) {
                if (AdManager.getInstance().hasAd(adData, index)) {
                    addAdPlaceholder(ret);
                    index++;
                    ++itemIndex;
                } else {
                    notifyAdFillFail(firstAdPosition, followAdInterval, followAdSeparate);
                }
            }
            ret.add(feed);
        }

        return ret;
    }

    /**
     * Resetting the counter here makes spacing count from the latest placeholder.
     */
    private void addAdPlaceholder(List<Object> list) {
        List<Object> wrappedList = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        itemsSinceAd = 0;
        wrappedList.add(new AdPlaceholderItem());
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
        // The ad code id comes from params and is empty when params is null.
        adCodeId = params == null ? "" : params.mVideoCardAdCodeId;
    }

    public void setAdModels(AdSlot data, AdSlot config) {
        adData = data;
        adConfig = config;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Also removes the pending timeout message, because all messages and callbacks are cleared.
     */
    final void reset() {
        EventBus.getInstance().unregister(eventListener);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A req_id extra is sent only when a response object exists.
     */
    private void notifyRequestFail(int code, String msg, FeedResponse feedResponse) {
        if (params != null && params.mListener != null) {
            if (feedResponse == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                LG.d("VideoCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            } else {
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put("req_id", feedResponse.getRequestId());
                params.mListener.onDPRequestFail(code, msg, extraMap);
                LG.d("VideoCardPresenter", "onDPRequestFail: code = " + code
                        + ", msg = " + msg + ", map = " + extraMap.toString());
            }
        }
    }

    /**
     * Null or empty responses are reported as failure -3. Otherwise each item gets its own map
     * with request and content fields, and author_name is added only when an author exists.
     */
    private void notifyRequestSuccess(FeedResponse feedResponse) {
        if (params == null || params.mListener == null) {
            return;
        }

        if (feedResponse == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = " + (-3)
                    + ", msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<FeedItem> feedList = feedResponse.getItems();
        if (feedList == null || feedList.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = " + (-3)
                    + ", msg = " + ErrorMessages.getMessage(-3));
            return;
        }

        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> extraMap = new HashMap<>();
        for (Object obj : feedList) {
            FeedItem feed = (FeedItem) ZeusTransformUtils.preCheckCast(obj, FeedItem.class, "com.byted.dpsdklivesp");
            extraMap.put("req_id", feedResponse.getRequestId());
            extraMap.put("group_id", feed.getGroupId());
            extraMap.put("title", feed.getTitle());
            extraMap.put("video_duration", feed.getVideoDuration());
            extraMap.put("video_size", feed.getVideoSize());
            extraMap.put("category", feed.getCategory());
            if (feed.getAuthor() != null) {
                extraMap.put("author_name", feed.getAuthor().getName());
            }
            extraMap.put("content_type", feed.getContentType());
            extraMap.put("is_stick", feed.isStick());
            extraMap.put("cover_list", feed.getCoverList());
            list.add(extraMap);
            // A new map per item keeps entries from sharing one mutable map.
            extraMap = new HashMap<>();
        }

        params.mListener.onDPRequestSuccess(list);
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = (Map) ZeusTransformUtils.preCheckCast(list.get(i), Map.class, "com.byted.dpsdklivesp");
            LG.d("VideoCardPresenter", "onDPRequestSuccess i = "
                    + i + ", map = " + map.toString());
        }
    }

    /**
     * Sends the thresholds and the current itemIndex to the reporter, then to the ad listener when
     * params, mAdListener and adData are all present.
     */
    private void notifyAdFillFail(int firstAdPosition, int followAdInterval, int followAdSeparate) {
        AdEventReporter.getInstance().reportFillFail(adData, firstAdPosition, followAdInterval, followAdSeparate, itemIndex);

        // 回调广告填充失败
        if (params != null && params.mAdListener != null && adData != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("ad_id", adData.getCodeId());
            extra.put("ad_first_pos", firstAdPosition);
            extra.put("ad_follow_sep", followAdInterval);
            extra.put("ad_follow_pos", followAdSeparate);
            params.mAdListener.onDPAdFillFail(extra);
        }

    }

    /**
     * Holds a successful response that is waiting for the first ad.
     */
    static class PendingResponse {
        boolean refresh;
        FeedResponse response;

        PendingResponse(boolean refresh, FeedResponse response) {
            this.refresh = refresh;
            this.response = response;
        }
    }

}
