/*
 * Shows a vertically scrolling list of live-stream cards and ad cards, with pull-to-refresh,
 * load-more and toast feedback, and logs how long each row stays on screen. The presenter fetches
 * pages and returns them through onDataLoaded, which updates the adapter and chooses the toast to
 * show. An ad request built in onCreate is shared by the presenter and by every ad row the adapter
 * creates. ExposeTracker callbacks and the resume/pause hooks feed three position-keyed maps that
 * reportItemDuration reads to log show events. Loading starts only after the view exists and the
 * fragment is resumed.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.BottomScrollListener;
import com.bytedance.sdk.dp.host.core.view.rv.ExposeTracker;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.decoration.LinearDividerDecoration;
import com.bytedance.sdk.dp.proguard.event.LiveCardEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.livecard.LiveCardAdItem;
import com.bytedance.sdk.dp.proguard.livecard.LiveCardFollowItem;
import com.bytedance.sdk.dp.proguard.livecard.LiveCardItem;
import com.bytedance.sdk.dp.proguard.resources.R;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.util.AdCardCallback;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播卡片列表页
 */
public class LiveCardFragment extends BaseFragment implements LiveCardContract.LoadCallback, WeakHandler.MessageListener {

    private DPNewsRefreshView refreshView;
    private DPNewsLoadMoreView loadMoreView;
    private DPRefreshLayout refreshLayout;
    private LiveCardRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private WeakHandler handler;

    private MultiTypeAdapter adapter;
    private DPNewsErrorView errorView;
    private DPLoadingView loadingView;

    private GradientDrawable toastBackground;
    private Button errorToastText;
    private RelativeLayout errorToastLayout;

    private boolean isResumed = false;
    private boolean hasRequested = false;
    private boolean isViewCreated = false;

    private DPWidgetLiveCardParams cardParams; // 配置参数

    private BannerStats tracker;
    /**
     * Start time per adapter position. A value of 0 marks a row whose last visible stretch has
     * already been logged, so markItemVisible restarts its timer.
     */
    private Map<Integer, Long> startTimes = new HashMap<>();
    /**
     * Longest logged duration per adapter position, passed along with each show event.
     */
    private Map<Integer, Long> durations = new HashMap<>();
    /**
     * Group id of the FeedItem bound at each adapter position, stored by recordExposure, despite
     * the field name.
     */
    private Map<Integer, Long> exposureTimes = new HashMap<>();

    private LiveCardLogger stats;

    private AdSlot request;
    private AdCardCallback<LiveCardAdItem, AdModel> cache;

