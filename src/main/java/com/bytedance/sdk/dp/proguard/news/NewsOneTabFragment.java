/*
 * Shows one channel of a news feed in a RecyclerView, with pull-to-refresh, load-more near the
 * bottom, exposure logging, list and interstitial ads, and a toast banner for update, no-update or
 * network-error results. onCreate fixes the category and builds the loggers and ad slots.
 * initViews wires the views and listeners, and bindPresenter hands those objects to a
 * NewsPresenter, whose results come back through onNewsLoaded. The first refresh waits in
 * loadDataIfVisible until a presenter exists and the fragment is resumed, and onDestroyView clears
 * the load flags so a new view loads again. Loaded news may be offered to the host filter on a
 * worker thread through FilterTask, with removals applied back on the UI thread.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.BottomScrollListener;
import com.bytedance.sdk.dp.proguard.res.AdResources;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.report.ImpressionTracker;
import com.bytedance.sdk.dp.proguard.exposure.StayTimeReporter;
import com.bytedance.sdk.dp.proguard.decoration.LinearDividerDecoration;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.event.ItemRemoveEvent;
import com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent;
import com.bytedance.sdk.dp.proguard.event.PageActionEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.ui.CategoryChecker;
import com.bytedance.sdk.dp.proguard.ui.ToastHelper;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WeakHandler;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐信息流面板，包括刷新列表、加载更多列表功能。
 */
public class NewsOneTabFragment extends BaseFragment implements NewsContract.View, WeakHandler.MessageListener {

    /**
     * Logs an item's exposure through newsLogger using the threshold set in initViews; it is
     * paused in onInvisible and resumed in onVisible.
     */
    private final ImpressionTracker exposureHelper = new ImpressionTracker();
    /**
     * Host widget settings, package-visible because FilterTask reads mListener from it on a worker
     * thread. The constructor, initViews for type 2, onResume, onPause and reportNewsItems read
     * its fields directly, so those paths need it non-null.
     */
    DPWidgetNewsParams params;
    /**
     * Channel category, taken from the key_category argument or from params.mChannelCategory. It
     * is passed to the presenter, both ad slots, the loggers and each filter map, and is sent
     * again with every refresh and load-more call.
     */
    private String category;
    private DPNewsRefreshView refreshView;
    private DPNewsLoadMoreView loadMoreView;
    private DPLoadingView loadingView;
    private DPNewsErrorView errorView;
    private RecyclerView newsRecyclerView;
    private DPRefreshLayout refreshLayout;
    private NewsAdapter newsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Bound to the main looper, so the toast-hide runnables and the filter results posted by
     * FilterTask run on the UI thread. onDestroyView clears all pending callbacks.
     */
    final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private RelativeLayout errorToastLayout;
    private Button errorToastButton;
    private GradientDrawable toastBackground;
    /**
     * True between onResume and onPause. It also decides whether ad slots are
     * cached at once when they are built.
     */
    private boolean resumed = false;
    /**
     * Set once loadDataIfVisible has issued the first refresh, so later resumes do not load again.
     * Cleared in onDestroyView so a new view loads once more.
     */
    private boolean statusLoaded = false;
    /**
     * Set at the end of initViews and cleared in onDestroyView. bindPresenter refreshes only
     * when this flag and statusLoaded are both true.
     */
    private boolean viewCreated = false;
    private NewsEventReporter newsLogger;
    private BannerStats categoryLogger;
    // 1 -> 分类来自 arguments、2 -> 分类来自组件参数
    private int fragmentType = 1;
    private AdSlot listAdParams;
    private AdSlot interstitialAdParams;
    /**
     * Consulted only for type 1 fragments, when a PageActionEvent asks to show the interstitial;
     * while it is unset, such a fragment shows the ad.
     */
    private Checkable filterChecker;

    /**
     * Feed type recorded at the last pause, starting at 1. onResume compares it with
     * SettingsManager's current feed type. Example: paused with type 1, the setting becomes 0, the
     * next resume refreshes and stores 0.
     */
    private int recommendFlag = 1;

    /**
     * elapsedRealtime of the last onResume, or -1 after onPause has reported, which stops a second
     * stay report without a resume in between.
     */
    private long resumeTime = -1;

    /**
     * Starts with one end_type entry, "outside" or "inside" from params.mIsOutside, and the same
     * map is shared by the presenter, loggers, ad slots and the stay-time report. It is built in
     * the constructor so it exists before onCreate needs it.
     */
    private Map<String, Object> extraParams;

