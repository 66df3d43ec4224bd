/*
 * Shows a horizontal strip of video cards under a title row with a dislike button, and opens the
 * full-screen draw player when a card or the title is tapped or the strip is pulled past its end.
 * A static factory stores the caller's lists and card parameters, then inflates the layout, builds
 * the adapter and wraps the video list with head and tail placeholders, so list index and adapter
 * position match. While the view is attached to a window, a bus listener follows the player: it
 * scrolls the strip to the video now playing and adds or replaces cards when the feed changes.
 * Over-scroll and edge-scroll listeners turn the pull distance into a progress value shared with a
 * swipe-state singleton, and releasing at half or more opens the player.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.rv.BottomScrollListener;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.adapter2.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.decoration.LinearDividerDecoration;
import com.bytedance.sdk.dp.proguard.event.AddItemEvent;
import com.bytedance.sdk.dp.proguard.event.FeedChangedEvent;
import com.bytedance.sdk.dp.proguard.event.SwipeStateManager;
import com.bytedance.sdk.dp.proguard.event.VideoSwitchEvent;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.HeadPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.MoreCardItem;
import com.bytedance.sdk.dp.proguard.model.TailPlaceholderItem;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.util.ExperimentFlags;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be built through create, since bind fills the fields that setup reads; the single-argument
 * constructor alone leaves every view and the adapter null.
 */
class VideoCardView extends FrameLayout {

    private DPOverScrollLayout scrollLayout;
    private DPHorizontalRecyclerView recyclerView;
    private TextView titleView;
    private ImageView dislikeView;
    private RelativeLayout titleLayout;
    private CardAdapter adapter;
    private LinearLayoutManager layoutManager;
    private DPWidgetVideoCardParams cardParams;
    /**
     * Only checked for emptiness: when it is empty, getVideoItemsFrom returns null, so the player
     * opens with no list.
     */
    private List sourceItems;
    /**
     * Card list kept in step with the adapter: after addEdgeItems, index 0 is the head placeholder
     * and the last index is the tail, and removals and inserts are applied here and in the adapter
     * at the same position.
     */
    private List items;
    private AdSlot cardConfig;
    private int cardStyle;
    private String sceneName;
    /**
     * Created once in ensureCrossCardManager and reported on each openPlayer call, so setup must
     * have run before any open.
     */
    private BannerStats crossCardManager;