    public LiveCardFragment() {
        // One callback instance is handed to every LiveCardAdItem, so all ad rows share it.
        this.cache = new AdCardCallback<>(30);
        // Bound to the main looper so the delayed toast-hide runnable runs on the UI thread.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    public HostContracts.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Reads cardParams, stats and request as they are at call time, so setCardParams and onCreate
     * must run first or the presenter receives nulls.
     */
    public LiveCardPresenter newPresenter() {
        LiveCardPresenter presenter = new LiveCardPresenter();
        presenter.setParams(cardParams, stats);
        presenter.setRequestBuilder(request);
        return presenter;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_live_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getInstance().register(eventListener);
        initLogs();

        // A fresh start has no saved data, so the ad request is built; newPresenter and the ad
        // rows both depend on that request.
        if (isResumed || getSavedData() == null) {
            buildRequest();
        }
    }

    /**
     * A failure here is only logged, which leaves stats or tracker null; tracker calls are
     * null-checked later.
     */
    private void initLogs() {
        try {
            stats = new LiveCardLogger();
            if (tracker == null) {
                tracker = new BannerStats(context, "saas_live_square_sati", "live_ad_feed_card", null);
            }

        } catch (Throwable e) {
            LG.d("DPLiveCardFragment", "news log error: category");
        }
    }

    /**
     * With no params every field falls back to an empty string or 0. The owner hash is
     * cardParams.hashCode(), the same key destroy passes to removeListener.
     */
    private void buildRequest() {
        String key = cardParams == null ? "" : cardParams.mLiveCardCodeId;
        int hashCode = cardParams == null ? 0 : cardParams.hashCode();
        int padding = cardParams == null ? 0 : cardParams.mPadding;

        request = AdSlot.obtain(cardParams != null ? cardParams.mScene : "")
                .setCodeId(key)
                .setExtra(null)
                .setOwnerHash(hashCode)
                .setCategory("saas_live_square_sati")
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) - 2 * padding))
                .setHeight(0)
                .setCount(2);

        AdManager.getInstance().loadAd(2, request, cardParams != null ?
                cardParams.mAdListener : null);

    }

    @Override
    public void initViews(View root) {
        errorToastLayout = findView(R.id.ttdp_live_error_toast_layout);
        errorToastText = findView(R.id.ttdp_live_error_toast_text);
        refreshLayout = findView(R.id.ttdp_live_card_refresh_layout);
        recyclerView = findView(R.id.ttdp_live_card_rv);
        errorView = findView(R.id.ttdp_live_error_view);
        loadingView = findView(R.id.ttdp_live_loading_view);
        // The toast button's own background drawable is recolored in place by each show*Toast
        // method.
        toastBackground = (GradientDrawable) errorToastText.getBackground();

        // Pull-to-refresh is wired only when the refresh animation is enabled; showToastView also
        // hides the toast when it is disabled.
        if (cardParams != null && cardParams.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    ((LiveCardPresenter) presenter).loadRefresh();
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }

        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext())
                .inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                ((LiveCardPresenter) presenter).loadMore();
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        LinearDividerDecoration dividerDecoration = new LinearDividerDecoration(1);
        dividerDecoration.setDividerSize(ScreenUtils.dp2px(3.0f));
        dividerDecoration.setDividerColor(getResources().getColor(R.color.ttdp_white_color));
        recyclerView.addItemDecoration(dividerDecoration);

        // Live is tested before ad, so a FeedItem reporting both gets a LiveCardItem. Any other
        // item type gets a null delegate.
        adapter = new MultiTypeAdapter(new DelegateFinder() {

            @Override
            public ItemDelegate getDelegate(Object item) {
                if (item instanceof FeedItem) {
                    if (((FeedItem) item).isLive()) {
                        return new LiveCardItem((FeedItem) item, recyclerView);

                    } else if (((FeedItem) item).isAd()) {
                        // Ad rows receive the shared request and cache, and itemListener for the
                        // dislike flow.
                        return new LiveCardAdItem((FeedItem) item, cardParams, request, cache, itemListener);
                    }
                } else if (item instanceof LiveCardHeaderItem) {
                    return new LiveCardFollowItem((LiveCardHeaderItem) item);
                }
                return null;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(10);

        // A row becoming visible starts its timer and records its id; a row leaving the screen
        // logs its time when it exceeds one second.
        new ExposeTracker().attach(recyclerView, new ExposeTracker.ExposeListener() {

            @Override
            public void onExpose(boolean visible, int position) {
                if (visible) {
                    markItemVisible(position);
                } else {
                    reportItemDuration(position);
                }
            }
        });
        // Reaching the bottom asks the presenter for the next page, the same path as the load-more
        // view's listener.
        recyclerView.addOnScrollListener(new BottomScrollListener() {

            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();
                ((LiveCardPresenter) presenter).loadMore();
            }

            @Override
            public void onReachTop() {
                super.onReachTop();
                if (cardParams != null && cardParams.mListener != null) {
                    cardParams.mListener.onDPLiveCardScrollTop(null);
                }
            }

            @Override
            public void onScrollIdle() {
                super.onScrollIdle();
                if (tracker != null) {
                    tracker.onScrollIdle(cardParams == null ? "" : cardParams.mScene);
                }
            }

            @Override
            public int getLoadThreshold() {
                return 3;
            }
        });

        // Retry refreshes only while online, and hides the error view only when a presenter
        // exists. Offline, it shows the error toast and hides it again after 1.5 s.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    if (presenter != null) {
                        ((LiveCardPresenter) presenter).loadRefresh();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    scheduleHideToast();
                }
            }
        });
        // Marks the views as ready so loadIfNeeded can run.
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Must run before isResumed is set, because recordVisibleItems does nothing while resumed;
        // it restarts the timers of rows already on screen.
        recordVisibleItems();
        isResumed = true;
        // Triggers the first load once, or refreshes the selected card on later resumes.
        loadIfNeeded();

        if (tracker != null) {
            tracker.onPageShow(cardParams == null ? "" : cardParams.mScene);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setPlaying(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Must run before isResumed is cleared, because reportVisibleItems works only while
        // resumed. The maps are then emptied so the next resume starts timing from scratch.
        reportVisibleItems();
        exposureTimes.clear();
        startTimes.clear();
        durations.clear();

        isResumed = false;
        if (recyclerView != null) {
            recyclerView.setPlaying(true);
        }

        if (tracker != null) {
            tracker.onPageHide();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onDataLoaded(boolean isRefresh, List list) {
        if (isRefresh) {
            recyclerView.setPlaying(false);
            recyclerView.setInit(true);

            // 通知加载刷新完成
            if (cardParams != null && cardParams.mListener != null) {
                // A listener exception is logged and swallowed so the list still updates.
                try {
                    cardParams.mListener.onDPRefreshFinish();
                    LG.d("DPLiveCardFragment", "onDPRefreshFinish");
                } catch (Throwable e) {
                    LG.e("DPLiveCardFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()",
                            e);
                }
            }
            // Refresh toast choice: null while offline gives the error toast; null while online or
            // an empty list gives the no-update toast; otherwise the toast shows the item count.
            if (list == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (list.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(list);
            }
        } else {
            // A failed load-more shows a toast only when offline.
            if (!NetworkUtils.isActive(getContext())) {
                showErrorToast();
            }
        }

        // Spinners, the toast timer and the loading view are cleared for every result, including
        // null and empty ones.
        stopRefreshing();
        scheduleHideToast();
        hideLoading();

        if (list == null || list.isEmpty()) return;
        // A refresh puts a header row at position 0. Example: 5 items become 6 rows, with the
        // cards at positions 1 to 5 in the timing maps.
        if (isRefresh) {
            List<Object> items = new ArrayList<>();
            items.add(new LiveCardHeaderItem());
            items.addAll(list);
            adapter.updateItems(items);
        } else {
            adapter.addItems(list);
        }
    }

    /**
     * An existing non-zero start time is kept, so repeated visibility callbacks do not reset a
     * running timer.
     */
    private void markItemVisible(int position) {
        Long time = startTimes.get(position);
        if (time == null || time == 0) {
            startTimes.put(position, System.currentTimeMillis());
        }

        recordExposure(position);
    }

    private void recordExposure(int position) {
        // Each position is recorded at most once until onPause clears the map.
        if (exposureTimes.get(position) != null) {
            return;
        }

        if (layoutManager != null) {
            // Returns silently when the row is not laid out, so a later visibility callback can
            // try again.
            View view = layoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            // LiveCardItem tags its card frame with the bound FeedItem.
            View frame = view.findViewById(R.id.ttdp_live_card_item_frame);
            Object tag = frame == null ? null : frame.getTag();
            // Only card rows provide the id logged with the show event. Other rows, such as the
            // header, leave the entry empty.
            if (tag instanceof FeedItem) {
                exposureTimes.put(position, ((FeedItem) tag).getGroupId());
            }
        }
    }

    /**
     * Returns -1 when no id was recorded for the position or the stored id is 0.
     */
    private long getExposureTime(int position) {
        Long time = exposureTimes.get(position);
        if (time == null || time == 0) {
            return -1;
        }

        return time;
    }

    private void recordVisibleItems() {
        if (!isResumed) {
            if (layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // Covers the inclusive first-to-last range reported by the layout manager.
                for (int i = first; i <= last; i++) {
                    markItemVisible(i);
                }
            }
        }
    }

    private void reportVisibleItems() {
        if (isResumed) {
            if (layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    reportItemDuration(i);
                }
            }
        }
    }

    /**
     * Derives the time a row was visible and logs it only past one second. Example: shown at 10000
     * ms and hidden at 12500 ms gives 2500; durations stores 2500 as the max, the event is logged,
     * and the start is reset to 0.
     */
    private void reportItemDuration(int position) {
        Long start = startTimes.get(position);
        // A row with no start time gets one now, so its duration is 0 and nothing is logged.
        if (start == null || start == 0) {
            start = System.currentTimeMillis();
            startTimes.put(position, start);
        }

        long duration = System.currentTimeMillis() - start;
        Long max = durations.get(position);
        // The first report seeds the max with the current duration.
        if (max == null) {
            max = duration;
            durations.put(position, max);
        }

        if (duration > 1000) {
            max = Math.max(duration, max);
            durations.put(position, max);

            stats.logShowEvent(getExposureTime(position), duration, max,
                    cardParams == null ? "" : cardParams.mScene);
            startTimes.put(position, 0L);
        }
    }

    /**
     * The first request is made only when the view exists, a presenter is set, the fragment is
     * resumed and no request has been made yet.
     */
    private void loadIfNeeded() {
        if (!isViewCreated) {
            return;
        }

        if (presenter != null && !hasRequested && isResumed) {
            // Offline, hasRequested stays false, so the next resume tries again.
            if (!NetworkUtils.isActive(getContext())) {
                errorView.setVisibility(View.VISIBLE);
                hideLoading();
                return;
            }

            errorView.setVisibility(View.GONE);
            ((LiveCardPresenter) presenter).loadRefresh();
            hasRequested = true;
        } else {
            recyclerView.refreshSelected();
        }
    }

    /**
     * Colors come from AdRuleSettings strings; Color.parseColor throws IllegalArgumentException on
     * a malformed value.
     */
    private void showErrorToast() {
        errorToastText.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        errorToastText
                .setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width),
                        (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastText
                .setTextColor(Color.parseColor(AdRuleSettings.getInstance().getErrorTextColor()));
        toastBackground
                .setColor(Color.parseColor(AdRuleSettings.getInstance().getErrorBackgroundColor()));
        showToastView(true);
    }

    private void showToastView(boolean visibility) {
        // With params set and the refresh animation off, the toast layout is always hidden. With
        // no params, the visibility argument decides.
        if (cardParams != null && !cardParams.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        } else {
            errorToastLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    private void scheduleHideToast() {
        // Toasts are hidden only by this posted runnable; handleMsg is empty because no messages
        // are sent.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showToastView(false);
            }
        }, 1500);
    }

    private void showUpdateToast(List list) {
        if (list == null) {
            showErrorToast();
            return;
        } else if (list.isEmpty()) {
            showNoUpdateToast();
        }
        // The count placed in the format string is the number of items in this page.
        errorToastText.setText(String.format(getResources()
                .getString(R.string.ttdp_news_update_toast_text_for_recommendation), list.size()));
        errorToastText
                .setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width),
                        (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastText
                .setTextColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateTextColor()));
        toastBackground
                .setColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateBackgroundColor()));
        showToastView(true);
    }

    private void showNoUpdateToast() {
        errorToastText.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        errorToastText
                .setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width),
                        (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastText
                .setTextColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateTextColor()));
        toastBackground
                .setColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateBackgroundColor()));
        showToastView(true);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    public void setCardParams(DPWidgetLiveCardParams params) {
        this.cardParams = params;
    }

    /**
     * Handed to every ad row. A null view removes the item at once; otherwise the dislike popup
     * removes it and shows a toast only after confirmation.
     */
    private LiveCardItemBinder itemListener = new LiveCardItemBinder() {

        @Override
        public void bindItem(View view, ItemDelegate delegate, final FeedItem item) {
            if (view == null) {
                // 没有视图时直接移除该条目
                adapter.removeItem(item);
                return;
            }

            // 显示 dislike 弹层，确认后移除该条目
            DislikeManager.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.DislikeCallback() {

                @Override
                public void call() {
                    adapter.removeItem(item);
                    ToastUtils.show(getHostActivity(), InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    private EventListener eventListener = new EventListener() {

        @Override
        public void onEvent(Event event) {
            // Only LiveCardEvent triggers a presenter refresh. The listener is registered in
            // onCreate and unregistered in onDetach.
            if (event instanceof LiveCardEvent) {
                if (presenter != null) {
                    ((LiveCardPresenter) presenter).refreshAfterInit();
                }
            }
        }
    };

    @Override
    public void refresh() {
        // Skips the reload when the host activity is gone or finishing.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            ((LiveCardPresenter) presenter).loadRefresh();
        }
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (cardParams != null) {
            // Uses the same hashCode that buildRequest set as the request's owner hash.
            AdManager.getInstance().removeListener(cardParams.hashCode());
        }
    }
}
