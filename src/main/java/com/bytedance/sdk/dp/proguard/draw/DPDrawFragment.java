package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.holder.BaseHolder;
import com.bytedance.sdk.dp.host.vod.DPVodManager;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.drawad.DrawBoxFragment;
import com.bytedance.sdk.dp.proguard.drawad.FragmentParamsBuilder;
import com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent;
import com.bytedance.sdk.dp.proguard.event.ScrollLockEvent;
import com.bytedance.sdk.dp.proguard.event.VideoSwitchEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One draw feed: full-screen video pages that snap one at a time. The items come from the
 * request handed in (DPDrawPlayActivity), the preloaded first page, or the feed server; more are
 * loaded when the page in view is one of the last two. The page in view gets onShow (it plays),
 * the page that leaves it onStopped; onResume and onPause follow this page's visibility.
 */
public class DPDrawFragment extends BaseFragment implements DrawCallbacks.DrawHostListener {

    /**
     * The feed category of the draw pages.
     */
    static final String CATEGORY = "hotsoon_video_detail_draw";

    /**
     * The size of the screen the draw pages last laid out on.
     */
    public static int screenWidth;
    public static int screenHeight;

    private DPWidgetDrawParams drawParams;
    private int feedMode = 0;
    private String scene;
    /**
     * 1 on the follow feed, 0 elsewhere; with feedMode it gives the feed's category.
     */
    private int channelCategory;
    private String category = CATEGORY;
    private Map<String, Object> extra;
    private DrawFeedRequest request;
    private DrawBoxFragment.TabSourceProvider tabSourceProvider;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private DPErrorView errorView;
    private DrawAdapter adapter;
    private final List<BaseHolder> holders = new ArrayList<>();

    private AdSlot drawAdSlot;
    private AdSlot overlayAdSlot;
    private AdSlot playerAdSlot;
    private AdSlot coverAdSlot;

    private int currentPosition = -1;
    private boolean currentShown = false;
    private boolean loading = false;
    private boolean hasMore = true;
    private boolean scrollLocked = false;
    private boolean redPoint = false;

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setParams(FragmentParamsBuilder params) {
        this.feedMode = params.feedMode;
        this.scene = params.categoryId;
        this.channelCategory = params.feedMode == 15 ? 1 : 0;
        this.category = AnalyticsLogger.getCategoryName(params.feedMode, channelCategory);
        this.extra = params.extra;
        this.request = params.request;
    }

    public void setTabSourceProvider(DrawBoxFragment.TabSourceProvider tabSourceProvider) {
        this.tabSourceProvider = tabSourceProvider;
    }

