/*
 * Loads pages of news feed items for one category, inserts ad placeholders into them and hands the
 * result to the attached view. requestNews sends the request through ApiClient. Its callback times
 * the request, caches the raw cells, and then either renders the page at once or holds it until
 * the list ad arrives. A held page is released by a matching AdCodeEvent on the event bus or by a
 * delayed handler message, and both paths end in handleMsg. insertAds carries its ad-spacing
 * counters across pages, and only a successful refresh resets them. init must run before any
 * request, and setListAdParams supplies the ad slot whose code id the event listener matches.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.proguard.monitor2.AdConfig;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.util.ExperimentFlags;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.PrefsHelper;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WeakHandler.MessageListener so that messages posted through handler come back to
 * handleMsg.
 */
class NewsPresenter extends BasePresenter<NewsContract.View>
        implements NewsContract.Presenter, WeakHandler.MessageListener {
    private WeakHandler handler;
    /**
     * Set on entry to requestNews and cleared by either callback; while it is true, further
     * refresh or load-more calls are dropped, not queued.
     */
    private boolean loading = false;
    /**
     * True until the first ad of the current refresh cycle has been tried; insertAds clears it
     * whether or not an ad filled, and a successful refresh sets it back.
     */
    private boolean adAllowed = true;
    /**
     * Follows the same cycle for the single follow ad placed after the first one; once it is
     * false, ads repeat every followAdSeparation items.
     */
    private boolean followAdAllowed = true;
    private AdSlot adRequest;
    /**
     * Counts items since the last placed ad and carries over across pages; appendAdSlot resets it,
     * but a failed fill does not.
     */
    private int itemsSinceAd = 0;
    /**
     * Code id of adRequest, compared with incoming AdCodeEvents to release a held page early.
     */
    private String adId;
    /**
     * Page held while waiting for the first ad; handleMsg consumes it, or a successful refresh
     * drops it.
     */
    private PendingResponse pendingResponse;
    private String category;
    private int pageNo = 1;
    /**
     * Zero after open or refresh and incremented on each load more; cacheResponse uses it to
     * choose between overwriting and appending.
     */
    private int loadMoreCount = 0;
    /**
     * Only the value 0 enables writing responses to the preferences cache.
     */
    private int cacheMode;
    private DPWidgetNewsParams params;
    private Map<String, Object> extraParams;
    /**
     * Stays true until a request succeeds, so a failed first request is retried as an open on page
     * 1.
     */
    private boolean firstLoad = true;
    private boolean fromCache = false;
    /**
     * Holds one timer per callback, keyed by that callback's hash code.
     */
    private Map<Integer, RequestTimer> timers;
    private NewsEventReporter reporter;
    /**
     * Running position across all items and placed ads, starting at -1 so that the first item is
     * 0; it is sent with each fill-fail report.
     */
    private int itemIndex = -1;

    NewsPresenter() {
        // Bound to the main looper, so handleMsg and the delayed release run on the main thread.
        handler = new WeakHandler(Looper.getMainLooper(), this);
        timers = new ConcurrentHashMap<>();
    }

    public void loadMore(String category, int requestType) {
        requestNews(false, category, requestType);
    }

    public void refreshData(String category, int requestType) {
        requestNews(true, category, requestType);
    }

    /**
     * Pages advance only on refresh: each refresh raises pageNo by one, while load more keeps the
     * page and counts loadMoreCount. For example, open gives page 1, a refresh gives page 2, and
     * two load mores stay on page 2 with loadMoreCount 2.
     */
    private void requestNews(final boolean isRefresh, final String category, int requestType) {
        // Drops the call entirely while a request is in flight, and the caller gets no callback
        // for it.
        if (loading) {
            return;
        }
        loading = true;
        if (isRefresh && params != null && params.mListener != null) {
            LG.d("NewsPresenter", "onDPRefreshStart");
            params.mListener.onDPRefreshStart();
        }
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("NewsPresenter", "onDPRequestStart");
        }
        // timer source: 0 open, 1 refresh, 2 load more
        int source = 0;
        String action;
        if (firstLoad) {
            pageNo = 1;
            loadMoreCount = 0;
            action = "open";
        } else if (isRefresh) {
            pageNo++;
            loadMoreCount = 0;
            action = "refresh";
            source = 1;
        } else {
            loadMoreCount++;
            action = "loadmore";
            source = 2;
        }

        String adCode = null;
        // A bidding token is attached only when the list-ad switch is 1 and the category is
        // exactly "__all__".
        if (AdRuleSettings.getInstance().getListAdSwitch() == 1
                && category != null && category.equals("__all__")) {
            adCode = AdManager.getInstance().getBiddingToken(adRequest);
        }

        ApiCallback callback = new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                firstLoad = false;
                LG.d("NewsPresenter", "news response: " + response.getItems().size());
                loading = false;
                if (isRefresh) {
                    adAllowed = true;
                    followAdAllowed = true;
                    itemsSinceAd = 0;
                    pendingResponse = null;
                }
                if (reporter != null) {
                    // Inside the anonymous class, this.hashCode() is the callback's own hash, the
                    // same key under which the timer was started below.
                    RequestTimer timer = getTimer(this.hashCode());
                    removeTimer(this.hashCode());
                    reporter.reportFeedLoad(timer.elapsed(), timer.source, fromCache ? 1 : 0, 0,
                            params.mScene);
                }
                if (cacheMode == 0) {
                    cacheResponse(response.getRawData());
                }

                boolean withAdExempt = ExperimentFlags.isAdExempt(category);
                // Holds the page only while the first ad of the cycle is still due, the category
                // is not exempt and AdManager has no ad ready; otherwise the items render now.
                if (!withAdExempt && adAllowed && !AdManager.getInstance().hasAd(adRequest, 0)) {
                    // hold the list back until the first ad arrives or the delay expires
                    pendingResponse = new PendingResponse(isRefresh, response);
                    // Message 1 fires after the configured ad delay plus 500 ms, and
                    // adLoadListener may send it sooner.
                    handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getDelayMillis() + 500L);
                } else {
                    // Once the listener is unregistered here, only attachView registers it again,
                    // so later held pages are released by the timed message alone.
                    EventBus.getInstance().unregister(adLoadListener);
                    loading = false;
                    if (view != null) {
                        view.onNewsLoaded(isRefresh, insertAds(response.getItems()));
                    }
                }
                // Listener callbacks run after the view update, and they also run while the page
                // is still being held.
                notifyRequestSuccess(response);
            }

            @Override
            public void onError(int code, String message, FeedResponse data) {
                LG.d("NewsPresenter", "news error: " + code + ", " + message);
                loading = false;
                if (reporter != null) {
                    RequestTimer timer = getTimer(this.hashCode());
                    removeTimer(this.hashCode());
                    reporter.reportFeedLoad(timer.elapsed(), timer.source, fromCache ? 1 : 0, code,
                            params.mScene);
                }
                if (view != null) {
                    view.onNewsLoaded(isRefresh, null);
                }
                notifyRequestFail(code, message, data);
            }
        };
        // The timer is started before the request is sent, and the callback later reads and
        // removes it by the same hash key.
        getTimer(callback.hashCode()).start().setSource(source);
        RequestBuilder builder = RequestBuilder.create().adKey(adCode).setCategory(category).action(action).page(pageNo);
        // Type 2 asks for the single_feed layout, type 1 sends the default request, and other
        // values send nothing.
        if (requestType == 2) {
            ApiClient.getInstance().sendEvents(callback, builder.type("single_feed").setScene(params.mScene),
                    extraParams);
        } else if (requestType == 1) {
            ApiClient.getInstance().sendEvents(callback, builder.setScene(params.mScene), extraParams);
        }
    }

    /**
     * Stores the raw cells per category in preferences, encrypted with a salt kept under key_salt.
     * Open and refresh replace the entry when at least one cell survives filtering. Load more
     * appends new cells to the stored array until it holds 20; for example, 15 stored cells plus
     * 10 new ones leave 20, and five are dropped.
     */
    private void cacheResponse(String data) {
        JSONObject json = JSON.build(data);
        JSONArray arr = JSON.getJsonArray(json, "data");
        JSONArray caches = JSON.buildArr();

        if (json != null && arr != null) {
            // cells of type 1871 are not cached
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (JSON.getInt(obj, "cell_type", -1) != 1871) {
                    caches.put(obj);
                }
            }
        }

        if (loadMoreCount == 0) {
            if (caches.length() > 0) {
                String salt = DigestUtils.generateSalt();
                PrefsHelper.getInstance().putString(category, DigestUtils.encrypt(caches.toString(), salt));
                PrefsHelper.getInstance().putString("key_salt", salt);
            }
        } else {
            String cacheData = PrefsHelper.getInstance().getString(category);
            String salt = PrefsHelper.getInstance().getString("key_salt");
            // Nothing is appended when no entry exists yet for this category.
            if (TextUtils.isEmpty(cacheData)) {
                return;
            }

            JSONArray realCaches = JSON.buildArr(DigestUtils.decrypt(cacheData, salt));
            if (realCaches != null) {
                int i = 0;
                try {
                    while (i < caches.length() && realCaches.length() < 20) {
                        realCaches.put(caches.get(i++));
                    }
                    PrefsHelper.getInstance().putString(category, DigestUtils.encrypt(realCaches.toString(), salt));
                } catch (JSONException e) {
                }
            }
        }
    }

    @Override
    public void attachView(NewsContract.View view) {
        super.attachView(view);
        // Registered here so that AdCodeEvents can release a held page early.
        EventBus.getInstance().register(adLoadListener);
    }

    @Override
    public void release() {
        super.release();
        EventBus.getInstance().unregister(adLoadListener);
        // Clears any pending delayed message, so a held page is not delivered after release.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMsg(Message msg) {
        // Removing any queued copies of message 1 keeps a delayed message and an immediate one
        // from both running this body.
        if (msg.what == 1) {
            handler.removeMessages(1);
            loading = false;
            if (view != null && pendingResponse != null) {
                LG.d("NewsPresenter", "news msg: first ad come");
                view.onNewsLoaded(pendingResponse.refresh, insertAds(pendingResponse.response.getItems()));
                pendingResponse = null;
            }
        }
    }

    /**
     * Returns the items with an AdPlaceholderItem inserted before each item at which an ad becomes
     * due, updating the spacing counters shared across pages. Take firstAdPos 3, followAdPos 5 and
     * no sticky items. The first ad goes before item 2, that item counts as 0, and the follow ad
     * goes before item 6 once four more items are counted.
     */
    private List<Object> insertAds(List<FeedItem> items) {
        if (items == null) return null;

        boolean withAdExempt = ExperimentFlags.isAdExempt(category);
        // Exempt categories get the items unchanged, and every ad counter stays untouched.
        if (withAdExempt) {
            List<Object> objs = new ArrayList<>();
            for (Object obj : items) {
                objs.add((FeedItem) obj);
            }
            return objs;
        }

        int firstAdPos = AdRuleSettings.getInstance().getFirstAdPosition();
        int followAdSeparation = AdRuleSettings.getInstance().getFollowSeparation();
        int followAdPos = AdRuleSettings.getInstance().getFollowPosition();
        // While the first ad is still due, it never lands inside the leading run of sticky or
        // banner items: two such items raise a configured position of 1 to 3.
        if (adAllowed) {
            int topCount = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isStick() && !items.get(i).isBanner()) {
                    topCount = i;
                    break;
                }
            }
            firstAdPos = Math.max(firstAdPos, topCount + 1);
        }

        List<Object> feedAds = new ArrayList<>();
        int adCount = 0;
        for (FeedItem item : items) {
            itemsSinceAd++;
            itemIndex++;
            if (adAllowed && itemsSinceAd >= firstAdPos) {
                adAllowed = false;
                // The number of ads already placed in this call is passed along with the slot.
                if (AdManager.getInstance().hasAd(adRequest, adCount)) {
                    appendAdSlot(feedAds);
                    adCount++;
                    itemIndex++;
                } else {
                    // A miss still uses up the first-ad chance and does not reset itemsSinceAd, so
                    // the follow-ad check then counts on from the same run.
                    reportAdFillFail(firstAdPos, followAdSeparation, followAdPos);
                }
            } else if (!adAllowed && followAdAllowed && itemsSinceAd >= followAdPos - 1) {
                followAdAllowed = false;
                if (AdManager.getInstance().hasAd(adRequest, adCount)) {
                    appendAdSlot(feedAds);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstAdPos, followAdSeparation, followAdPos);
                }
            } else if (!adAllowed && !followAdAllowed && itemsSinceAd >= followAdSeparation - 1) {
                if (AdManager.getInstance().hasAd(adRequest, adCount)) {
                    appendAdSlot(feedAds);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstAdPos, followAdSeparation, followAdPos);
                }
            }
            feedAds.add(item);
        }
        return feedAds;
    }

    /**
     * Releases a held page as soon as an AdCodeEvent carries this presenter's ad code id. It
     * replaces the delayed message with an immediate one and unregisters itself.
     */
    private EventListener adLoadListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof AdCodeEvent) {
                AdCodeEvent codeEvent = (AdCodeEvent) event;
                if (adId != null && adId.equals(codeEvent.getCodeId())) {
                    handler.removeMessages(1);
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    private void appendAdSlot(List<Object> feedAds) {
        // Resetting here makes every spacing rule count from the most recently placed ad.
        itemsSinceAd = 0;
        feedAds.add(new AdPlaceholderItem());
    }

    /**
     * Only stores its arguments; requestNews and its callbacks later read params.mScene without a
     * null check.
     */
    public void init(DPWidgetNewsParams params, String category, NewsEventReporter reporter,
                     boolean fromCache, Map<String, Object> extraParams, int cacheMode) {
        this.fromCache = fromCache;
        this.reporter = reporter;
        this.category = category;
        this.params = params;
        this.extraParams = extraParams;
        this.cacheMode = cacheMode;
    }

    /**
     * With a null slot and known params, builds a default slot for the news-list code id, sized to
     * the screen width minus both paddings in dp, and starts loading it. A non-null slot is used
     * as given. adId keeps its previous value when the resulting slot is null.
     */
    public void setListAdParams(AdSlot adRequest) {
        if (adRequest == null && params != null) {
            this.adRequest = AdSlot.obtain(params.mScene).setCodeId(params.mNewsListAdCodeId)
                    .setExtra(extraParams)
                    .setOwnerHash(params.hashCode())
                    .setCategory(category)
                    .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) - 2 * params.mPadding))
                    .setCount(0);
            AdManager.getInstance().loadAd(2, this.adRequest,
                    params == null ? null : params.mAdListener);
        } else {
            this.adRequest = adRequest;
        }
        if (this.adRequest != null) {
            adId = this.adRequest.getCodeId();
        }
    }

    /**
     * Adds the server request id as req_id only when a response body came with the error.
     */
    private void notifyRequestFail(int errCode, String errMsg, FeedResponse data) {
        if (params != null && params.mListener != null) {
            if (data == null) {
                params.mListener.onDPRequestFail(errCode, errMsg, null);
                LG.d("NewsPresenter", "onDPRequestFail: code = " + errCode + ", msg = " + errMsg);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", data.getRequestId());
                params.mListener.onDPRequestFail(errCode, errMsg, map);
                LG.d("NewsPresenter", "onDPRequestFail: code = " + errCode + ", msg = " + errMsg + ", map = " + map.toString());
            }
        }
    }

    /**
     * A missing or empty item list is reported to the listener as failure -3, even though the
     * request itself succeeded. Each item becomes its own map, and all of them share the
     * response's req_id. author_name is present only when the item has an author.
     */
    private void notifyRequestSuccess(FeedResponse data) {
        if (params != null && params.mListener != null) {
            if (data == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("NewsPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<FeedItem> items = data.getItems();

            if (items == null || items.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("NewsPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<Map<String, Object>> results = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (Object obj : items) {
                FeedItem feedItem = (FeedItem) obj;
                map.put("req_id", data.getRequestId());
                //feed流详情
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
                results.add(map);
                map = new HashMap<>();
            }

            params.mListener.onDPRequestSuccess(results);
            for (int i = 0; i < results.size(); i++) {
                LG.d("NewsPresenter", "onDPRequestSuccess i = " + i + ", map = " + results.get(i).toString());
            }
        }
    }

    /**
     * Always reports to AdEventReporter; the host ad listener also hears about the miss, but only
     * when both it and the slot exist.
     */
    private void reportAdFillFail(int firstAdPos, int followAdSeparation, int followAdPos) {
        AdEventReporter.getInstance().reportFillFail(adRequest,
                firstAdPos,
                followAdSeparation,
                followAdPos,
                itemIndex);

        if (params != null && params.mAdListener != null && adRequest != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("ad_id", adRequest.getCodeId());
            extra.put("ad_first_pos", firstAdPos);
            extra.put("ad_follow_sep", followAdSeparation);
            extra.put("ad_follow_pos", followAdPos);
            params.mAdListener.onDPAdFillFail(extra);
        }
    }

    /**
     * Remembers whether the held page came from a refresh, so the view later receives the same
     * flag.
     */
    private static class PendingResponse {
        boolean refresh;
        FeedResponse response;

        PendingResponse(boolean refresh, FeedResponse response) {
            this.refresh = refresh;
            this.response = response;
        }
    }

    /**
     * Creates and stores a timer on first lookup, so an unknown key yields a fresh timer rather
     * than null.
     */
    private RequestTimer getTimer(int key) {
        RequestTimer timer = timers.get(key);
        if (timer == null) {
            timer = new RequestTimer();
            timers.put(key, timer);
        }
        return timer;
    }

    private void removeTimer(int key) {
        timers.remove(key);
    }

    /**
     * Uses elapsedRealtime, which is monotonic and keeps counting during deep sleep, so durations
     * are unaffected by wall-clock changes.
     */
    private static class RequestTimer {
        long startTime;
        int source;

        RequestTimer start() {
            startTime = SystemClock.elapsedRealtime();
            return this;
        }

        RequestTimer setSource(int source) {
            this.source = source;
            return this;
        }

        long elapsed() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }
}