    /**
     * Last pull distance as a fraction of the pull threshold; a value of 0.5 or more on release
     * opens the player.
     */
    private float scrollProgress;
    /**
     * Index into items of the video last reported as playing or last clicked.
     */
    private int currentIndex;

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, VideoSwitchEvent.class)) {
                VideoSwitchEvent videoSwitchEvent = (VideoSwitchEvent) ZeusTransformUtils.preCheckCast(event, VideoSwitchEvent.class, "com.byted.dpsdklivesp");
                FeedItem currentFeedItem = videoSwitchEvent.getFeedItem();
                // An item missing from the strip leaves currentIndex at its previous value.
                if (items.indexOf(currentFeedItem) != -1) {
                    currentIndex = items.indexOf(currentFeedItem);
                }
                if (layoutManager != null) {
                    // Near the end the strip jumps to the tail instead: with head, five videos and
                    // tail (size 7), indices 5 and 6 both map to 6, and the tail is brought to
                    // rest after one second with progress 0.
                    if (currentIndex >= items.size() - 2) {
                        currentIndex = items.size() - 1;
                        scrollToLastDelayed(1000L, 0);
                    } else {
                        // Otherwise the playing card is placed at the standard item offset from
                        // the strip's start.
                        layoutManager.scrollToPositionWithOffset(currentIndex, (int) ZeusTransformUtils.getResources(VideoCardView.this, "com.byted.dpsdklivesp")
                                .getDimension(ZeusTransformUtils.mapRes(ResourceIds.DimenRes.ttdp_video_card_item_offset, "dimen", "ttdp_video_card_item_offset")));
                    }
                }
            } else if (ZeusTransformUtils.instanceOf(event, FeedChangedEvent.class)) {
                // Feed changes and added items edit both items and the adapter at matching
                // positions; see replaceItem and addItem.
                replaceItem((FeedChangedEvent) ZeusTransformUtils.preCheckCast(event, FeedChangedEvent.class, "com.byted.dpsdklivesp"));
            } else if (ZeusTransformUtils.instanceOf(event, AddItemEvent.class)) {
                addItem((AddItemEvent) ZeusTransformUtils.preCheckCast(event, AddItemEvent.class, "com.byted.dpsdklivesp"));
            }
        }
    };

    private CardAdapter.CardAdapterListener itemRemoveListener = new CardAdapter.CardAdapterListener() {

        @Override
        public void onItemRemove(View view, int position) {
            // Acts only when called with a null view and a non-empty list; any other call is
            // ignored.
            if (view != null || adapter == null || items == null || items.isEmpty()) {
                return;
            }
            // The same position is removed from the adapter and from items to keep them aligned,
            // then the bus is told that the feed changed.
            adapter.removeItem(position);
            items.remove(position);
            EventBus.getInstance().post(new FeedChangedEvent());
        }
    };

    public VideoCardView(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
    }

    /**
     * Order matters: initViews creates the adapter that addEdgeItems fills, and both read fields
     * set by bind.
     */
    private void setup() {
        initViews();
        addEdgeItems();
        ensureCrossCardManager();
    }

    public static View create(Context context, DPWidgetVideoCardParams cardParams, List<Object> sourceItems,
                              List<Object> items, int cardStyle, AdSlot cardConfig, String sceneName) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        List sourceItems1 = (List) ZeusTransformUtils.wrapperContextForParams(sourceItems, List.class, "com.byted.dpsdklivesp");
        List items1 = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");

        VideoCardView videoCardView = new VideoCardView(context1);
        // bind runs setup, so the returned view is fully built before it is attached.
        videoCardView.bind(sourceItems1, items1, cardParams, cardStyle, cardConfig, sceneName);
        return videoCardView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        // Bus events reach this view only while it is attached; onDetachedFromWindow unregisters
        // the same listener.
        EventBus.getInstance().register(eventListener);
        if (cardParams != null && cardParams.mListener != null) {
            // Each attach reports a show to the client listener, so re-attaching reports again.
            cardParams.mListener.onDPClientShow(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
    }

    private void initViews() {
        // Inflates into this view, so the findViewById lookups below resolve within the card's own
        // layout.
        ZeusTransformUtils.inflate(InnerManager.getContext(), ZeusTransformUtils.mapRes(ResourceIds.LayoutRes.ttdp_video_card_view, "layout", "ttdp_video_card_view"),
                this, "com.byted.dpsdklivesp");
        scrollLayout = (DPOverScrollLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_scroll_layout, "id", "ttdp_scroll_layout")),
                DPOverScrollLayout.class, "com.byted.dpsdklivesp");
        recyclerView = (DPHorizontalRecyclerView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_video_card_rv, "id", "ttdp_video_card_rv")),
                DPHorizontalRecyclerView.class, "com.byted.dpsdklivesp");
        titleView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_video_card_title_tv, "id", "ttdp_video_card_title_tv")),
                TextView.class, "com.byted.dpsdklivesp");
        dislikeView = (ImageView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_video_card_dislike, "id", "ttdp_video_card_dislike")),
                ImageView.class, "com.byted.dpsdklivesp");
        titleLayout = (RelativeLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_video_card_title_layout, "id", "ttdp_video_card_title_layout")),
                RelativeLayout.class, "com.byted.dpsdklivesp");

        // Horizontal and not reversed, so position 0, the head, is at the start of the strip.
        layoutManager = new LinearLayoutManager(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), LinearLayoutManager.HORIZONTAL, false);
        // The adapter gets the remove listener and the recycler along with the params bound
        // earlier; cardParams may be null here, as the checks below allow.
        adapter = new CardAdapter(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), cardParams, cardConfig, itemRemoveListener, recyclerView, cardStyle, sceneName);
        if (cardParams != null && cardParams.mIsHideTitle) {
            titleLayout.setVisibility(GONE);
        }
        Drawable drawable = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp")
                .getDrawable(ZeusTransformUtils.mapRes(ResourceIds.DrawableRes.ttdp_more_left, "drawable", "ttdp_more_left"));
        // The arrow is drawn 16dp square at the title's right end; setCompoundDrawables needs
        // explicit bounds.
        drawable.setBounds(0, 0, ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F));
        titleView.setCompoundDrawables(null, null, drawable, null);
        // The divider is transparent, so the gap between cards is only the divider width.
        LinearDividerDecoration lddBottom = new LinearDividerDecoration(0);
        lddBottom.setDividerColor(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp")
                .getColor(ZeusTransformUtils.mapRes(ResourceIds.ColorRes.ttdp_transparent_color, "color", "ttdp_transparent_color")));
        lddBottom.setDividerSize((int) ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp")
                .getDimension(ZeusTransformUtils.mapRes(ResourceIds.DimenRes.ttdp_video_card_item_divider_width, "dimen", "ttdp_video_card_item_divider_width")));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(lddBottom);
        recyclerView.setAdapter(adapter);
        // Custom style 3 takes its strip height from cardParams in dp; other styles keep the
        // layout height.
        if (cardStyle == 3 && cardParams.mCardHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(recyclerView.getLayoutParams(), LinearLayout.LayoutParams.class, "com.byted.dpsdklivesp");
            params.height = ScreenUtils.dp2px(cardParams.mCardHeight);
            recyclerView.setLayoutParams(params);
        }
        scrollLayout.setScrollListener(new DPOverScrollLayout.OverScrollListener() {
            @Override
            public void onOverScroll(int dX, boolean end) {
                // Positive dX is ignored; only a pull toward the left counts.
                if (dX > 0) {
                    return;
                }
                // A 40dp pull is full progress: a dX of -30dp gives 0.75, and -20dp gives 0.5, the
                // opening threshold.
                float progress = Math.abs(dX) / (float) ScreenUtils.dp2px(40.0F);
                scrollProgress = progress;
                // While dragging, progress is pushed to the swipe state; on release at 0.5 or
                // more, the player opens from the last video.
                if (!end) {
                    SwipeStateManager.getInstance().setProgress(progress).apply();
                } else if (scrollProgress >= 0.5f && end) {
                    openPlayer(getVideoItemsFrom(null), 16);
                    scrollProgress = 0;
                    if (cardParams != null && cardParams.mListener != null) {
                        cardParams.mListener.onDPLSwipeEnter();
                    }
                    // The indicator is reset one second after the player has been started.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SwipeStateManager.getInstance().setProgress(0).apply();
                        }
                    }, 1000L);
                }
            }
        });

        recyclerView.addOnScrollListener(new BottomScrollListener() {
            @Override
            public void onItemExposed(boolean lastItem, int index) {
                super.onItemExposed(lastItem, index);
                // count includes head and tail, so the tail sits at count - 1.
                int count = layoutManager.getItemCount();
                if (lastItem) {
                    // If the exposed last item is two before the tail (index 4 when count is 7),
                    // the tail snaps to its rest offset of screen width minus 20dp.
                    if (index + 2 == count - 1) {
                        layoutManager.scrollToPositionWithOffset(count - 1, ScreenUtils.getScreenWidth(InnerManager.getContext()) - ScreenUtils.dp2px(20.0F));
                    } else {
                        // Otherwise the exposed item slides back to the standard item offset.
                        animateScrollTo(index, (int) ZeusTransformUtils.getResources(VideoCardView.this, "com.byted.dpsdklivesp")
                                .getDimension(ZeusTransformUtils.mapRes(ResourceIds.DimenRes.ttdp_video_card_item_offset, "dimen", "ttdp_video_card_item_offset")));
                    }
                } else {
                    // When the next item is the tail or the one just before it (index 5 or 4 when
                    // count is 7), the strip jumps to the tail's rest position; otherwise the next
                    // card is animated into place.
                    if (index + 1 == count - 1 || index + 1 == count - 2) {
                        layoutManager.scrollToPositionWithOffset(count - 1, ScreenUtils.getScreenWidth(InnerManager.getContext()) - ScreenUtils.dp2px(20.0F));
                    } else {
                        animateScrollTo(index + 1, (int) ZeusTransformUtils.getResources(VideoCardView.this, "com.byted.dpsdklivesp")
                                .getDimension(ZeusTransformUtils.mapRes(ResourceIds.DimenRes.ttdp_video_card_item_offset, "dimen", "ttdp_video_card_item_offset")));
                    }
                }
            }

            @Override
            public void onEdgeChanged(int leftScroll, boolean end) {
                super.onEdgeChanged(leftScroll, end);
                // dY is zero when leftScroll equals screen width minus 20dp, the same rest offset
                // used for the tail, and it grows as leftScroll shrinks.
                float dY = ScreenUtils.getScreenWidth(ZeusTransformUtils.getContext(VideoCardView.this, "com.byted.dpsdklivesp")) - leftScroll - ScreenUtils.dp2px(20.0F);
                // 65dp of travel is full progress; for example, a dY of 39dp gives 0.6. On release
                // the progress is 0.
                float progress = !end ? (dY / (float) ScreenUtils.dp2px(65.0F)) : 0;
                if (!end) {
                    scrollProgress = progress;
                    SwipeStateManager.getInstance().setProgress(progress).apply();
                } else {
                    // A release below half snaps the tail back at once.
                    if (scrollProgress < 0.5f) {
                        scrollToLastDelayed(0, 0);
                    }
                }
                // scrollProgress still holds the last drag value here, so a release after a drag
                // of 0.5 or more falls through and opens the player.
                if (scrollProgress < 0.5f || !end) {
                    return;
                }

                openPlayer(getVideoItemsFrom(null), 16);
                scrollProgress = 0;
                if (cardParams != null && cardParams.mListener != null) {
                    cardParams.mListener.onDPLSwipeEnter();
                }
                // progress is 0 on this path, so the tail returns and the indicator clears one
                // second later.
                scrollToLastDelayed(1000L, progress);
            }
        });

        adapter.setItemEventListener(new MultiTypeAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View itemView, Object item, ItemViewHolder holder, int position) {
                // Clicks without a holder are ignored.
                if (holder == null) {
                    return;
                }

                if (ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                    FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
                    // Position 1 is the first card after the head, so it maps to player index 0;
                    // the index is capped at 15.
                    openPlayer(getVideoItemsFrom(feedItem), Math.min(position - 1, 15));
                    // Recorded after opening; switch events then move it as the player changes
                    // video.
                    currentIndex = items.indexOf(feedItem);
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", feedItem.getGroupId());
                        cardParams.mListener.onDPItemClick(map);
                    }
                } else if (ZeusTransformUtils.instanceOf(item, MoreCardItem.class)) {
                    // The more card opens the player with no list.
                    openPlayer(null, Math.min(position - 1, 15));
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, Object item, ItemViewHolder holder, int position) {
                return false;
            }
        });

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A title click uses the same list and index 16 as the swipe paths.
                openPlayer(getVideoItemsFrom(null), 16);
            }
        });

        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dislike needs an activity to show the menu in and a listener to call.
                if (cardParams == null || cardParams.mActivity == null || cardParams.mDislikeListener == null) {
                    return;
                }
                DislikeManager.getInstance().show(cardParams.mActivity, view, new DPDislikeRelativeLayout.DislikeCallback() {
                    @Override
                    public void call() {
                        // The listener receives the localized dislike label.
                        cardParams.mDislikeListener.onSelected(ZeusTransformUtils.getResources(VideoCardView.this, "com.byted.dpsdklivesp")
                                .getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_dislike_index_dislike_text, "string", "ttdp_dislike_index_dislike_text")));
                    }
                });
            }
        });
    }

    private void addEdgeItems() {
        // An empty list gets no placeholders, and the adapter is left as it is.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Head first and tail last, so items and adapter positions match, with position 0 as the
        // head.
        adapter.clearItems();
        items.add(0, new HeadPlaceholderItem());
        items.add(new TailPlaceholderItem());
        adapter.addItems(items);
    }

    private void ensureCrossCardManager() {
        // Built once; later calls keep the existing stats object and its code id.
        if (crossCardManager == null) {
            // Style 1 and any unknown style fall back to the one-row slot
            String codeId = "cross_card_1_4";
            if (cardStyle == 2) {
                codeId = "cross_card_2_4";
            } else if (cardStyle == 3) {
                codeId = "cross_card_custom";
            }
            crossCardManager = new BannerStats(null, sceneName, codeId, null);
        }
    }

    private List<FeedItem> getVideoItemsFrom(FeedItem from) {
        List<FeedItem> list = new ArrayList<>();
        // If either list is empty the result is null, which openPlayer passes on as no list.
        if (items == null || items.isEmpty()) {
            return null;
        }
        if (sourceItems == null || sourceItems.isEmpty()) {
            return null;
        }
        // Without a start item, start from the last video item
        if (from == null) {
            for (Object tmp : items) {
                if (ZeusTransformUtils.instanceOf(tmp, FeedItem.class)) {
                    list.add((FeedItem) ZeusTransformUtils.preCheckCast(tmp, FeedItem.class, "com.byted.dpsdklivesp"));
                }
            }
            if (list.isEmpty()) {
                return null;
            }
            // With no start item, the result begins at the last video: for head, A, B, C, tail it
            // is C, so only one video is passed.
            from = (FeedItem) ZeusTransformUtils.preCheckCast(list.get(list.size() - 1), FeedItem.class, "com.byted.dpsdklivesp");
        }

        // When this flag is on, only the start item is returned.
        if (ExperimentFlags.shouldShowLive(3)) {
            List<FeedItem> feedItems = new ArrayList<>();
            feedItems.add(from);
            return feedItems;
        }

        List<FeedItem> feedItems = new ArrayList<>();
        for(Object tmp: items) {
            // Invisible videos are skipped unless the second flag allows them all.
            if(ZeusTransformUtils.instanceOf(tmp, FeedItem.class) && (ExperimentFlags.isLiveSpAllowed(3) || ((FeedItem) ZeusTransformUtils.preCheckCast(tmp, FeedItem.class, "com.byted.dpsdklivesp")).isVisible())) {
                feedItems.add((FeedItem) ZeusTransformUtils.preCheckCast(tmp, FeedItem.class, "com.byted.dpsdklivesp"));
            }
        }
        // Starting from B in head, A, B, C, tail gives B and C; the start item must be among the
        // collected items for its index to be valid.
        return feedItems.subList(feedItems.indexOf(from), feedItems.size());
    }

    private void openPlayer(List<FeedItem> items, int index) {
        List<FeedItem> feedItems = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        // The stats report and the click report bracket the activity launch; cardParams and
        // crossCardManager must be set, as they are after setup.
        crossCardManager.report(cardParams.mScene);
        DPDrawPlayActivity.openWithDrawListAndMode(feedItems, cardParams.mVideoCardInnerAdCodeId,
                cardParams.mVideoCardInnerNativeAdCodeId, index, cardParams.mScene,
                cardParams.mListener, cardParams.mAdListener, cardParams.mReportTopPadding,
                cardStyle, cardParams.mDisableLuckView);
        // The click report names the first video passed, or null when there is no list.
        EventReporter.reportClick("video_short_card", cardParams.mComponentPosition, cardParams.mScene, feedItems != null && !feedItems.isEmpty() ? (FeedItem) ZeusTransformUtils.preCheckCast(feedItems.get(0), FeedItem.class, "com.byted.dpsdklivesp") : null, null);
    }

    private void bind(List sourceItems, List items, DPWidgetVideoCardParams cardParams, int cardStyle, AdSlot cardConfig, String sceneName) {
        // Fields must be set before setup, because initViews hands them to the adapter and the
        // layout rules.
        this.sourceItems = (List) ZeusTransformUtils.wrapperContextForParams(sourceItems, List.class, "com.byted.dpsdklivesp");
        this.items = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        this.cardConfig = cardConfig;
        this.cardParams = cardParams;
        this.cardStyle = cardStyle;
        this.sceneName = sceneName;
        setup();
    }

    private void animateScrollTo(final int index, int dX) {
        if (layoutManager == null) {
            return;
        }
        // If the card is not laid out yet, there is no animation.
        View view = layoutManager.findViewByPosition(index);
        if (view == null) {
            return;
        }
        int[] start = new int[2];
        // The start is the card's current x on screen; each frame moves the card's offset toward
        // dX over 200ms.
        view.getLocationOnScreen(start);
        int end = dX;
        ValueAnimator animator = ValueAnimator.ofInt(start[0], end);
        animator.setDuration(200L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) ZeusTransformUtils.preCheckCast(animation.getAnimatedValue(), Integer.class, "com.byted.dpsdklivesp");
                layoutManager.scrollToPositionWithOffset(index, x);
            }
        });
        animator.start();
    }

    private void scrollToLastDelayed(long delay, final float pro) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // pro sets the indicator when the runnable runs, after the delay.
                SwipeStateManager.getInstance().setProgress(pro).apply();
                // The tail's rest offset is screen width minus 20dp, which matches the edge
                // listener's zero point.
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1, ScreenUtils.getScreenWidth(InnerManager.getContext()) - ScreenUtils.dp2px(20.0F));
            }
        }, delay);
    }

    private void replaceItem(FeedChangedEvent event) {
        FeedItem oldItem = event.getOldItem();
        FeedItem newItem = event.getNewItem();
        // With no old item, a more card is added after the head only when no video or ad remains.
        if (oldItem == null) {
            if (hasNoVideoItems()) {
                // add more card
                adapter.insert(1, new MoreCardItem());
            }
            return;
        }
        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        int pos = -1;
        List<Object> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            Object tmp = list.get(i);
            // Matches by group id while scanning adapter positions; the first match wins.
            if (ZeusTransformUtils.instanceOf(tmp, FeedItem.class) && ((FeedItem) ZeusTransformUtils.preCheckCast(tmp, FeedItem.class, "com.byted.dpsdklivesp")).getGroupId() == oldItem.getGroupId()) {
                pos = i;
                break;
            }
        }
        if (pos < 0) {
            return;
        }
        // The same pos is removed from items, which relies on both lists staying aligned.
        adapter.removeItem(pos);
        items.remove(pos);
        if (newItem != null) {
            // The new item takes the old slot in both lists.
            adapter.insert(pos, newItem);
            items.add(pos, newItem);
        } else {
            // A removal with no replacement shows a more card once no video or ad is left; the
            // more card goes into the adapter only, never into items.
            if (hasNoVideoItems()) {
                // add more card
                adapter.insert(1, new MoreCardItem());
            }
        }
    }

    private void addItem(AddItemEvent event) {
        FeedItem feedItem = event.getItem();
        if (feedItem == null) {
            return;
        }
        // The item is added only when the strip holds no video or ad, and it is placed right after
        // the head.
        if (hasNoVideoItems()) {
            // Position 1 holds the more card when one was shown; it is dropped from the adapter,
            // the only place it lives.
            if (ZeusTransformUtils.instanceOf(adapter.getItems().get(1), MoreCardItem.class)) {
                adapter.removeItem(1);
            }
            adapter.insert(1, feedItem);
            items.add(1, feedItem);
        }
    }

    /**
     * Placeholders and the more card don't count; a FeedItem or AdPlaceholderItem anywhere makes
     * this false.
     */
    private boolean hasNoVideoItems() {
        for (Object tmp : adapter.getItems()) {
            if (ZeusTransformUtils.instanceOf(tmp, FeedItem.class) || ZeusTransformUtils.instanceOf(tmp, AdPlaceholderItem.class)) {
                return false;
            }
        }
        return true;
    }
}