    public NewsOneTabFragment(DPWidgetNewsParams params) {
        this.params = params;
        // initExtraParams reads params.mIsOutside, so a null params throws a NullPointerException
        // here.
        initExtraParams();
    }

    void setFilterChecker(Checkable filterChecker) {
        this.filterChecker = (Checkable) ZeusTransformUtils.wrapperContextForParams(filterChecker, Checkable.class, "com.byted.dpsdklivesp");
    }

    private void initExtraParams() {
        extraParams = new HashMap<>();
        extraParams.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void bindPresenter() {
        super.bindPresenter();

        // Unregistered in onDestroyView, so bus events reach this fragment only while it has a
        // view.
        EventBus.getInstance().register(filterEventListener);

        // Re-applies the values prepared in onCreate (category, newsLogger, listAdParams and the
        // fragment type) to the presenter.
        if (presenter != null) {
            ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).init(params, category, newsLogger, fragmentType == 2, extraParams, 0);

            ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).setListAdParams(listAdParams);
        }
        // Refreshes only after a rebind: the view must exist and the first load must already have
        // run. The first load itself always comes from loadDataIfVisible.
        if (viewCreated && statusLoaded && presenter != null) {
            ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).refreshData(category, fragmentType);
        }
    }

    public NewsPresenter newPresenter() {
        NewsPresenter newPresenter = new NewsPresenter();
        // fragmentType == 2 tells the presenter that the category came from widget params rather
        // than from arguments.
        newPresenter.init(params, category, newsLogger, fragmentType == 2, extraParams, 0);
        newPresenter.setListAdParams(listAdParams);
        return newPresenter;
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(AdResources.LayoutRes.newsFragOneTab,"layout", "ttdp_news_frag_one_tab");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 存在 arguments 时使用其中的分类，否则使用组件参数中的分类
        if (getArguments() != null) {
            // If the key is absent, category is null. A null category later skips the stay-time
            // report in onPause.
            category = getArguments().getString("key_category");
            fragmentType = 1;
        } else {
            // Without arguments the channel comes from params, falling back to __all__ when params
            // is null.
            category = params == null ? "__all__" : params.mChannelCategory;
            fragmentType = 2;
        }

        // Loggers and ad slots are built only after category and fragmentType are fixed, because
        // both of them read those fields.
        initLogger();
        initAdRequests();
    }

    private void initAdRequests() {
        // A null params yields an empty code id, owner hash 0 and zero padding.
        String codeId = params == null ? "" : params.mNewsListAdCodeId;
        // params.hashCode() is the key for this fragment's ads. destroy releases by it,
        // InsertTimerManager pauses by it, and PageActionEvent scene ids are matched against it.
        int slotId = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        // The width is the screen width minus the padding on both sides, converted to dp; for
        // example a 1080 px screen with padding 24 gives px2dp(1080 - 48) = px2dp(1032).
        listAdParams = AdSlot.obtain(params != null ? params.mScene : "")
                .setCodeId(codeId)
                .setExtra(extraParams)
                .setOwnerHash(slotId)
                .setCategory(category)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) - padding * 2))
                .setHeight(0)
                .setCount(2);
        AdManager.getInstance().loadAd(2, listAdParams, params == null ? null : params.mAdListener);
        // Preloads only while resumed and when CategoryChecker.check rejects the category. In the
        // other cases the list slot is preloaded by loadDataIfVisible on the first load.
        if (resumed && !CategoryChecker.check(category)) {
            AdManager.getInstance().preload(listAdParams, 0);
        }
        AdManager.getInstance().loadAd(2, listAdParams, params == null ? null : params.mAdListener);
        initInterstitialAd();
    }

    private void initInterstitialAd() {
        // Without an interstitial code id, interstitialAdParams stays null, and
        // filterEventListener then ignores every PageActionEvent.
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId)) {
            LG.d("DPNewsOneTabFragment", "mNewsInterstitialAdCodeId is null");
            return;
        }
        // Uses the same owner hash as the list slot, so the interstitial is tied to this
        // fragment's params in the same way.
        interstitialAdParams = AdSlot.obtain(params.mScene)
                .setCodeId(params.mNewsInterstitialAdCodeId)
                .setExtra(extraParams)
                .setOwnerHash(params.hashCode())
                .setCategory(category)
                .setCount(1);
        AdManager.getInstance().loadAd(7, interstitialAdParams, params.mAdListener);

        // The same resumed and CategoryChecker gate as the list slot applies to preloading the
        // interstitial.
        if (resumed && !CategoryChecker.check(category)) {
            AdManager.getInstance().preload(interstitialAdParams, 0);
        }

        // Undone by releaseInterstitialAd, which onDestroyView calls only when fragmentType is
        // 2.
        InsertTimerManager.getInstance().register(interstitialAdParams);
    }

    private void initLogger() {
        // Any failure while building the loggers is caught and only logged, leaving the unbuilt
        // loggers null; the exposure, scroll-idle and lifecycle callbacks check for null before
        // using them.
        try {
            newsLogger = new NewsEventReporter(category, extraParams);
            // categoryLogger is built once per fragment instance, while newsLogger is replaced on
            // every onCreate.
            if (categoryLogger == null) {
                String scene;
                // Type 2 (category from widget params) logs under the single-channel scene; type 1
                // and any other value log under the general scene.
                switch (fragmentType) {
                    case 2:
                        scene = "information_flow_single";
                        break;
                    case 1:
                    default:
                        scene = "information_flow";
                        break;
                }
                categoryLogger = new BannerStats(context, category, scene, extraParams);
            }
        } catch (Throwable throwable) {
            LG.d("DPNewsOneTabFragment", "news log error: category");
        }
    }

    @Override
    public void initViews(View root) {
        if (fragmentType == 2) {
            // Only type 2 adds the luck entry. params must be non-null here because
            // mDisableLuckView is read without a check.
            if (!params.mDisableLuckView) {
                // 添加头部入口
                addLuckView(LuckInfo.createLuckView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
            }
        }

        newsRecyclerView = (RecyclerView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(AdResources.IdRes.newsRv,"id", "ttdp_news_rv")), RecyclerView.class, "com.byted.dpsdklivesp");
        refreshLayout = (DPRefreshLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(AdResources.IdRes.newsRefreshLayout,"id", "ttdp_news_refresh_layout")), DPRefreshLayout.class, "com.byted.dpsdklivesp");
        errorView = (DPNewsErrorView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(AdResources.IdRes.newsErrorView,"id", "ttdp_news_error_view")), DPNewsErrorView.class, "com.byted.dpsdklivesp");
        loadingView = (DPLoadingView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(AdResources.IdRes.newsLoadingView,"id", "ttdp_news_loading_view")), DPLoadingView.class, "com.byted.dpsdklivesp");
        errorToastLayout = (RelativeLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(AdResources.IdRes.newsErrorToastLayout,"id", "ttdp_news_error_toast_layout")), RelativeLayout.class, "com.byted.dpsdklivesp");
        errorToastButton = (Button) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(AdResources.IdRes.newsErrorToastText,"id", "ttdp_news_error_toast_text")), Button.class, "com.byted.dpsdklivesp");
        // The button's background must be a GradientDrawable; each toast method recolors this
        // drawable for its message.
        toastBackground = (GradientDrawable) ZeusTransformUtils.preCheckCast(errorToastButton.getBackground(), GradientDrawable.class, "com.byted.dpsdklivesp");

        // 下拉刷新动画和上拉加载动画
        if (params != null && params.mShowRefreshAnim) {
            // Pull-to-refresh and its header view are wired only when refresh animation is on;
            // otherwise the layout gets no refresh listener, and setToastVisible keeps the toast
            // hidden too.
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).refreshData(category, fragmentType);
                }
            });

            refreshView = (DPNewsRefreshView) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(AdResources.LayoutRes.newsRefreshView,"layout", "ttdp_news_refresh_view"),
                    refreshLayout, false, "com.byted.dpsdklivesp"), DPNewsRefreshView.class, "com.byted.dpsdklivesp");
            refreshLayout.setRefreshView(refreshView);
        }
        // The load-more view and its listener are installed whatever mShowRefreshAnim is.
        loadMoreView = (DPNewsLoadMoreView) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(AdResources.LayoutRes.newsLoadmoreView,"layout", "ttdp_news_loadmore_view"),
                refreshLayout, false, "com.byted.dpsdklivesp"), DPNewsLoadMoreView.class, "com.byted.dpsdklivesp");
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).loadMore(category, fragmentType);
            }
        });

        layoutManager = new LinearLayoutManager(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), RecyclerView.VERTICAL, false);
        // The adapter receives listAdParams, so onCreate must have run initAdRequests before this
        // point.
        newsAdapter = new NewsAdapter(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), itemClickListener, listAdParams, params, category);
        newsRecyclerView.setLayoutManager(layoutManager);
        LinearDividerDecoration dividerDecoration = new LinearDividerDecoration(1);
        // Dividers are inset 16 dp at both ends.
        dividerDecoration.setStartOffset(ScreenUtils.dp2px(16.0F));
        dividerDecoration.setEndOffset(ScreenUtils.dp2px(16.0F));
        dividerDecoration.setDividerColor(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(AdResources.ColorRes.newsItemDividerColor,"color", "ttdp_news_item_divider_color")));
        newsRecyclerView.addItemDecoration(dividerDecoration);
        newsRecyclerView.setAdapter(newsAdapter);

        // The exposure delay is 1000. Each report passes the item, its measured and maximum
        // duration and the scene, which is empty when params is null.
        exposureHelper.setExposureDelay(1000);
        exposureHelper.track(newsRecyclerView, new ImpressionTracker.ExposureListener() {
            @Override
            public void onExposed(FeedItem entity, long duration, long maxDuration) {
                if (newsLogger != null) {
                    newsLogger.reportClientShow(entity, duration, maxDuration, params == null ? "" : params.mScene, false, 0);
                }
            }
        });
        // Reaching the bottom calls loadMore just as the refresh layout's load listener does, so
        // either path can start a load-more. getLoadThreshold hands 3 to the base listener.
        newsRecyclerView.addOnScrollListener(new BottomScrollListener() {
            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();
                ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).loadMore(category, fragmentType);
            }

            @Override
            public void onReachTop() {
                super.onReachTop();
                if (params != null && params.mListener != null) {
                    // The host is told the list reached the top, with a null argument.
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            public void onScrollIdle() {
                super.onScrollIdle();
                if (categoryLogger != null) {
                    categoryLogger.onScrollIdle(params.mScene);
                }
            }

            @Override
            public int getLoadThreshold() {
                return 3;
            }
        });
        newsAdapter.setItemListener(new MultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, Object model, ItemViewHolder holder, int position) {
                // Item click and long-click only log the position.
                LG.d("DPNewsOneTabFragment", "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View view, Object model, ItemViewHolder holder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }
        });

        // Keeps the error view's text and retry button in step with the item count. Unregistered
        // in onDestroyView.
        newsAdapter.registerAdapterDataObserver(adapterObserver);

        // Retry refreshes only when the network is active and a presenter exists, and then hides
        // the error view. Offline, it shows the error toast and queues its hide.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(ZeusTransformUtils.getContext(NewsOneTabFragment.this, "com.byted.dpsdklivesp"))) {
                    if (presenter != null) {
                        ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).refreshData(category, fragmentType);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    delayStopRefresh();
                }
            }
        });

        // Set last, so bindPresenter and loadDataIfVisible treat the view as present only once
        // every field above is assigned.
        viewCreated = true;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    private final NewsAdapter.ItemListener itemClickListener = new NewsAdapter.ItemListener() {

        @Override
        public void onDislike(View anchor, final Object item) {
            // With no anchor view the item is removed at once. Otherwise the dislike panel opens,
            // and removal plus the toast happen only when its callback fires.
            if (anchor == null) {
                newsAdapter.removeItem(item);
                return;
            }
            DislikeManager.getInstance().show(getHostActivity(), anchor, new DPDislikeRelativeLayout.DislikeCallback() {
                @Override
                public void call() {
                    newsAdapter.removeItem(item);
                    ToastHelper.showToast(getHostActivity(), ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(AdResources.StringRes.dislikeToast,"string", "ttdp_dislike_toast")));
                }
            });
        }
    };

    @Override
    public void onNewsLoaded(boolean refresh, List list) {
        list = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        // On refresh the host is told first, with its exceptions caught and logged so the UI
        // update still runs. The toast is then chosen: a null list while offline gives the error,
        // a null list online or an empty list gives no-update, and anything else gives the update
        // count.
        if (refresh) {
            if (params != null && params.mListener != null) {
                try {
                    params.mListener.onDPRefreshFinish();
                    LG.d("DPNewsOneTabFragment", "onDPRefreshFinish");
                } catch (Throwable throwable) {
                    LG.e("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", throwable);
                }
            }
            if (list == null) {
                if (!NetworkUtils.isActive(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"))) {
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
            // Load-more shows a toast only when offline; an empty or null page while online gives
            // no message.
            if (!NetworkUtils.isActive(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"))) {
                showErrorToast();
            }
        }
        // Spinners stop and the toast hide is queued even when no toast was shown.
        stopRefreshing();
        delayStopRefresh();
        hideLoading();
        // Only a non-empty list touches the adapter, so a null or empty refresh keeps the old
        // items. A refresh replaces the existing items and load-more appends to them. The filter
        // is offered the new items before they are added, and its removals arrive later on the UI
        // thread.
        if (list != null && !list.isEmpty()) {
            reportNewsItems(list);

            if (refresh && newsAdapter.getItemCount() > 0) {
                newsAdapter.clearItems();
            }
            newsAdapter.addItems(list);
        }
    }

    /**
     * Only non-ad FeedItem items are offered to the host filter, each as a map of group_id,
     * source, title and category_name. Requires a host listener and the news filter setting. The
     * host call runs on a worker thread via FilterTask.
     */
    private void reportNewsItems(List list) {
        list = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        if (params.mListener == null) {
            return;
        }
        if (!SettingsManager.getInstance().isNewsFilterEnabled()) {
            return;
        }

        // Example: a list of [ad item, news item with group id 42] yields one map {group_id: 42,
        // source, title, category_name: category}.
        List<Object> filterItems = new ArrayList<>();
        for (Object item : list) {
            if (!ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                continue;
            }
            if (((FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp")).isAd()) {
                continue;
            }
            FeedItem entity = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("group_id", entity.getGroupId());
            itemMap.put("source", entity.getSource());
            itemMap.put("title", entity.getTitle());
            itemMap.put("category_name", category);
            filterItems.add(itemMap);
        }
        // The task is submitted even when no item qualified, so the host may receive an empty
        // list.
        ThreadPool.getInstance().execute(
                new FilterTask(this, filterItems)
        );
    }

    /**
     * For each returned id, scans the adapter's items and removes the first FeedItem with that
     * group id, then reports it through newsLogger. Ids with no match are ignored, and the work
     * grows as ids times items.
     */
    void removeItemsByIds(List<Long> groupIds) {
        groupIds = (List) ZeusTransformUtils.wrapperContextForParams(groupIds, List.class, "com.byted.dpsdklivesp");
        List<Object> items = newsAdapter.getItems();
        for (Object idObj : groupIds) {
            Long id = (Long) ZeusTransformUtils.preCheckCast(idObj, Long.class, "com.byted.dpsdklivesp");
            for (Object item : items) {
                if (!ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                    continue;
                }
                if (((FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp")).getGroupId() == id.longValue()) {
                    newsAdapter.removeItem(item);
                    newsLogger.reportGroupFeedLoad(((FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp")).getGroupId(), params.mScene);
                    // The break ends the inner scan after a removal, so each id removes at most
                    // one item and the loop does not keep iterating the modified list.
                    break;
                }
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        exposureHelper.stop();
        // Only type 2 fragments gate their interstitial by visibility here; type 1 relies on
        // filterChecker when the ad event arrives.
        if (fragmentType == 2 && params != null) {
            InsertTimerManager.getInstance().setCanShow(params.hashCode(), false);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();

        exposureHelper.start();
        if (fragmentType == 2 && params != null) {
            // Lets the interstitial timer for this params' owner hash show ads again once the type
            // 2 fragment is visible.
            InsertTimerManager.getInstance().setCanShow(params.hashCode(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts stay timing for onPause.
        resumeTime = SystemClock.elapsedRealtime();
        // resumed must be set before loadDataIfVisible, which refuses to start the first load
        // while it is false.
        resumed = true;
        loadDataIfVisible();
        if (categoryLogger != null) {
            categoryLogger.onPageShow(params.mScene);
        }

        // A refresh runs only if the feed type changed since the last pause, and the new type is
        // then recorded so it fires once.
        if (recommendFlag != SettingsManager.getInstance().getFeedType()) {
            if (presenter != null) {
                ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).refreshData(category, fragmentType);
            }
            recommendFlag = SettingsManager.getInstance().getFeedType();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (categoryLogger != null) {
            categoryLogger.onPageHide();
        }

        // Recording the feed type at every pause is what lets onResume detect a change made while
        // away.
        recommendFlag = SettingsManager.getInstance().getFeedType();

        // Example: resumed at elapsedRealtime 10000 and paused at 25000 reports 15000 for the
        // category; resumeTime then returns to -1.
        if (category != null && resumeTime > 0) {
            long time = SystemClock.elapsedRealtime() - resumeTime;
            StayTimeReporter.report(category, params.mScene, time, extraParams);
            resumeTime = -1;
        }
    }

    private void loadDataIfVisible() {

        // Starts the first load at most once per view; it needs a presenter, the resumed flag and
        // no earlier load.
        if (presenter != null && !statusLoaded && resumed) {
            if (!CategoryChecker.check(category)) {
                AdManager.getInstance().preload(listAdParams, 0);
            }
            // Offline with a view present, the error view is shown and statusLoaded stays false,
            // so the next resume tries again. Offline before the view exists falls through to a
            // refresh.
            if (!NetworkUtils.isActive(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")) && viewCreated) {
                errorView.setVisibility(View.VISIBLE);
                hideLoading();
            } else {
                errorView.setVisibility(View.GONE);

                ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).refreshData(category, fragmentType);
                // Set only after a refresh was actually issued, so an offline attempt does not
                // count as the first load.
                statusLoaded = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(filterEventListener);
        statusLoaded = false;
        viewCreated = false;
        handler.removeCallbacksAndMessages(null);
        if (categoryLogger != null) {
            categoryLogger.onPageHide();
        }
        if (newsAdapter != null) {
            newsAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (fragmentType == 2) {
            releaseInterstitialAd();
        }
    }

    /**
     * interstitialAdParams is still null here when initInterstitialAd returned early for a missing
     * code id.
     */
    public void releaseInterstitialAd() {
        InsertTimerManager.getInstance().unregister(interstitialAdParams);
    }

    private void showErrorToast() {
        // 网络错误
        errorToastButton.setText(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(AdResources.StringRes.newsErrorToastText,"string", "ttdp_news_error_toast_text")));
        errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimension(ZeusTransformUtils.mapRes(AdResources.DimenRes.newsErrorToastWidth,"dimen", "ttdp_news_error_toast_width")), (int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimension(ZeusTransformUtils.mapRes(AdResources.DimenRes.newsToastHeight,"dimen", "ttdp_news_toast_height"))));
        errorToastButton.setTextColor(Color.parseColor(AdRuleSettings.getInstance().getErrorTextColor()));
        toastBackground.setColor(Color.parseColor(AdRuleSettings.getInstance().getErrorBackgroundColor()));
        setToastVisible(true);
    }

    private void showUpdateToast(List list) {
        list = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        if (list == null) {
            showErrorToast();
            return;
        }
        if (list.isEmpty()) {
            showNoUpdateToast();
        }

        // Feed type 1 selects the recommendation wording; the chosen string is formatted with the
        // item count, so 8 new items put 8 into the text.
        errorToastButton.setText(String.format(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(SettingsManager.getInstance().getFeedType() ==
                1 ?
                ZeusTransformUtils.mapRes(AdResources.StringRes.newsUpdateToastRecommendation,"string", "ttdp_news_update_toast_text_for_recommendation")
                : ZeusTransformUtils.mapRes(AdResources.StringRes.newsUpdateToast,"string", "ttdp_news_update_toast_text")), list.size()));
        errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimension(ZeusTransformUtils.mapRes(AdResources.DimenRes.newsUpdateToastWidth,"dimen", "ttdp_news_update_toast_width")), (int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimension(ZeusTransformUtils.mapRes(AdResources.DimenRes.newsToastHeight,"dimen", "ttdp_news_toast_height"))));
        errorToastButton.setTextColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateBackgroundColor()));
        setToastVisible(true);
    }

    private void showNoUpdateToast() {
        // Uses the update colors but its own width resource.
        errorToastButton.setText(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(AdResources.StringRes.newsNoUpdateToastText,"string", "ttdp_news_no_update_toast_text")));
        errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimension(ZeusTransformUtils.mapRes(AdResources.DimenRes.newsNoUpdateToastWidth,"dimen", "ttdp_news_no_update_toast_width")), (int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimension(ZeusTransformUtils.mapRes(AdResources.DimenRes.newsToastHeight,"dimen", "ttdp_news_toast_height"))));
        errorToastButton.setTextColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(AdRuleSettings.getInstance().getUpdateBackgroundColor()));
        setToastVisible(true);
    }

    private void updateEmptyView() {
        // Skipped until the adapter exists, and once the host activity is gone or finishing.
        if (newsAdapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        // An empty list while online shows the no-data text with the retry button. Any other
        // state, whether items are present or the device is offline, shows the no-network tip
        // without a button.
        if (newsAdapter.getItemCount() == 0 && NetworkUtils.isActive(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"))) {
            errorView.setTipText(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(AdResources.StringRes.newsNoData,"string", "ttdp_news_no_data")));
            errorView.setButtonVisible(true);
        } else {
            errorView.setTipText(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(AdResources.StringRes.newsNoNetworkTip,"string", "ttdp_news_no_network_tip")));
            errorView.setButtonVisible(false);
        }
    }

    /**
     * Reacts to full changes, inserts and removals; moves and per-item changes leave the empty
     * view as it is.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    private void delayStopRefresh() {
        // Hides the toast after a delay of 1500, counted from when this is queued rather than from
        // when the toast appeared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void setToastVisible(boolean visible) {
        // With params present and refresh animation off, the toast is always hidden; with null
        // params or animation on, visible decides.
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        } else {
            errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Ignored when the host activity is gone or finishing. Unlike retry, it refreshes without
        // checking the network.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((NewsPresenter) ZeusTransformUtils.preCheckCast(presenter, NewsPresenter.class, "com.byted.dpsdklivesp")).refreshData(category, fragmentType);
    }

    @Override
    public void scrollToTop() {
        // The layout manager is null until initViews has run.
        if (layoutManager == null) {
            return;
        }
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            // Frees the ads owned by this fragment's params; onDestroyView does not do this, so ad
            // resources outlive a view rebuild.
            AdManager.getInstance().release(params.hashCode());
        }
    }

    private final EventListener filterEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // Events that arrive while the fragment is not attached are dropped.
            if (!isAdded()) {
                return;
            }
            if (ZeusTransformUtils.instanceOf(event, ItemUpdateEvent.class)) {
                ItemUpdateEvent updateEvent = (ItemUpdateEvent) ZeusTransformUtils.preCheckCast(event, ItemUpdateEvent.class, "com.byted.dpsdklivesp");
                if (newsAdapter != null) {
                    // Update and remove events carry both the item and its position, and both are
                    // passed to the adapter.
                    newsAdapter.updateItem(updateEvent.getItem(), updateEvent.getPosition());
                }
            } else if (ZeusTransformUtils.instanceOf(event, ItemRemoveEvent.class)) {
                ItemRemoveEvent removeEvent = (ItemRemoveEvent) ZeusTransformUtils.preCheckCast(event, ItemRemoveEvent.class, "com.byted.dpsdklivesp");
                if (newsAdapter != null) {
                    newsAdapter.removeItemAt(removeEvent.getItem(), removeEvent.getPosition());
                }
            } else if (ZeusTransformUtils.instanceOf(event, PageActionEvent.class)) {
                PageActionEvent actionEvent = (PageActionEvent) ZeusTransformUtils.preCheckCast(event, PageActionEvent.class, "com.byted.dpsdklivesp");
                // 未配置插屏广告时不处理
                if (actionEvent.getTarget() != null && interstitialAdParams != null && actionEvent.getSceneId() == interstitialAdParams.getListenerKey()) {

                    boolean available = true;
                    // Type 2 asks isFragmentVisible and type 1 asks filterChecker. With neither, the
                    // ad is shown.
                    if (fragmentType == 2) {
                        available = isFragmentVisible();
                    } else if (filterChecker != null) {
                        available = filterChecker.check();
                    }

                    // Only an AdModel target is shown or marked handled. In either case the target
                    // is then cleared, so later checks of getTarget() see null and do not act on
                    // it again. Any other target type is left in place.
                    if (ZeusTransformUtils.instanceOf(actionEvent.getTarget(), AdModel.class)) {
                        if (available) {
                            (
                                    (AdModel) ZeusTransformUtils.preCheckCast(actionEvent.getTarget(), AdModel.class, "com.byted.dpsdklivesp")
                            ).show(getHostActivity());
                        } else {
                            actionEvent.markHandled();
                        }
                        actionEvent.setTarget(null);
                    }
                }
            }
        }
    };
}