    /**
     * The bottom space in dp that the item pages keep free. Only the widget's feed (mode 0) and a
     * page opened with the host's own draw params (100) sit over the host's bar; the other
     * full-screen pages keep none. A negative offset counts as 0.
     */
    public static int resolveBottomOffset(int feedMode, int bottomOffset) {
        if (feedMode != 0 && feedMode != 100) {
            return 0;
        }
        return Math.max(bottomOffset, 0);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    public void initViews(View root) {
        Context context = InnerManager.getContext();
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        if (TextUtils.isEmpty(scene) && drawParams != null) {
            scene = drawParams.mScene;
        }
        initAdSlots();

        errorView = findView(R.id.ttdp_draw_error);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.show(false);
                fetch(true);
            }
        });
        recyclerView = findView(R.id.ttdp_draw_recycler);
        layoutManager = new LinearLayoutManager(root.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return !scrollLocked && super.canScrollVertically();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new DrawAdapter(holderFactory);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        selectPosition(layoutManager.getPosition(snapView));
                    }
                }
            }
        });
        // The page in view may be laid out after it was selected; it is shown once it is attached.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // During layout the list finds no holder by position yet: the attached view's is used.
                if (!currentShown && isFragmentVisible() && recyclerView.getChildAdapterPosition(view) == currentPosition) {
                    currentShown = true;
                    ((DrawAdapter.PageHolder) recyclerView.getChildViewHolder(view)).holder.onShow();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The page in view that leaves the window (a scroll over several pages) stops there.
                if (currentShown && recyclerView.getChildAdapterPosition(view) == currentPosition) {
                    currentShown = false;
                    ((DrawAdapter.PageHolder) recyclerView.getChildViewHolder(view)).holder.onStopped();
                }
            }
        });
    }

    private void initAdSlots() {
        String adCodeId = drawParams == null ? "" : drawParams.mAdCodeId;
        String nativeAdCodeId = drawParams == null ? "" : drawParams.mNativeAdCodeId;
        int ownerHash = drawParams == null ? 0 : drawParams.hashCode();
        // With a native code id the draw ads are native ones (type 4), else express ones (type 1).
        boolean nativeAd = !TextUtils.isEmpty(nativeAdCodeId);
        drawAdSlot = AdSlot.obtain(scene).setCodeId(nativeAd ? nativeAdCodeId : adCodeId).setExtra(extra)
                .setOwnerHash(ownerHash).setCategory(category)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())))
                .setHeight(ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext())));
        AdManager.getInstance().loadAd(nativeAd ? 4 : 1, drawAdSlot, drawParams == null ? null : drawParams.mAdListener);
        // The in-video ads take their code ids from the items.
        overlayAdSlot = AdSlot.obtain(scene).setExtra(extra).setOwnerHash(ownerHash).setCategory(category);
        playerAdSlot = AdSlot.obtain(scene).setExtra(extra).setOwnerHash(ownerHash).setCategory(category);
        coverAdSlot = AdSlot.obtain(scene).setExtra(extra).setOwnerHash(ownerHash).setCategory(category);
    }

    private final DrawAdapter.HolderFactory holderFactory = new DrawAdapter.HolderFactory() {
        @Override
        public BaseHolder createHolder(int viewType) {
            BaseHolder holder;
            if (viewType == DrawAdapter.TYPE_AD) {
                if (!TextUtils.isEmpty(drawParams.mNativeAdCodeId)) {
                    holder = new DrawAdNativeHolder2(feedMode, drawAdSlot, DPDrawFragment.this, drawParams);
                } else {
                    holder = new DrawAdHolder2(feedMode, drawAdSlot, DPDrawFragment.this, drawParams);
                }
            } else if (viewType == DrawAdapter.TYPE_LIVE) {
                holder = new DrawLiveHolder(feedMode, DPDrawFragment.this, drawParams, channelCategory, scene, category, extra);
            } else {
                int sceneType = request != null ? request.pageType : 0;
                holder = new DrawItemHolder(feedMode, sceneType, DPDrawFragment.this, drawParams, channelCategory,
                        scene, category, drawAdSlot, overlayAdSlot, extra, playerAdSlot, coverAdSlot);
            }
            holders.add(holder);
            return holder;
        }
    };

    @Override
    public void loadData() {
        if (request != null && request.hasItems()) {
            // The user profile opener (16) hands the tapped position in as profilePosition.
            setItems(request.items, request.type == 16 ? request.profilePosition : request.offset);
            return;
        }
        // A mix opened by its feed item (feedId, see fetch) is not the preloaded feed.
        if (feedMode == 0 && (request == null || request.feedId <= 0)) {
            List<FeedItem> preloaded = PreloadManager.getInstance().take();
            if (preloaded != null && !preloaded.isEmpty()) {
                setItems(preloaded, 0);
                return;
            }
        }
        fetch(false);
    }

    private void setItems(List<FeedItem> items, int position) {
        currentPosition = -1;
        currentShown = false;
        adapter.setItems(items);
        int target = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        layoutManager.scrollToPosition(target);
        selectPosition(target);
    }

    /**
     * Loads the feed: anew for a refresh, else the next page.
     */
    private void fetch(final boolean refresh) {
        if (loading || (!refresh && !hasMore)) {
            return;
        }
        loading = true;
        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPRequestStart(null);
        }
        final boolean first = refresh || adapter.getItemCount() == 0;
        RequestBuilder builder = RequestBuilder.create().setCategory(category).setScene(scene);
        builder.requestType = refresh ? "refresh" : (first ? "open" : "loadmore");
        builder.unionAdReq = AdManager.getInstance().getBiddingToken(drawAdSlot);
        // A page opened on an item asks for what follows that item.
        if (request != null && request.hasItems()) {
            builder.rootGid = request.items.get(0).getGroupId();
        } else if (request != null && request.feedId > 0) {
            // A mix opened by its feed item (openWithFeed, the author page): the mix in episode order.
            builder.isInnerFeed = true;
            builder.rootGid = request.feedId;
            builder.innerOffset = adapter.getItemCount();
        }
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                hasMore = response.hasMore();
                List<FeedItem> items = response.getItems();
                notifyRequestSuccess(response.getRequestId(), items);
                if (adapter == null) {
                    return;
                }
                if (first) {
                    setItems(items, 0);
                } else {
                    adapter.addItems(items);
                }
                errorView.show(adapter.getItemCount() == 0);
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                loading = false;
                LG.d("DPDrawFragment", "feed error: " + code + ", " + message);
                if (drawParams != null && drawParams.mListener != null) {
                    drawParams.mListener.onDPRequestFail(code, message, null);
                }
                if (adapter != null && adapter.getItemCount() == 0) {
                    errorView.show(true);
                }
            }
        }, builder, extra);
    }

    private void notifyRequestSuccess(String requestId, List<FeedItem> items) {
        if (drawParams == null || drawParams.mListener == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (items != null) {
            for (FeedItem item : items) {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", requestId);
                map.put("group_id", item.getGroupId());
                map.put("title", item.getTitle());
                map.put("video_duration", item.getVideoDuration());
                map.put("video_size", item.getVideoSize());
                map.put("category", item.getCategory());
                if (item.getAuthor() != null) {
                    map.put("author_name", item.getAuthor().getName());
                }
                map.put("content_type", item.getContentType());
                map.put("is_stick", item.isStick());
                map.put("cover_list", item.getCoverList());
                list.add(map);
            }
        }
        drawParams.mListener.onDPRequestSuccess(list);
    }

    private void selectPosition(int position) {
        if (position == currentPosition || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        BaseHolder old = getHolder(currentPosition);
        if (old != null && currentShown) {
            old.onStopped();
        }
        currentPosition = position;
        currentShown = false;
        showCurrent();
        new VideoSwitchEvent(adapter.getItem(position)).send();
        // The box updates its buttons for the page's item. Position -1: the item stands in no list
        // that the other handlers of the event (the news list) hold.
        new ItemUpdateEvent(adapter.getItem(position), -1).send();
        if (position >= adapter.getItemCount() - 2) {
            fetch(false);
        }
    }

    /**
     * Shows the page in view, once it is laid out and this page is visible.
     */
    private void showCurrent() {
        if (!isFragmentVisible()) {
            return;
        }
        BaseHolder holder = getHolder(currentPosition);
        if (holder != null) {
            currentShown = true;
            holder.onShow();
        }
    }

    private BaseHolder getHolder(int position) {
        if (recyclerView == null || position < 0) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DrawAdapter.PageHolder) {
            return ((DrawAdapter.PageHolder) viewHolder).holder;
        }
        return null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!currentShown) {
            showCurrent();
        } else {
            BaseHolder holder = getHolder(currentPosition);
            if (holder != null) {
                holder.onResume();
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        pause();
    }

    /**
     * Pauses the page in view (the box calls this when its tab is left).
     */
    public void pause() {
        BaseHolder holder = getHolder(currentPosition);
        if (holder != null && currentShown) {
            holder.onPause();
        }
    }

    /**
     * The box calls this when the follow tab is entered while it shows new content: loads it.
     */
    public void resume() {
        redPoint = false;
        refresh();
    }

    public void setRedPoint(boolean show) {
        redPoint = show;
    }

    /**
     * The item in view, or null.
     */
    public Object getData() {
        return adapter == null ? null : adapter.getItem(currentPosition);
    }

    public void onSearchClick() {
        BaseHolder holder = getHolder(currentPosition);
        if (holder != null) {
            holder.onSearchWordsClick();
        }
    }

    public void onLiveClick() {
        BaseHolder holder = getHolder(currentPosition);
        if (holder != null) {
            holder.onLiveIconClick();
        }
    }

    @Override
    public void refresh() {
        hasMore = true;
        fetch(true);
    }

    @Override
    public void backRefresh() {
        refresh();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null && adapter.getItemCount() > 0) {
            layoutManager.scrollToPosition(0);
            selectPosition(0);
        }
    }

    /**
     * A back press first closes the comment panel when it is open.
     */
    @Override
    public boolean canBackPress() {
        if (isSupportFragment() && getChildFragmentManager() != null) {
            Fragment comment = getChildFragmentManager().findFragmentByTag(COMMENT_TAG);
            if (comment != null) {
                getChildFragmentManager().beginTransaction().remove(comment).commitAllowingStateLoss();
                return false;
            }
        }
        return true;
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void release() {
        super.release();
        for (BaseHolder holder : holders) {
            holder.release();
        }
        holders.clear();
        // The ad slots are owned by the draw params' hash; this drops their listener and loaders.
        if (drawAdSlot != null) {
            AdManager.getInstance().release(drawAdSlot.getListenerKey());
        }
    }

    // ---- DrawCallbacks.DrawHostListener ----

    private static final String COMMENT_TAG = "dp_draw_comment_tag";

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getFollowTipPosition() {
        // The follow feed shows its "no more" tip on its last item once nothing more comes.
        if (feedMode == 15 && !hasMore && adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    @Override
    public Context getHostContext() {
        return getHostActivity();
    }

    @Override
    public DrawCallbacks.ItemListener getItemListener() {
        return null;
    }

    @Override
    public DrawCallbacks.VideoCallback getVideoCallback() {
        return null;
    }

    @Override
    public String getVideoSource(FeedItem item) {
        return DPVodManager.getCacheSize(item) > 0 ? "cache_video" : "online_video";
    }

    @Override
    public String getCacheKey() {
        FeedItem item = adapter == null ? null : adapter.getItem(currentPosition);
        return item == null ? null : item.getVideoId();
    }

    @Override
    public long getCacheSize() {
        return DPVodManager.getCacheSize(adapter == null ? null : adapter.getItem(currentPosition));
    }

    @Override
    public void onItemShown(FeedItem item) {
        LG.d("DPDrawFragment", "item shown: " + (item == null ? null : item.getGroupId()));
    }

    @Override
    public void onVideoStart() {
        LG.d("DPDrawFragment", "video start at " + currentPosition);
    }

    @Override
    public void onVideoComplete(boolean isAd) {
        LG.d("DPDrawFragment", "video complete at " + currentPosition + ", ad = " + isAd);
    }

    @Override
    public void onVideoModelUpdate(VideoModel2 model) {
        LG.d("DPDrawFragment", "video model updated: " + (model == null ? null : model.getVideoId()));
    }

    @Override
    public void onCommentClick(View view, FeedItem item) {
        if (!isSupportFragment() || getChildFragmentManager() == null || item == null) {
            return;
        }
        DrawCommentFragment2 comment = DrawCommentFragment2.newInstance(true, item.getCommentCount(), null,
                item.getGroupId(), category, extra)
                .setFeedItem(item)
                .setScene(scene)
                .setChannel(category)
                .setPosition(feedMode)
                .setIndex(currentPosition)
                .setDrawParams(drawParams);
        getChildFragmentManager().beginTransaction()
                .add(R.id.ttdp_draw_comment_frame, comment.getFragment(), COMMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onShareClick(View view, FeedItem item) {
        LG.d("DPDrawFragment", "share click: " + (item == null ? null : item.getGroupId()));
    }

    /**
     * Opens the episode list of the mix that this page shows; picking one scrolls to it.
     */
    @Override
    public void onMixClick(View view, FeedItem item) {
        if (getHostActivity() == null || item == null || item.getMix() == null) {
            return;
        }
        // The dialog lists this page's episodes of the mix; its pull-down brings the episodes
        // before the first listed, its bottom the ones after the last. A picked episode that this
        // page does not hold yet makes the page show the dialog's list.
        final List<FeedItem> episodes = new ArrayList<>();
        for (FeedItem each : adapter.getItems()) {
            if (each.getMix() != null && each.getMix().getMixId() == item.getMix().getMixId()) {
                episodes.add(each);
            }
        }
        final DrawShareDialog dialog = new DrawShareDialog(getHostActivity());
        dialog.setItems(new ArrayList<>(episodes));
        dialog.setSelectedIndex(episodes.indexOf(item));
        dialog.setEpisodeCount(item.getMix().getTotal());
        dialog.setTitle(item.getMix().getTitle());
        dialog.setRefreshEnabled(episodes.get(0).getMixIndex() > 1);
        dialog.setLoadEnabled(episodes.get(episodes.size() - 1).getMixIndex() < item.getMix().getTotal());
        dialog.setListener(new DrawShareDialog.DrawShareListener() {
            @Override
            public void onEpisodeSelected(int position) {
                dialog.dismiss();
                int index = adapter.getItems().indexOf(episodes.get(position));
                if (index < 0) {
                    setItems(new ArrayList<>(episodes), position);
                } else {
                    layoutManager.scrollToPosition(index);
                    selectPosition(index);
                }
            }

            @Override
            public void onRefresh() {
                fetchEpisodes(dialog, episodes, true);
            }

            @Override
            public void onLoadMore() {
                fetchEpisodes(dialog, episodes, false);
            }
        });
        dialog.show();
    }

    private boolean episodesLoading = false;

    /**
     * Loads the episodes before the first listed (before) or after the last: a page of the inner
     * feed opened on that episode, from its place in the mix (mix_idx counts from 1).
     */
    private void fetchEpisodes(final DrawShareDialog dialog, final List<FeedItem> episodes, final boolean before) {
        if (episodesLoading) {
            return;
        }
        episodesLoading = true;
        FeedItem edge = episodes.get(before ? 0 : episodes.size() - 1);
        RequestBuilder builder = RequestBuilder.create().setCategory(category).setScene(scene);
        builder.isInnerFeed = true;
        builder.rootGid = edge.getGroupId();
        builder.innerOffset = before ? Math.max(0, edge.getMixIndex() - 1 - EPISODE_PAGE) : edge.getMixIndex();
        builder.count = before ? edge.getMixIndex() - 1 - builder.innerOffset : EPISODE_PAGE;
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                episodesLoading = false;
                List<FeedItem> items = response.getItems();
                if (before) {
                    episodes.addAll(0, items);
                    dialog.insertItems(0, items);
                    dialog.setRefreshing(false);
                    dialog.setRefreshEnabled(episodes.get(0).getMixIndex() > 1);
                } else {
                    episodes.addAll(items);
                    dialog.appendItems(items);
                    dialog.setLoading(false);
                    dialog.setLoadEnabled(response.hasMore());
                }
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                episodesLoading = false;
                dialog.setRefreshing(false);
                dialog.setLoading(false);
            }
        }, builder, extra);
    }

    private static final int EPISODE_PAGE = 10;

    /**
     * While an interstitial ad is up, neither this list nor the box's tabs scroll.
     */
    @Override
    public void onInterstitialShow(boolean shown) {
        scrollLocked = shown;
        new ScrollLockEvent(shown).send();
    }

    @Override
    public void scrollToNext(boolean smooth) {
        int next = currentPosition + 1;
        if (recyclerView == null || next >= adapter.getItemCount()) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(next);
        } else {
            layoutManager.scrollToPosition(next);
            selectPosition(next);
        }
    }
}
