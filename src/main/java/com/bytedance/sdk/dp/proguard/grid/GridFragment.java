/*
 * Shows a two-column feed of video items that can be pulled to refresh and loads more near the
 * bottom, and opens the draw player when a card is tapped. A GridPresenter loads the data and
 * hands it back through onDataLoaded, which fills the GridAdGroup adapter and switches between the
 * list, the progress bar and the error view. Before any loading, onCreate must resolve the
 * category and build the shared AdSlot, because the presenter and the adapter both read them.
 * Lifecycle callbacks register and remove the network, event-bus and impression listeners, time
 * each start-to-stop span for analytics, and free the ads on destroy.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.NetworkChangeListener;
import com.bytedance.sdk.dp.host.act.NetworkChangeReceiver;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.BottomScrollListener;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.adapter2.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.event.CategoryUpdateEvent;
import com.bytedance.sdk.dp.proguard.event.ItemReplaceEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.report.ImpressionTracker;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the grid view the presenter calls back into and as the listener for messages from
 * its own main-thread WeakHandler.
 */
public class GridFragment extends BaseFragment implements GridContract.GridView, WeakHandler.MessageListener {

    /**
     * Holds the host's settings; most methods dereference it without a null check, so it must be
     * set through setGridParams before onCreate.
     */
    private DPWidgetGridParams gridParams;
    private String category;

    private DPRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private DPErrorView errorView;
    private RecyclerView recyclerView;
    private GridAdGroup adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Records page show and hide and scroll-idle moments for the scene; it is created once in
     * onCreate and kept across view rebuilds.
     */
    private BannerStats feedAdManager;
    private AdSlot adRequest;
    /**
     * Holds the elapsedRealtime set in onStart, or -1 when no span is open; onStop logs a duration
     * only while this is positive.
     */
    private long resumeTime = -1;

    /**
     * Reports each card that stays exposed for at least the delay set in initViews; it runs only
     * between onVisible and onInvisible.
     */
    private final ImpressionTracker impressionTracker = new ImpressionTracker();

