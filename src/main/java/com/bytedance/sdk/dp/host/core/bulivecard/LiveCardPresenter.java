/*
 * Loads live-square feed items for a live card and delivers them to a bound LoadCallback,
 * sometimes holding a successful response back until an ad for the card's code id is ready.
 * loadRefresh first asks LiveService to prepare the live SDK; on success onLiveReady either loads
 * at once or postpones the refresh until refreshAfterInit, depending on AdConfig. loadData allows
 * one request at a time, times it in requestTimers and sends it through ApiClient; a parked
 * response is released by handler message 1 after 500 ms, or earlier by a matching AdCodeEvent.
 * Call setParams and setRequestBuilder before loading, and release when done.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.monitor2.AdConfig;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.util.ExperimentFlags;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveCardPresenter extends BasePresenter implements LiveCardContract.LiveCardPresenterContract, WeakHandler.MessageListener {

    /**
     * loadData returns early while this is true; onSuccess, onFailure and handleMsg clear it, so
     * overlapping loads are dropped rather than queued.
     */
    private boolean requesting = false;
    /**
     * Reset to true on every successful refresh; while true, a successful response may be parked
     * to wait for an ad.
     */
    private boolean allowAdWait = true;
    private boolean hasMore = true;

    private int pageIndex = 0;
    private int lastAdPosition = -1;
    /**
     * Makes the very first request report type 0 ("open") whatever isRefresh is; it is cleared
     * only on success, so after a failed first request the next one is still labelled open.
     */
    private boolean firstOpen = true;

    /**
     * A successful response whose delivery to the view is held back until message 1 is handled; a
     * refresh and handleMsg both clear it.
     */
    private PendingResponse pendingResponse;

    /**
     * Bound to the main looper, so handleMsg and every delivery it makes run on the main thread.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private AdSlot cardRequest;
    /**
     * The code id of cardRequest; only an AdCodeEvent carrying this id releases a parked response
     * early.
     */
    private String requestKey;
    private DPWidgetLiveCardParams cardParams;

    private LiveCardLogger logger;

    /**
     * Keyed by the ApiCallback's hashCode, so each request in flight keeps its own start time and
     * type; an entry is removed when its callback reports.
     */
    private Map<Integer, RequestTimer> requestTimers = new ConcurrentHashMap<>();

    /**
     * Records that a refresh was postponed because AdConfig asked to wait; refreshAfterInit
     * replays it.
     */
    private boolean needRefreshAfterInit = false;

    @Override
    public void attachView(HostContracts.ContextProvider callback) {
        // The provider is expected to be a LoadCallback; going through bindView also registers the
        // ad-event listener, which a plain super.attachView would not.
        callback = (HostContracts.ContextProvider) ZeusTransformUtils.wrapperContextForParams(callback, HostContracts.ContextProvider.class, "com.byted.dpsdklivesp");
        bindView((LiveCardContract.LoadCallback) ZeusTransformUtils.preCheckCast(callback, LiveCardContract.LoadCallback.class, "com.byted.dpsdklivesp"));
    }

    /**
     * Call before loading: the completion log reads cardParams.mScene whenever a logger is set,
     * and setRequestBuilder builds its default slot only when cardParams is present.
     */
    public void setParams(DPWidgetLiveCardParams params, LiveCardLogger logger) {
        this.cardParams = params;
        this.logger = logger;
    }

    public void loadMore() {
        loadData(false);
    }

    /**
     * Nothing is loaded here: the refresh continues in onLiveReady only when liveListener reports
     * success, so a failed SDK init loads nothing and sends no callback to the view.
     */
    public void loadRefresh() {
        LG.i("LiveCardPresenter", "loadRefresh");
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        liveService.prepareLive(liveListener);
    }

    private final ILiveListener liveListener = new ILiveListener() {
        @Override
        public void onLiveInitResult(boolean success) {
            LG.i("LiveCardPresenter", "onLiveInitFinish, success = " + success);
            if (success) {
                onLiveReady();
            }
        }
    };

    /**
     * live sdk 初始化成功回调
     */
    private void onLiveReady() {
        // With no wait needed the refresh runs now and AdConfig's wait is finished; otherwise the
        // start time goes to startWait and the refresh waits for refreshAfterInit.
        if (!AdConfig.getInstance().needWait()) {
            loadData(true);
            needRefreshAfterInit = false;
            AdConfig.getInstance().finishWait();
            LG.d("LiveCardPresenter", "loadRefresh: no need wait");
        } else {
            needRefreshAfterInit = true;
            AdConfig.getInstance().startWait(SystemClock.elapsedRealtime());
            LG.d("LiveCardPresenter", "loadRefresh: need wait");
        }
    }

    /**
     * Replays a postponed refresh through the whole loadRefresh path, SDK preparation included,
     * rather than calling loadData directly, then clears the flag so a repeated call does nothing.
     */
    public void refreshAfterInit() {
        if (needRefreshAfterInit) {
            loadRefresh();
            needRefreshAfterInit = false;
            LG.d("LiveCardPresenter", "loadRefreshAfterInit: restart refresh");
        } else {
            LG.d("LiveCardPresenter", "loadRefreshAfterInit: no need refresh");
        }
    }

    private void loadData(final boolean isRefresh) {
        if (requesting) {
            return;
        }
        requesting = true;

        if (cardParams != null && cardParams.mListener != null) {
            cardParams.mListener.onDPRequestStart(null);
            LG.d("LiveCardPresenter", "onDPRequestStart");
        }

        // Matches the refer codes in LiveCardLogger: the first call gives 0 and "open", a later
        // refresh 1 and "refresh", a loadMore 2 and "loadmore"; the string is also sent as the
        // request action.
        int reqType;
        String refer;
        if (firstOpen) {
            reqType = 0;
            refer = "open";
        } else if (isRefresh) {
            reqType = 1;
            refer = "refresh";
        } else {
            reqType = 2;
            refer = "loadmore";
        }
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                // ApiCallback hands over an untyped Object; both bridges cast it to FeedResponse
                // and forward to the typed overloads below.
                onSuccess((FeedResponse) ZeusTransformUtils.preCheckCast(o, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            public void onSuccess(FeedResponse response) {
                firstOpen = false;
                // response success
                LG.d("LiveCardPresenter", "news response: " + response.getItems().size());
                requesting = false;
                // A refresh resets paging state and drops any response parked by an earlier load,
                // so an older page is not delivered after the new first page.
                if (isRefresh) {
                    allowAdWait = true;
                    hasMore = true;
                    pageIndex = 0;
                    pendingResponse = null;
                }
                if (logger != null) {
                    // Inside the anonymous callback, hashCode() is the callback's own, the same
                    // key used when the request was sent, so this fetches the timer started for
                    // this request.
                    RequestTimer requestTimer = getOrCreateTimer(hashCode());
                    removeTimer(hashCode());
                    logger.logFeedLoad(requestTimer.elapsed(), requestTimer.type, 0, cardParams.mScene);
                }
                // A response is parked only when the live experiment flag is off, waiting is
                // allowed and AdManager has no ad for cardRequest at position 0; otherwise it goes
                // to the view at once.
                if (!ExperimentFlags.isLiveEnabled() && allowAdWait && !AdManager.getInstance().hasAd(cardRequest, 0)) {
                    pendingResponse = new PendingResponse(isRefresh, response);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // Once unregistered here, a response parked later is released only by the 500
                    // ms delay unless bindView registers the listener again.
                    EventBus.getInstance().unregister(liveEventListener);
                    requesting = false;
                    if (view != null) {
                        ((LiveCardContract.LoadCallback) ZeusTransformUtils.preCheckCast(view, LiveCardContract.LoadCallback.class, "com.byted.dpsdklivesp"))
                                .onDataLoaded(isRefresh, convertItems(response.getItems()));
                    }
                }
                // The host listener is told right away even when view delivery is parked, so
                // onDPRequestSuccess can arrive before onDataLoaded.
                notifyRequestSuccess(response);
            }

            @Override
            public void onError(int code, String message, Object rawData) {
                onFailure(code, message, (FeedResponse) ZeusTransformUtils.preCheckCast(rawData, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            public void onFailure(int code, String message, FeedResponse response) {
                LG.d("LiveCardPresenter", "news error: " + code + ", " + message);
                requesting = false;
                if (logger != null) {
                    RequestTimer requestTimer = getOrCreateTimer(hashCode());
                    removeTimer(hashCode());
                    logger.logFeedLoad(requestTimer.elapsed(), requestTimer.type, code, cardParams.mScene);
                }
                // On failure the view gets a null list with the same isRefresh flag, which sets
                // failure apart from an empty page.
                if (view != null) {
                    ((LiveCardContract.LoadCallback) ZeusTransformUtils.preCheckCast(view, LiveCardContract.LoadCallback.class, "com.byted.dpsdklivesp"))
                            .onDataLoaded(isRefresh, null);
                }
                notifyRequestFail(code, message, response);
            }
        };
        // The timer is started before sending and stores the request type, so the completion log
        // reports how long this open, refresh or loadmore took.
        RequestTimer timer = getOrCreateTimer(callback.hashCode());
        timer.start().setType(reqType);
        // The bidding token comes from cardRequest, which setRequestBuilder sets.
        String adKey = AdManager.getInstance().getBiddingToken(cardRequest);
        RequestBuilder builder = RequestBuilder.create().setCategory("saas_live_square_sati").action(refer).adKey(adKey);
        ApiClient.getInstance().sendEvents(callback, builder, null);
    }

    public void bindView(LiveCardContract.LoadCallback view) {
        super.attachView((LiveCardContract.LoadCallback) ZeusTransformUtils.wrapperContextForParams(view, LiveCardContract.LoadCallback.class, "com.byted.dpsdklivesp"));
        EventBus.getInstance().register(liveEventListener);
    }

    @Override
    public void release() {
        super.release();
        EventBus.getInstance().unregister(liveEventListener);
        // Clearing every handler message stops a pending delayed message 1 from delivering a
        // parked response after release.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMsg(Message msg) {
        // Removing other queued message 1 entries and then nulling pendingResponse means that when
        // both the AdCodeEvent and the 500 ms delay fire, only the first delivers.
        if (msg.what == 1) {
            handler.removeMessages(1);
            requesting = false;
            if (view != null && pendingResponse != null) {
                LG.d("LiveCardPresenter", "news msg: first ad come");
                ((LiveCardContract.LoadCallback) ZeusTransformUtils.preCheckCast(view, LiveCardContract.LoadCallback.class, "com.byted.dpsdklivesp"))
                        .onDataLoaded(pendingResponse.isRefresh, convertItems(pendingResponse.response.getItems()));
                pendingResponse = null;
            }
        }
    }

    private EventListener liveEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // Only an AdCodeEvent whose code id equals requestKey acts: the delayed release is
            // replaced by an immediate message 1, and the listener unregisters itself so it fires
            // once per registration.
            if (ZeusTransformUtils.instanceOf(event, AdCodeEvent.class)) {
                AdCodeEvent codeEvent = (AdCodeEvent) ZeusTransformUtils.preCheckCast(event, AdCodeEvent.class, "com.byted.dpsdklivesp");
                if (requestKey != null && requestKey.equals(codeEvent.getCodeId())) {
                    handler.removeMessages(1);
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    private static class PendingResponse {
        boolean isRefresh;
        FeedResponse response;

        PendingResponse(boolean isRefresh, FeedResponse response) {
            this.isRefresh = isRefresh;
            this.response = response;
        }
    }

    /**
     * Returns null for a null input; otherwise a new list holding the same elements in the same
     * order, each cast to FeedItem.
     */
    private List<Object> convertItems(final List<FeedItem> feedItems) {
        List list = (List) ZeusTransformUtils.wrapperContextForParams(feedItems, List.class, "com.byted.dpsdklivesp");
        if (list == null) {
            return null;
        }
        List<Object> result = new ArrayList<>();
        for (Object feedItemx : list) {
            FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(feedItemx, FeedItem.class, "com.byted.dpsdklivesp");
            result.add(feedItem);
        }
        return result;
    }


    /**
     * A null slot gets a default built from cardParams: scene, live-card code id, the params' hash
     * as owner, category, and width equal to screen width minus padding on both sides, converted
     * from px to dp; a 1080 px screen with padding 24 gives 1032 px before conversion. With both
     * null, cardRequest becomes null and requestKey keeps its old value.
     */
    public void setRequestBuilder(AdSlot originSlot) {
        AdSlot slot = originSlot;
        if (slot == null && cardParams != null) {
            slot = AdSlot.obtain(cardParams.mScene).setCodeId(cardParams.mLiveCardCodeId).setExtra(null).setOwnerHash(this.cardParams.hashCode()).setCategory("saas_live_square_sati").setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) - this.cardParams.mPadding * 2)).setHeight(0);
        }
        this.cardRequest = slot;
        if (cardRequest != null) {
            requestKey = cardRequest.getCodeId();
        }

    }

    /**
     * req_id is included only when the error came with a response object; otherwise the extra map
     * passed to the listener is null.
     */
    private void notifyRequestFail(final int code, final String message, final FeedResponse response) {
        if (cardParams != null && cardParams.mListener != null) {
            if (response == null) {
                cardParams.mListener.onDPRequestFail(code, message, null);
                LG.d("LiveCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + message);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", response.getRequestId());
                cardParams.mListener.onDPRequestFail(code, message, map);
                LG.d("LiveCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " + map.toString());
            }
        }
    }

    /**
     * A null response or one with no items is reported as failure -3 rather than as success with
     * an empty list; otherwise each item gets its own fresh map, with author_name added only when
     * an author is present.
     */
    private void notifyRequestSuccess(final FeedResponse response) {
        if (cardParams != null && cardParams.mListener != null) {
            if (response == null) {
                cardParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("LiveCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            } else {
                List<FeedItem> feedItems = response.getItems();
                if (feedItems == null || feedItems.isEmpty()) {
                    cardParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d("LiveCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                } else {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                    for (Object feedObj : feedItems) {
                        FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(feedObj, FeedItem.class, "com.byted.dpsdklivesp");
                        map.put("req_id", response.getRequestId());
                        map.put("group_id", feedItem.getGroupId());
                        map.put("title", feedItem.getTitle());
                        map.put("video_duration", feedItem.getVideoDuration());
                        map.put("video_size", feedItem.getVideoSize());
                        map.put("category", feedItem.getCategory());
                        if (feedItem.getAuthor() != null) {
                            map.put("author_name", feedItem.getAuthor().getName());
                        }
                        map.put("content_type", feedItem.getContentType());
                        map.put("is_stick", feedItem.isStick());
                        map.put("cover_list", feedItem.getCoverList());
                        list.add(map);
                        map = new HashMap<>();
                    }
                    cardParams.mListener.onDPRequestSuccess(list);
                    for (int index = 0; index < list.size(); index++) {
                        Map result = (Map) ZeusTransformUtils.preCheckCast(list.get(index), Map.class, "com.byted.dpsdklivesp");
                        LG.d("LiveCardPresenter", "onDPRequestSuccess i = " + index + ", map = " + result.toString());
                    }
                }
            }
        }
    }

    private RequestTimer getOrCreateTimer(int identifier) {
        RequestTimer timer = (RequestTimer) ZeusTransformUtils.preCheckCast(requestTimers.get(identifier), RequestTimer.class, "com.byted.dpsdklivesp");
        if (timer == null) {
            timer = new RequestTimer();
            requestTimers.put(identifier, timer);
        }
        return timer;
    }

    private void removeTimer(int identifier) {
        requestTimers.remove(identifier);
    }

    /**
     * Measures request time in ms with elapsedRealtime, which counts from boot and is unaffected
     * by wall-clock changes; type holds the 0, 1 or 2 request type.
     */
    private static class RequestTimer {
        int type;
        long startTime;

        RequestTimer start() {
            startTime = SystemClock.elapsedRealtime();
            return this;
        }

        RequestTimer setType(int type) {
            this.type = type;
            return this;
        }

        long elapsed() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }
}
