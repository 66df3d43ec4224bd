/*
 * Runs an author profile page on Android: a header with avatar, parallax cover, expandable
 * description, counts and a follow button, a three-column grid of the author's videos, and a
 * horizontal strip of mix items. The caller must call setData and initArguments before the
 * presenter is built, because createPresenter and initViews read the author, id and params they
 * store. The presenter then pushes results back through setAuthors, addAuthors, setHasMore and
 * setTotalCount. Follow state changes both from the local click listener and from FollowEvents on
 * the event bus. The blocked flag, set from loaded items or from a block request, decides which
 * adapter the grid shows and which menu and follow actions are allowed.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPAuthorErrorView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorTipView;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.rv.BottomScrollListener;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.model.CardItem;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.report.ImpressionTracker;
import com.bytedance.sdk.dp.proguard.menu.MenuActions;
import com.bytedance.sdk.dp.proguard.menu.MoreMenu;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.event.AuthorBlockEvent;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowCallback;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowManager;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.util.ExperimentFlags;
import com.bytedance.sdk.dp.proguard.util.FollowStateStore;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthorFragment extends BaseFragment implements AuthorContract.AuthorView {

    /**
     * Replaced by params.position in initArguments and passed to the enter-page report in
     * onVisible.
     */
    private int sourceType = 1;

    /**
     * -1 means no visible span is open; onResume sets it and onPause consumes it, so a second
     * onPause without an onResume logs nothing.
     */
    private long startTime = -1;

    /**
     * Opening feed item; it may be null, so every use checks it, and follow requests fall back to
     * group id 0.
     */
    private FeedItem item;
    private AuthorParams feedConfig;
    private String enterFrom;
    private String extraTag;
    private Map<String, Object> extraParams;
    /**
     * Copied from author in setData and not changed when a FollowEvent swaps in a new author
     * object.
     */
    private String authorId;
    /**
     * Must be non-null by the time initViews runs, which reads its avatar, cover, name,
     * description and counts directly.
     */
    private AuthorInfo2 author;

    private LinearLayout headerLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView followButton;
    private TextView descText;
    private TextView descMoreText;
    private TextView worksText;

    private DPAuthorTipView likeTip;
    private DPAuthorTipView fansTip;
    private DPAuthorTipView followTip;

    /**
     * Baseline Y of the cover, captured after layout; the scroll listener shifts the cover
     * relative to it.
     */
    private float coverTopY;

    private ImageView closeButton;
    private ImageView menuButton;
    private RelativeLayout titleLayout;
    private ImageView coverImage;

    private DPAuthorHoverView hoverView;

    private DPScrollerLayout scrollerLayout;
    private DPDmtLoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private AuthorAdapter itemAdapter;
    /**
     * Shown in place of itemAdapter while the author is blocked; the video rows stay in
     * itemAdapter.
     */
    private AuthorListAdapter gridAdapter;

    /**
     * Started in onResume and stopped in onPause; it receives scroll deltas from the scroller and
     * reports exposures through AuthorLogger.
     */
    private final ImpressionTracker exposureTracker = new ImpressionTracker();

    private RecyclerView mixRecyclerView;
    private MultiTypeAdapter mixAdapter;
    private DPOverScrollLayout overScrollLayout;
    private DPAuthorErrorView errorView;

    private TextView footerStatus;
    private View divider;
    /**
     * Set by checkBlocked from loaded items and by BlockCallback on success; it turns off scroll
     * paging and parallax, stops a new follow, and picks block or unblock in the menu.
     */
    private boolean blocked = false;

    /**
     * Only the first setAuthors call may show the error view; later empty results are ignored.
     */
    private boolean firstLoad = true;
    private boolean hasMore = true;

    /**
     * Built after a successful block and run from onInvisible, so the block event is sent when the
     * page is left.
     */
    private Runnable pendingTask = null;

    public HostContracts.AttachCallback getAttachCallback() {
        // Each call builds a new presenter from the fields as they stand at that moment.
        return createPresenter();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_author2;
    }

    public void setData(FeedItem item, AuthorInfo2 feed) {
        this.item = item;
        this.author = feed;
        // Throws a NullPointerException when feed is null, since the id is read from it at once.
        this.authorId = this.author.getUserId();
    }

    /**
     * Provide from external caller.
     *
     * @param params   See {@link AuthorParams}.
     */
    public void initArguments(AuthorParams params, String enterFrom, String extraTag,
                              Map<String, Object> extraParams) {
        this.feedConfig = params;
        this.enterFrom = enterFrom;
        this.extraTag = extraTag;
        this.extraParams = extraParams;
        // params must be non-null; onVisible and isFollowHidden read it again later.
        this.sourceType = params.position;
    }

    /**
     * The presenter gets authorId as user id and enterFrom as category id, so initArguments and
     * setData must run before this is called.
     */
    public AuthorContract.AuthorPresenter createPresenter() {
        // Values are passed in at call time, so reassigning the fragment's fields afterwards does
        // not reach this presenter.
        AuthorListPresenter listPresenter = new AuthorListPresenter();
        listPresenter.setExtras(this.extraParams);
        listPresenter.setUserId(this.authorId);
        listPresenter.setScene(this.extraTag);
        listPresenter.setCategoryId(this.enterFrom);
        listPresenter.setItem(this.item);
        listPresenter.setFeed(this.author);
        return listPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so follow changes made on other pages
        // update this one while it exists.
        EventBus.getInstance().register(eventListener);
    }

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof FollowEvent) {
                // follow status changed
                FollowEvent followEvent = (FollowEvent) event;
                // An event for the author of the opening item updates that item; another event for
                // the shown author updates it, taking its full record when the event carries one.
                if (item != null && item.getAuthor() != null && followEvent.getUserId()
                        .equals(item.getAuthor().getUserId())) {
                    ExperimentFlags.applyFollowEvent(item, followEvent);
                } else if (author != null && followEvent.getUserId().equals(authorId)) {
                    if (followEvent.getUser() != null) {
                        // Later reads of author use the event's record; authorId is left as it
                        // was.
                        author = followEvent.getUser();
                    } else if (!followEvent.isError()) {
                        // The state is set to the inverse of the event's unfollow value.
                        author.setFollowed(!followEvent.isUnfollow());
                    }
                }

                // Runs for every FollowEvent, matched or not, and redraws the button and hover
                // view from the current author.
                refreshFollowButton();
            }
        }
    };

    @Override
    public void initViews(View view) {
        // header
        titleLayout = findView(R.id.ttdp_author2_title_layout);
        closeButton = findView(R.id.ttdp_author2_title_close);
        menuButton = findView(R.id.ttdp_author2_title_menu);
        hoverView = findView(R.id.ttdp_author2_title_hover);
        coverImage = findView(R.id.ttdp_author2_title_cover);

        // list
        recyclerView = findView(R.id.ttdp_author2_recycler);
        overScrollLayout = findView(R.id.ttpd_author2_draw_mix_layout);
        mixRecyclerView = findView(R.id.ttdp_author2_recycler_mix);
        loadingLayout = findView(R.id.ttdp_author2_loading);
        errorView = findView(R.id.ttdp_author2_error);

        headerLayout = findView(R.id.ttdp_author2_header_layout);
        avatarImage = findView(R.id.ttdp_author2_header_avatar);
        nameText = findView(R.id.ttdp_author2_header_name);
        descText = findView(R.id.ttdp_author2_header_desc);
        descMoreText = findView(R.id.ttdp_author2_header_desc_more);
        followButton = findView(R.id.ttdp_author2_header_btn_follow);
        worksText = findView(R.id.ttdp_author2_header_works);
        likeTip = findView(R.id.ttdp_author2_header_tip_like);
        fansTip = findView(R.id.ttdp_author2_header_tip_fans);
        followTip = findView(R.id.ttdp_author2_header_tip_follow);

        scrollerLayout = findView(R.id.ttdp_author2_scroller_layout);
        footerStatus = (TextView) findView(R.id.ttdp_author2_footer_status);
        divider = findView(R.id.ttdp_divider);

        // Expanding lifts the four-line limit to 100 lines, hides the link, and resets the
        // scroller because the header has just grown taller.
        descMoreText.setOnClickListener(v -> {
            descMoreText.setVisibility(View.GONE);
            descText.setMaxLines(100);
            scrollerLayout.resetScroll();
        });
        followButton.setOnClickListener(followClickListener);

        footerStatus.setVisibility(View.GONE);

        // Both start hidden; the scroll listener reveals them once the page is scrolled far
        // enough.
        hoverView.setTitleVisible(false);
        hoverView.setFollowVisible(false);
        hoverView.setListener(new DPAuthorHoverView.HoverListener() {
            @Override
            public void onBackClick(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }

            @Override
            public void onMenuClick(View view) {
                menuClickListener.onClick(view);
            }

            @Override
            public void onFollowClick(View view) {
                followClickListener.onClick(view);
            }
        });

        // Retry hides both lists and shows the loader; the loader is hidden again when updateList
        // runs.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);
            mixRecyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            ((AuthorContract.AuthorPresenter) presenter).refresh();
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
        menuButton.setOnClickListener(menuClickListener);

        // header info
        ImageLoader.with(getHostActivity())
                .load(author.getAvatarUrl())
                .config(Bitmap.Config.RGB_565)
                .resize(ScreenUtils.dp2px(45), ScreenUtils.dp2px(45))
                .placeholder(R.drawable.ttdp_head)
                .circleCrop()
                .into(avatarImage);

        // Stays visible until setAuthors leads to updateList, or until the error view replaces it.
        loadingLayout.setVisibility(View.VISIBLE);

        // Must run before the presenter delivers data, because updateList and the presenter
        // callbacks use the adapters and lists set up here.
        initScrollListener();
        initFeedAdapter();
        initMixList();

        // Decoded at half the screen width and half the cover height to save memory; for a 1080 px
        // wide screen it is loaded 540 px wide, then center-cropped.
        ImageLoader.with(getHostActivity())
                .load(author.getCoverUrl())
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.ttdp_author_header_bg)
                .resize((ScreenUtils.getScreenWidth(getContext()) / 2),
                        (getResources().getDimensionPixelSize(R.dimen.ttdp_author2_cover_height)
                                / 2))
                .centerCrop()
                .into(coverImage);

        // Posted so getY is read after layout; reading it now would give the value from before
        // layout.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                coverTopY = coverImage.getY();
            }
        });

        nameText.setText(author.getName());
        descText.setText(author.getDescription());
        // Runs after the text has been laid out so its line count is known. Example: five lines,
        // or four lines whose last line is ellipsized, shows the more link; three lines hides it.
        // A null layout leaves it hidden.
        descText.post(new Runnable() {
            @Override
            public void run() {
                // show "more" when the description exceeds four lines
                boolean showMore = false;
                Layout layout = descText.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 4 || (lines == 4 && layout.getEllipsisCount(lines - 1) > 0)) {
                        showMore = true;
                    }
                }

                descMoreText.setVisibility(showMore ? View.VISIBLE : View.GONE);
            }
        });
        // An empty description removes the text view; the posted check above still runs.
        if (TextUtils.isEmpty(author.getDescription())) {
            descText.setVisibility(View.GONE);
        }

        refreshFollowButton();
        // Counts are bound once here; a later FollowEvent that replaces author does not rebind
        // them.
        bindCounts();
    }

    @Override
    public void onResume() {
        super.onResume();

        exposureTracker.start();
        // Uses elapsedRealtime so that wall-clock changes during the visit do not skew the
        // duration.
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();

        exposureTracker.stop();

        // Requires enterFrom and an open span. Example: resumed at 10000 ms and paused at 25000 ms
        // logs 15000 ms for the profile page.
        if (enterFrom != null && startTime > 0) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            AnalyticsLogger.logDuration(enterFrom, "profile", extraTag, duration, extraParams);
            startTime = -1;
        }
    }

    /**
     * Scroll change event listener
     */
    private void initScrollListener() {
        // The code treats x as the scroller's current vertical offset: the bottom test, the hover
        // thresholds and the parallax all use it, and x - y goes to the exposure tracker as the
        // scroll delta.
        scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldY) {
                // While blocked, scrolling triggers no paging, hover change, parallax or exposure
                // update.
                if (blocked) return;
                exposureTracker.onScrolled(recyclerView, 0, x - y);

                // Reaching the bottom loads the next page of videos.
                if (x + scrollerLayout.getHeight() >= scrollerLayout.getChildAt(0).getBottom()) {
                    // load the next page
                    ((AuthorContract.AuthorPresenter) presenter).refresh();
                }

                // update hover info
                hoverView.setTitleVisible(x > ScreenUtils.dp2px(100));
                // Example: header bottom 900 px, title 150 px and works text 50 px give 700 px, so
                // the hover follow button shows once the offset passes 700.
                int height = headerLayout.getBottom()
                        - hoverView.getTitleHeight()
                        - worksText.getHeight();
                hoverView.setFollowVisible(x > height);

                // change cover position
                coverImage.setY(coverTopY - x / 2f);
            }
        });
    }

    private void bindCounts() {
        // The labels are fixed strings; each count goes through NumberFormatUtils.format with 2 as
        // its second argument.
        likeTip.setStat("获赞", NumberFormatUtils.format(author.getLikeCount(), 2));
        fansTip.setStat("粉丝", NumberFormatUtils.format(author.getFansCount(), 2));
        followTip.setStat("关注", NumberFormatUtils.format(author.getFollowingCount(), 2));
    }

    /**
     * Click event of follow button
     */
    private final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            boolean following = ExperimentFlags.isFollowed(author);
            if (!following && blocked) {
                ToastUtils.show(context,
                        context.getResources()
                                .getString(R.string.ttdp_follow_when_author_blocked));
                return;
            }

            // Gets the target state: true when the click would follow.
            if (FollowManager.getInstance().handleOffline(getHostActivity(), !following)) {
                return;
            }

            if (FollowManager.getInstance().isRequesting(author.getUserId())) {
                return;
            }

            if (following) {
                FollowAuthorDialog.create(getHostActivity(), author, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unfollow, follow cancel
                        author.setFollowed(false);
                        // The UI and the saved user change before the network request, so the
                        // button flips at once.
                        refreshFollowButton();

                        FollowManager.getInstance().saveUser(author);

                        long groupId = item == null ? 0 : item.getGroupId();
                        // Uses group id 0 when there is no opening item; 25 and enterFrom go to
                        // the request as given.
                        FollowManager.getInstance().unfollow(groupId,
                                author.getUserId(),
                                25,
                                enterFrom);
                    }
                }).show();
            } else {
                // Follow
                author.setFollowed(true);
                refreshFollowButton();

                FollowManager.getInstance().saveUser(author);

                long groupId = item == null ? 0 : item.getGroupId();
                FollowManager.getInstance().follow(groupId,
                        author.getUserId(),
                        25,
                        enterFrom,
                        new FollowCallback() {
                            @Override
                            public void onFailure(int code) {
                                // A failure with code 0 shows no toast.
                                if (code != 0) {
                                    Activity act = getHostActivity();
                                    if (act != null) {
                                        ToastUtils.show(act,
                                                act.getResources()
                                                        .getString(R.string.ttdp_follow_failed_tips));
                                    }
                                }
                            }
                        });
            }
        }
    };

    /**
     * Event when author blocked
     * Result: Unfollow author
     */
    private void unfollowAuthor() {
        // Used after a successful block: it clears the follow locally, saves the user and marks
        // the unfollow in FollowStateStore; it sends no unfollow request through FollowManager.
        if (author == null) return;
        author.setFollowed(false);
        FollowManager.getInstance().saveUser(author);
        FollowStateStore.getInstance().markUnfollowed(author.getUserId());
        // refresh UI
        refreshFollowButton();
    }

    /**
     * Click event of menu button
     */
    private final View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The menu hides report, follow, dislike, share and privacy, and shows only the block
            // or unblock entry that fits the current blocked state.
            MoreMenu menu = MoreMenu.create(getHostActivity());
            menu.setActionListener(new MenuActions.ActionListener() {
                @Override
                public void onAction(String action) {
                    switch (action) {
                        case "privacy_setting":
                            DPPrivacySettingActivity.launch(enterFrom, extraTag);
                            break;
                        case "block":
                            if (author != null) {
                                // Block author
                                BlockAuthorDialog dialog = BlockAuthorDialog.create(v.getContext(),
                                        author,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Confirming sends the block request with true;
                                                // BlockCallback(true) then switches the page to the
                                                // blocked layout.
                                                ApiClient.fetchLikeStatus(author.getUserId(), true,
                                                        new BlockCallback(true));
                                            }
                                        });
                                dialog.setBlocked(true);
                                dialog.show();
                            }
                            break;
                        case "unblock":
                            if (author != null) {
                                // Cancel blocked
                                BlockAuthorDialog dialog = BlockAuthorDialog.create(v.getContext(),
                                        author,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Same request with false; on success
                                                // BlockCallback(false) restores the video grid and
                                                // clears the pending block event.
                                                ApiClient.fetchLikeStatus(author.getUserId(), false,
                                                        new BlockCallback(false));
                                            }
                                        });
                                dialog.setBlocked(false);
                                dialog.show();
                            }
                            break;
                    }
                }
            });
            menu.setShowReport(false);
            menu.setShowFollow(false);
            menu.setShowDislike(false);
            menu.setShowShare(false);
            menu.setShowPrivacy(false);
            if (blocked) {
                menu.setShowBlock(false);
            } else {
                menu.setShowUnblock(false);
            }
            menu.show();
        }
    };

    /**
     * Example: a followed author gets the "yes" background, the text 已关注 and the ttdp_white_e6
     * color; otherwise +关注 in opaque white. The button is hidden when the draw params ask for it,
     * and the hover view gets the same author and hide flag.
     */
    private void refreshFollowButton() {
        boolean following = ExperimentFlags.isFollowed(author);

        int bgResId = following ? R.drawable.ttdp_shape_author2_follow_yes
                : R.drawable.ttdp_shape_author2_follow;
        followButton.setBackgroundResource(bgResId);
        followButton.setText(following ? "已关注" : "+关注");
        followButton.setTextColor(following
                ? getResources().getColor(R.color.ttdp_white_e6)
                : 0xFFFFFFFF);

        followButton.setVisibility(isFollowHidden() ? View.GONE : View.VISIBLE);

        hoverView.bind(author, isFollowHidden());
    }

    /**
     * Init first list adapter
     */
    private void initFeedAdapter() {
        // Only FeedItem rows get a delegate; any other object yields null.
        itemAdapter = new AuthorAdapter(new DelegateFinder() {
            @Override
            public ItemDelegate<?> getDelegate(Object data) {
                if (data instanceof FeedItem) {
                    return new VideoAuthorItem((FeedItem) data, recyclerView);
                }
                return null;
            }
        });
        itemAdapter.setItemListener(new MultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View v, Object data, ItemViewHolder holder,
                                    int position) {
                // The clicked object's position in the adapter's full item list is passed as the
                // start index, together with every FeedItem in adapter order.
                int curIndex = itemAdapter.getItemPosition(data);
                List<FeedItem> list = new ArrayList<>();
                for (Object o : itemAdapter.getItems()) {
                    if (o instanceof FeedItem) {
                        list.add((FeedItem) o);
                    }
                }
                DPDrawPlayActivity.openWithDrawList(list, authorId, feedConfig, curIndex, item, extraParams);
            }

            @Override
            public boolean onItemLongClick(View v, Object data, ItemViewHolder holder,
                                           int position) {
                return false;
            }
        });
        gridAdapter = new AuthorListAdapter();
        // Added once here; updateList later swaps only the adapter and layout manager, so the
        // decoration stays.
        recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), 0, 1));

        // Registers the video list with the tracker; each exposure is reported with its duration
        // and the longest duration.
        exposureTracker.track(recyclerView, new ImpressionTracker.ExposureListener() {
            @Override
            public void onExposed(FeedItem item, long duration, long maxDuration) {
                AuthorLogger.reportClientShow(enterFrom, item, duration, maxDuration, extraTag, extraParams);
            }
        });
    }

    /**
     * Init second list adapter
     */
    private void initMixList() {
        // Only AuthorInfo entries get a delegate in the horizontal strip.
        mixAdapter = new MultiTypeAdapter(new DelegateFinder() {
            @Override
            public ItemDelegate<?> getDelegate(Object data) {
                if (data instanceof AuthorInfo) {
                    return new AuthorMixItemHolder((AuthorInfo) data);
                }
                return null;
            }
        });
        mixAdapter.setItemListener(new MultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View v, Object data, ItemViewHolder holder, int position) {
                if (data instanceof AuthorInfo) {
                    // Open detail page
                    DPDrawPlayActivity.openWithFeed(((AuthorInfo) data).getFeedId(),
                            ((AuthorInfo) data).getFeedType(),
                            ((AuthorInfo) data).getCategory(),
                            feedConfig);
                }
            }

            @Override
            public boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });

        mixRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false));
        mixRecyclerView.setAdapter(mixAdapter);

        // Reaching the end of the horizontal strip asks the presenter for more.
        mixRecyclerView.addOnScrollListener(new BottomScrollListener() {
            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();

                ((AuthorContract.AuthorPresenter) presenter).loadMore();
            }
        });

        overScrollLayout.setScrollListener(new DPOverScrollLayout.OverScrollListener() {
            @Override
            public void onOverScroll(int deltaX, boolean touchRelease) {
                // A leftward overscroll of at least 20 dp, released, also loads more. Example: if
                // dp2px(20) is 60 px, deltaX -70 on release triggers it, while -40, or -70 still
                // held, does not.
                if (deltaX < 0 && Math.abs(deltaX) >= ScreenUtils.dp2px(20) && touchRelease) {
                    ((AuthorContract.AuthorPresenter) presenter).loadMore();
                }
            }
        });
    }

    @Override
    public void onVisible() {
        // Order here: the presenter resumes, then loadMore and refresh request data, then the
        // enter-page event is logged; feedConfig must be set for its source.
        super.onVisible();

        ((AuthorContract.AuthorPresenter) presenter).onResume();
        ((AuthorContract.AuthorPresenter) presenter).loadMore();
        ((AuthorContract.AuthorPresenter) presenter).refresh();

        AuthorLogger.reportEnterPage(item, sourceType, feedConfig.source, extraTag, enterFrom, extraParams);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        LG.i("DPAuthorFragment", "DPAuthorFragment onFragmentInvisible, Time = " + System.currentTimeMillis());

        // sends the block event prepared after a successful block
        if (pendingTask != null) {
            // pendingTask is not cleared after it runs, so it runs again on each later onInvisible
            // until an unblock success sets it to null.
            pendingTask.run();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so the bus no longer calls into this fragment
        // after it is destroyed.
        EventBus.getInstance().unregister(eventListener);
    }

    private boolean isFollowHidden() {
        DPWidgetDrawParams params = feedConfig.drawParams;
        // Null draw params mean the follow button is shown.
        return params != null && params.mIsHideFollow;
    }

    private void checkBlocked(List<?> data) {
        // Any FeedItem whose author is blocked marks the page blocked and stops the scan. Example:
        // [ok, ok, blocked] gives true, while an empty list or one with no blocked author gives
        // false.
        for (Object o : data) {
            if (o instanceof FeedItem
                    && ((FeedItem) o).getAuthor() != null
                    && ((FeedItem) o).getAuthor().isBlocked()) {
                blocked = true;
                return;
            }
        }

        blocked = false;
    }

    private void updateList(List<Object> data) {
        if (data != null) {
            // Rows are appended to itemAdapter in both modes; null only switches the layout, as
            // BlockCallback does.
            itemAdapter.addItems(data);
        }

        // Both branches hide the loader and footer and show the list; they differ in adapter, span
        // size, divider and mix strip.
        if (blocked) {
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);

            // Compared first so the adapter is not reset on every update.
            if (recyclerView.getAdapter() != gridAdapter) {
                recyclerView.setAdapter(gridAdapter);
            }
            // Span size 3 of 3 gives the one block row the full width.
            recyclerView.setLayoutManager(createGridLayoutManager(3));

            divider.setVisibility(View.GONE);
            mixRecyclerView.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);

            if (recyclerView.getAdapter() != itemAdapter) {
                recyclerView.setAdapter(itemAdapter);
            }
            // Span size 1 of 3 lays the videos out as a three-column grid.
            recyclerView.setLayoutManager(createGridLayoutManager(1));

            divider.setVisibility(View.VISIBLE);
            mixRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private GridLayoutManager createGridLayoutManager(final int spanSize) {
        // The grid always has three spans and every row gets the same span size: 3 gives one item
        // per row (the block row), 1 gives three items per row (the video grid).
        GridLayoutManager manager = new GridLayoutManager(getHostActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSize;
            }
        });
        return manager;
    }

    /**
     * Outcome of a block (true) or unblock (false) request; the flag picks the result state,
     * toasts and logged event.
     */
    private final class BlockCallback implements ApiCallback<CardItem> {

        private final boolean block;

        private BlockCallback(boolean block) {
            this.block = block;
        }

        @Override
        public void onSuccess(final CardItem data) {
            // The block state comes from the request flag, not from the returned data.
            blocked = block;

            // Null data keeps the current rows and only switches adapter and layout for the new
            // state.
            updateList(null);

            Activity act = getHostActivity();
            if (act != null) {
                ToastUtils.show(act,
                        block
                                ? act.getResources().getString(R.string.ttdp_block_author_success)
                                : act.getResources().getString(R.string.ttdp_unblock_author_success)
                );
            }

            // A block defers its bus event to onInvisible and clears any follow; an unblock drops
            // any deferred event.
            if (blocked) {
                pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        AuthorBlockEvent event = new AuthorBlockEvent();
                        event.block = block;
                        event.authorId = authorId;
                        event.send();
                    }
                };

                // unfollow author
                if (blocked && ExperimentFlags.isFollowed(author)) {
                    unfollowAuthor();
                }
            } else {
                pendingTask = null;
            }

            // The event is named rt_blacklist for a block and rt_cancel_blacklist for an unblock,
            // and carries the author id.
            EventBuilder builder = EventBuilder.create(
                    enterFrom,
                    block ? "rt_blacklist" : "rt_cancel_blacklist",
                    extraTag,
                    null);
            builder.put("author_id", authorId);
            builder.send();
        }

        @Override
        public void onError(int code, String message, CardItem data) {
            // On failure only a toast is shown; blocked and the layout are left unchanged.
            Activity act = getHostActivity();
            if (act != null) {
                ToastUtils.show(act,
                        block
                                ? act.getResources().getString(R.string.ttdp_block_author_failed)
                                : act.getResources().getString(R.string.ttdp_unblock_author_failed));
            }
        }
    }

    @Override
    public void setAuthors(int code, List<?> data) {
        // Example: an empty first result shows the error view; a later empty result changes
        // nothing, and a later result with six items is checked for blocking and appended.
        if (firstLoad) {
            if (data == null || data.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else {
                checkBlocked(data);
                updateList(new ArrayList<Object>(data));
            }
        } else {
            if (data != null && !data.isEmpty()) {
                checkBlocked(data);
                updateList(new ArrayList<Object>(data));
            }
        }
        // Runs after every result, empty or not.
        scrollerLayout.resetScroll();

        firstLoad = false;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The footer shows the "more" or "no more" text; the next updateList hides it again.
        String text = hasMore ? getResources()
                .getString(R.string.ttdp_author_loadmore_yes)
                : getResources()
                        .getString(R.string.ttdp_author_loadmore_no);
        footerStatus.setText(text);
        footerStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTotalCount(int count) {
        // Null checks allow calls that arrive before initViews has found the views.
        if (worksText != null) {
            worksText.setText(getResources()
                    .getString(R.string.ttdp_author_works_count,
                    String.valueOf(count)));
        }
        if (hoverView != null) {
            // Keeps the hover view's count in step with the header text.
            hoverView.setWorkCount(count);
        }
    }

    @Override
    public void addAuthors(int code, List data) {
        // A failed or empty page hides the strip only when it holds nothing yet, so items already
        // loaded stay visible.
        if (code != 0 || data == null || data.isEmpty()) {
            if (mixAdapter.getItemCount() <= 0) {
                mixRecyclerView.setVisibility(View.GONE);
            }
            return;
        }

        // Appends the page and makes the strip visible, undoing an earlier hide.
        mixAdapter.addItems(data);
        mixRecyclerView.setVisibility(View.VISIBLE);
    }
}