    /**
     * The card last opened and its view holder, kept so that a later LikeEvent for the same group
     * id can refresh the like count on that exact card.
     */
    private FeedItem selectedItem;
    private ItemViewHolder selectedCardHolder;
    /**
     * Runs on the main looper and delivers messages to handleMsg; message 100 is the delayed
     * network-error toast.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Handles a card's dislike action: a null view removes the card at once, and any other view
     * first asks the user through the dislike popup.
     */
    private GridAdGroup.OnItemClickListener itemClickListener = new GridAdGroup.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, FeedItem item) {
            if (view == null) {
                adapter.removeItem(position);
                return;
            }
            // The removal, the dislike report (count 1, source "list") and the toast happen only
            // if the user confirms in the popup.
            DislikeManager.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.DislikeCallback() {
                @Override
                public void call() {
                    adapter.removeItem(position);
                    EventReporter.reportDislike(category, gridParams.mScene, null, item, 1, 0, "list");
                    ToastUtils.show(getHostActivity(), ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp")
                            .getString(ZeusTransformUtils.mapRes(R.string.ttdp_dislike_toast, "string", "ttdp_dislike_toast")));
                }
            });
        }
    };

    /**
     * Handles two kinds of bus events: like changes for the opened card, and replacement of a card
     * after it has been viewed in the player.
     */
    private EventListener likeListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, LikeEvent.class)){
                LikeEvent likeEvent = (LikeEvent) ZeusTransformUtils.preCheckCast(event, LikeEvent.class, "com.byted.dpsdklivesp");
                // The label is rewritten only when the event's group id matches the opened card.
                // The count comes from selectedItem, not from the event, and is formatted with the
                // second argument 2 plus a fixed suffix.
                if (selectedItem != null && selectedCardHolder != null) {
                    if (likeEvent.getGroupId() == selectedItem.getGroupId()) {
                        selectedCardHolder.setText(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_like, "id", "ttdp_grid_item_like"),
                                NumberFormatUtils.format(selectedItem.getLikeCount(), 2)
                                        + "赞");
                    }
                }
            } else if (ZeusTransformUtils.instanceOf(event, ItemReplaceEvent.class)){
                // The event carries the card to drop and an optional replacement; with no card to
                // drop, nothing changes.
                FeedItem item = ((ItemReplaceEvent) ZeusTransformUtils.preCheckCast(event, ItemReplaceEvent.class, "com.byted.dpsdklivesp")).getItem();
                FeedItem lastSelectedItem = ((ItemReplaceEvent) ZeusTransformUtils.preCheckCast(event, ItemReplaceEvent.class, "com.byted.dpsdklivesp")).getReplacement();
                if (item == null) return;
                if (adapter != null) {
                    int remainPos = -1;
                    List<Object> data = adapter.getItems();
                    // Only the first FeedItem whose group id matches is handled, then the loop
                    // breaks, so duplicates further down stay in place.
                    for (int i = 0; i < data.size(); i++) {
                        Object o = data.get(i);
                        if (ZeusTransformUtils.instanceOf(o, FeedItem.class)) {
                            if (item.getGroupId() == ((FeedItem) ZeusTransformUtils.preCheckCast(o, FeedItem.class, "com.byted.dpsdklivesp")).getGroupId()) {
                                remainPos = i;
                                // Style 2 removes the entry straight from the adapter's list so
                                // the replacement can go into the same slot. Other styles go
                                // through removeItem and get no replacement. Example in style 2:
                                // items [A, B, C], event for B with replacement D, result [A, D,
                                // C].
                                if (gridParams.mCardStyle == 2) {
                                    adapter.getItems().remove(i);
                                    adapter.notifyItemRemoved(i);
                                } else {
                                    adapter.removeItem(i);
                                }
                                break;
                            }
                        }
                    }
                    // The insert needs a match (remainPos not -1), a non-null replacement and
                    // style 2; in any other case the card is only removed.
                    if (remainPos >= 0 && lastSelectedItem != null && gridParams.mCardStyle == 2) {
                        adapter.insert(remainPos, lastSelectedItem);
                    }
                    // Runs whenever an adapter exists, even when nothing matched, so the whole
                    // list is rebound.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Only range-change notifications are watched; inserts and removals do not update the progress
     * bar here.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }
            // The progress bar shows while the adapter holds no items and hides once it holds at
            // least one.
            if (adapter.getItemCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Reacts to connectivity changes from NetworkChangeReceiver while started, and is also called
     * directly from onResume with the current type for both arguments.
     */
    private final NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int oldNetworkType, int currNetworkType) {
            // When offline, the network-error toast is scheduled for two seconds later rather than
            // shown at once, and the method returns before any reload.
            if (!NetworkUtils.isActive(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"))) {
                // With a known previous network type the error view stays hidden; only when the
                // old type is none does the full error view replace the list.
                if (oldNetworkType != NetworkUtils.TYPE_NONE) {
                    errorView.show(false);
                } else {
                    errorView.show(true);
                }
                // message 100 shows the network error toast
                handler.sendEmptyMessageDelayed(100, 2_000);
                return;
            }

            // Back online, the pending toast is cancelled, so a connection lost for less than two
            // seconds shows no toast at all.
            handler.removeMessages(100);
            errorView.show(false);
            // Any active type other than wifi gets the no-wifi tip; onResume passes the same type for
            // both arguments, so the tip also shows on every resume over such a network.
            if (currNetworkType != NetworkUtils.TYPE_WIFI) {
                ToastUtils.show(getHostActivity(),
                        ZeusTransformUtils.getResources(GridFragment.this, "com.byted.dpsdklivesp")
                                .getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_no_wifi_tip, "string", "ttdp_str_no_wifi_tip")));
            }

            // Reloads only when the type really changed and the list is still empty. Calls from
            // onResume pass equal types and never reach this branch, and the inner check re-reads
            // connectivity just before loading.
            if (oldNetworkType != currNetworkType && adapter != null && adapter.getItemCount() <= 0) {
                if (NetworkUtils.isActive(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"))) {
                    ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(false);
                }
            }
        }
    };

    /**
     * Supplies the presenter the base fragment attaches; each call builds a new one from
     * createPresenter.
     */
    public HostContracts.AttachCallback getAttachCallback() {
        return createPresenter();
    }

    public void setGridParams(DPWidgetGridParams gridParams) {
        this.gridParams = gridParams;
    }

    /**
     * Copies the current params, category and ad slot into a new presenter. Fields not set yet are
     * passed as they are, and onResume and applyCategory push the current values again later.
     */
    public GridPresenter createPresenter() {
        GridPresenter present = new GridPresenter();
        present.setParams(gridParams, category);
        present.setAdSlot(adRequest);
        return present;
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_frag_grid, "layout", "ttdp_frag_grid");
    }

    /**
     * Order matters: the category must exist before the ad slot is built, because initAdRequest
     * puts it into the slot.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyCategory();
        initAdRequest();
        // Style 2 uses the scene name "video_double_feed" and every other style uses "nine_block";
        // both are passed to the stats helper.
        String scene = gridParams.mCardStyle == 2 ? "video_double_feed" : "nine_block";
        if (feedAdManager == null) {
            feedAdManager = new BannerStats(context, category, scene, null);
        }
    }

    /**
     * Works out the category from the scene and pushes it into whichever of ad slot, presenter and
     * adapter already exist. It runs in onCreate and again on every CategoryUpdateEvent.
     */
    private void applyCategory() {
        String scene = gridParams == null ? "" : gridParams.mScene;
        category = ItemFilters.findFirstLabel(scene);
        // When the scene gives no label (null params, empty scene, or no match), the category
        // falls back to "hotsoon_video", so it is never empty after this method.
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video";
        }
        if (adRequest != null) {
            adRequest.setCategory(category);
        }
        if (presenter != null) {
            ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).setParams(gridParams, category);
            ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).setAdSlot(adRequest);
        }
        if (adapter != null) {
            adapter.bindData(gridParams, category, adRequest);
        }
    }

    private void initAdRequest() {
        String codeId = gridParams == null ? "" : gridParams.mGridAdCodeId;
        // The params' hash code tags the slot as owned by this grid; destroy later releases ads
        // with that same hash.
        int hashcode = gridParams == null ? 0 : gridParams.hashCode();
        // The ad width in dp is half the screen width. For example, if px2dp turns the 540 px half
        // of a 1080 px screen into 180 dp, then w starts at 180.
        int w = ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2.0F);
        int h = 0;
        // For staggered cards the width drops by 22 dp and the height is about 1.615 times the
        // width. From w = 180: w = 158 and h = (int)(158 × 1.6149733) = 255. Other styles keep h =
        // 0.
        if (gridParams != null && gridParams.mCardStyle == 2) {
            w -= 22;
            // staggered cards are taller than wide
            h = (int) (w * 1.6149733F);
        }
        String scene = gridParams == null ? "" : gridParams.mScene;
        // Luck support is on only when the luck view is not disabled and a global luck callback is
        // set.
        adRequest = AdSlot.obtain(scene).setCodeId(codeId).setExtra(null).setOwnerHash(hashcode).setCategory(category).setWidth(w).
                setLuckEnabled(gridParams.mDisableLuckView ? false : (LuckInfo.sCallback != null)).
                setHeight(h);
        // The slot is loaded right away and queued for preload, so ads can be ready before the
        // list first binds.
        AdManager.getInstance().loadAd(2, adRequest, gridParams == null ? null : gridParams.mAdListener);
        AdManager.getInstance().preload(adRequest, 0);
    }

    @Override
    public void initViews(View root) {
        // The luck view is added only when the host has not disabled it, matching the flag already
        // put on the ad slot.
        if (!gridParams.mDisableLuckView) {
            addLuckView(LuckInfo.createLuckView(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"), DPLuck.SCENE_GRID));
        }

        refreshLayout = (DPRefreshLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_grid_refresh, "id", "ttdp_grid_refresh")), DPRefreshLayout.class, "com.byted.dpsdklivesp");
        refreshLayout.setIsCanSecondFloor(false);
        // Refreshing can be turned off entirely; the header sizes, view and listener are only set
        // up when it is on.
        refreshLayout.setRefreshEnable(gridParams.mEnableRefresh);
        if (gridParams.mEnableRefresh) {
            refreshLayout.setRefreshHeight(ScreenUtils.dp2px(50));
            refreshLayout.setPullToRefreshHeight(ScreenUtils.dp2px(55));
            refreshLayout.setRefreshOffset(ScreenUtils.dp2px(22));
            refreshLayout.setRefreshView(new DPDmtRefreshView(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp")));
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Offline pulls stop both the refresh and the loading indicators at once, so
                    // the header does not stay stuck waiting for a result that will never come.
                    if (!NetworkUtils.isActive(InnerManager.getContext())) {
                        ToastUtils.show(getHostActivity(),
                                ZeusTransformUtils.getResources(GridFragment.this, "com.byted.dpsdklivesp")
                                        .getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_refresh_error_retry, "string", "ttdp_str_refresh_error_retry")));
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        return;
                    }
                    ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(false);
                    GridLogger.getInstance().reportCategoryRefresh(gridParams, category);
                }
            });
        }
        // Load-more through the refresh layout is wired in every case, even when pull to refresh
        // is off; it passes false to loadMore, while the bottom-scroll path passes true.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).loadMore(false);
            }
        });

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ZeusTransformUtils.preCheckCast(refreshLayout.getLayoutParams(), FrameLayout.LayoutParams.class, "com.byted.dpsdklivesp");
        // Style 2 gets 10 dp side margins around the list and other styles get none; the layout
        // params must be a FrameLayout type or the cast fails.
        if (gridParams.mCardStyle == 2) {
            flp.leftMargin = ScreenUtils.dp2px(10);
            flp.rightMargin = ScreenUtils.dp2px(10);
        } else {
            flp.leftMargin = ScreenUtils.dp2px(0);
            flp.rightMargin = ScreenUtils.dp2px(0);
        }

        refreshLayout.setLayoutParams(flp);

        progressBar = (ProgressBar) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_grid_progress, "id", "ttdp_grid_progress")), ProgressBar.class, "com.byted.dpsdklivesp");
        errorView = (DPErrorView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_grid_error_view, "id", "ttdp_grid_error_view")), DPErrorView.class, "com.byted.dpsdklivesp");
        // A retry hides the error view and reloads only while connected; otherwise it keeps the
        // error view and shows a no-network tip.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(InnerManager.getContext())) {
                    errorView.show(false);
                    ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(false);
                } else {
                    ToastUtils.show(getHostActivity(),
                            ZeusTransformUtils.getResources(GridFragment.this, "com.byted.dpsdklivesp")
                                    .getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_no_network_tip, "string", "ttdp_str_no_network_tip")));
                }
            }
        });
        recyclerView = (RecyclerView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_grid_recycler_view, "id", "ttdp_grid_recycler_view")), RecyclerView.class, "com.byted.dpsdklivesp");
        // The adapter shares the fragment's ad slot and category; applyCategory later rebinds them
        // through bindData when the category changes.
        adapter = new GridAdGroup(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"), itemClickListener, gridParams, recyclerView, adRequest, category);
        recyclerView.setAdapter(adapter);

        // Style 2 uses a two-span vertical staggered layout and the other styles use a two-column
        // uniform grid with divider lines.
        if (gridParams.mCardStyle == 2) {
            StaggeredGridLayoutManager stag = (StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp");
            // With gap handling off, the layout does not move items between spans by itself.
            // Instead, span assignments are cleared on scroll-state changes and in onStart.
            stag.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            layoutManager = stag;
            // A zero move duration makes items jump straight to their new spans instead of
            // animating across, for example after a card is replaced.
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator != null){
                animator.setMoveDuration(0);
            }
        } else {
            // Only the uniform grid gets GridDividerDecoration; staggered cards rely on the
            // margins set above.
            layoutManager = new GridLayoutManager(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"), 2);
            recyclerView.addItemDecoration(new GridDividerDecoration(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp")));
        }
        recyclerView.setLayoutManager(layoutManager);
        // Reaching the bottom asks for more with true, scroll idle feeds the stats helper, and
        // each scroll-state change clears staggered span assignments.
        recyclerView.addOnScrollListener(new BottomScrollListener() {
            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();
                ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).loadMore(true);
            }

            @Override
            public void onScrollIdle() {
                super.onScrollIdle();
                if (feedAdManager != null) {
                    feedAdManager.onScrollIdle(gridParams.mScene);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
                    ((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))
                            .invalidateSpanAssignments();
                }
            }

            @Override
            public int getLoadThreshold() {
                // The value 4 is handed to BottomScrollListener, which decides how it sets when
                // onBottomScrolled fires.
                return 4;
            }
        });

        adapter.setItemEventListener(new MultiTypeAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View view, Object data, ItemViewHolder holder, int position) {
                // Taps on anything other than a FeedItem, such as ad entries, are ignored here.
                if (!ZeusTransformUtils.instanceOf(data, FeedItem.class)) return;
                FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class, "com.byted.dpsdklivesp");
                LG.d("DPGridFragment", "click grid item, start author detail page");
                // Style 2 opens the draw player through openFromDrawTab, other styles through openWithAdParams, with the same
                // arguments.
                if (gridParams.mCardStyle == 2) {
                    DPDrawPlayActivity.openFromDrawTab(item, gridParams.mDrawAdCodeId, gridParams.mDrawNativeAdCodeId, gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding, gridParams.mDisableLuckView);
                } else {
                    DPDrawPlayActivity.openWithAdParams(item, gridParams.mDrawAdCodeId, gridParams.mDrawNativeAdCodeId, gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding, gridParams.mDisableLuckView);
                }
                // Remembering the card here lets the like listener update its count when the
                // player reports a like.
                bindSelectedItem(item, holder);

                // Both the host grid listener and the luck grid listener get the same map holding
                // only the group id. The luck listener is skipped when the luck view is disabled.
                Map map = new HashMap();
                map.put("group_id", item.getGroupId());
                if (gridParams != null && gridParams.mListener != null) {
                    gridParams.mListener.onDPGridItemClick(map);
                }
                if (LuckInfo.sGridListener != null&&(gridParams ==null||gridParams.mDisableLuckView==false))LuckInfo.sGridListener.onDPGridItemClick(map);
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });
        // Paired with the unregister in onDestroyView; each initViews adds the observer once to
        // the new adapter.
        adapter.registerAdapterDataObserver(adapterObserver);
        // A card counts as shown only after it has stayed on screen for 1000 ms. Each report
        // includes the visible duration, the max duration and the scene.
        impressionTracker.setExposureDelay(1000);
        impressionTracker.track(recyclerView, new ImpressionTracker.ExposureListener() {
            @Override
            public void onExposed(FeedItem item, long duration, long maxDuration) {
                GridLogger.getInstance().reportClientShow(
                        category,
                        item,
                        duration,
                        maxDuration,
                        gridParams == null ? "" : gridParams.mScene
                );
            }
        });
    }

    /**
     * Each call registers likeListener with the bus again; the only unregister is in
     * onDestroyView.
     */
    private void bindSelectedItem(FeedItem item, ItemViewHolder holder) {
        selectedItem = item;
        selectedCardHolder = holder;
        EventBus.getInstance().register(likeListener);
    }

    /**
     * On every resume the category listener is re-registered, the presenter gets fresh params, the
     * network state is checked once, and a full non-pull reload is requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(eventListener);
        if (presenter != null) {
            ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).setParams(gridParams, category);
            ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).setAdSlot(adRequest);
        }

        int networkType = NetworkUtils.getNetworkType(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"));
        // Passing the same type twice runs the offline and no-wifi tip logic without triggering
        // the reload branch.
        networkListener.onNetworkChanged(networkType, networkType);

        ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Impression tracking runs only while the fragment is visible, and the host's client-show
     * callback is called with null on each transition to visible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        impressionTracker.start();
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPClientShow(null);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        impressionTracker.stop();
    }

    /**
     * Starts listening for network changes, reports the page show, and reloads only if connected
     * and the list is empty.
     */
    @Override
    public void onStart() {
        super.onStart();
        NetworkChangeReceiver.addListener(networkListener);
        if (feedAdManager != null) {
            feedAdManager.onPageShow(gridParams.mScene);
        }
        // All three checks must hold: connected, an adapter that exists but is empty, and an
        // attached presenter.
        if (NetworkUtils.isActive(ZeusTransformUtils.getContext(GridFragment.this, "com.byted.dpsdklivesp"))) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                if (presenter != null) {
                    ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(false);
                }
            }
        }
        if (category != null) {
            if (gridParams != null) {
                EventReporter.reportCategoryClick(category, null, gridParams.mScene, "click_category", "", "others", null);
            }
        }

        // Clearing span assignments when the page comes back makes the staggered grid re-measure
        // spans that may have changed while it was stopped.
        if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
            ((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))
                    .invalidateSpanAssignments();
        }
        // Opens the timed span that onStop closes; without params, no span is opened.
        if(gridParams !=null){
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Closes what onStart opened: the network listener, the page-show state in the stats helper,
     * and the timed span.
     */
    @Override
    public void onStop() {
        super.onStop();
        NetworkChangeReceiver.removeListener(networkListener);

        if (feedAdManager != null) {
            feedAdManager.onPageHide();
        }

        // Logs the time since onStart, labelled "grid" for style 1 and "video_double_feed"
        // otherwise. For example, start at 10,000 ms and stop at 25,000 ms log 15,000 ms.
        // Resetting to -1 stops the same span from being logged twice.
        if(gridParams !=null && category!=null && resumeTime >0){
            long current = SystemClock.elapsedRealtime();
            AnalyticsLogger.logDuration(
                    category,
                    gridParams.mCardStyle == 1 ? "grid" : "video_double_feed",
                    gridParams.mScene,
                    current - resumeTime,
                    null
            );
            resumeTime = -1;
        }
    }

    /**
     * Called by the presenter with a result code, whether this was a pull (replace) or not
     * (append), and whether the data came from cache.
     */
    @Override
    public void onDataLoaded(int code, boolean pull, boolean cache, List feeds) {
        List<Object> data = (List) ZeusTransformUtils.wrapperContextForParams(feeds, List.class, "com.byted.dpsdklivesp");
        // Codes -4 and -1 give a network-error toast, but only for fresh data; cached results stay
        // silent.
        if (code == -4 || code == -1) {
            if (!cache) {
                ToastUtils.show(getHostActivity(),
                        ZeusTransformUtils.getResources(GridFragment.this, "com.byted.dpsdklivesp")
                                .getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_network_error_retry, "string", "ttdp_str_network_error_retry")));
            }
        }
        if (pull) {
            if (gridParams != null && gridParams.mListener != null) {
                try {
                    gridParams.mListener.onDPRefreshFinish();
                    LG.d("DPGridFragment", "onDPRefreshFinish");
                } catch (Throwable throwable) {
                    LG.e("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", throwable);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // An empty or null result leaves the current items untouched, even for a pull, so a failed
        // refresh does not wipe the list.
        if (data != null && !data.isEmpty()) {
            if (pull) {
                adapter.clearItems();
            }
            adapter.addItems(data);
            if (pull) {
                recyclerView.scrollToPosition(0);
            }
        }
        // The error view follows the final item count, not the result code. An empty list shows
        // the error view and hides the progress bar, and any items hide the error view.
        if (adapter != null) {
            boolean emptyData = adapter.getItemCount() <= 0;
            errorView.show(emptyData);
            if (emptyData) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A no-op once the host activity is gone or finishing; otherwise a normal non-pull reload.
     */
    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) return;
        ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(false);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Shows the back tip and reloads with true, unlike the other reload paths here, which pass
     * false.
     */
    @Override
    public void backRefresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing() || presenter == null) return;
        ToastUtils.show(getHostActivity(),
                ZeusTransformUtils.getResources(GridFragment.this, "com.byted.dpsdklivesp")
                        .getString(ZeusTransformUtils.mapRes(R.string.ttdp_back_tip, "string", "ttdp_back_tip")));
        ((GridPresenter) ZeusTransformUtils.preCheckCast(presenter, GridPresenter.class, "com.byted.dpsdklivesp")).refreshData(true);
    }

    /**
     * Undoes the registrations tied to the view: both bus listeners, the network listener (also
     * removed in onStop), and the adapter observer. It also reports page hide again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(eventListener);
        NetworkChangeReceiver.removeListener(networkListener);
        EventBus.getInstance().unregister(likeListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (feedAdManager != null) {
            feedAdManager.onPageHide();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (gridParams != null) {

            // Uses the same params hash given as owner hash in initAdRequest, so only this grid's
            // loaded ads are released.
            AdManager.getInstance().release(gridParams.hashCode());
        }
    }

    /**
     * Re-runs applyCategory on each CategoryUpdateEvent, so the ad slot, presenter and adapter all
     * get the new category. It is registered in onResume and unregistered in onDestroyView.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, CategoryUpdateEvent.class)) {
                applyCategory();
            }
        }
    };

    /**
     * Only message 100, sent two seconds after losing the network, is handled. It shows the
     * network-error toast with the network-error toast type.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 100) {
            ToastUtils.show(getHostActivity(),
                    ZeusTransformUtils.getResources(GridFragment.this, "com.byted.dpsdklivesp")
                            .getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_network_error, "string", "ttdp_str_network_error")),
                    DPToastType.NETWORK_ERROR);
        }
    }
}
