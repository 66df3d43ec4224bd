/*
 * Hosts a horizontal pager of DPDrawFragment pages under a top bar with close, live and search
 * buttons. The first tab has id "0"; a second "follow" tab with id "1" is added unless the feed
 * mode hides it. initViews finds the views, builds the fragment list, the adapter with its tabs,
 * and the tab strip style, in that order. The fragments list is indexed by pager position and
 * shared by the adapter, getCurrentFragment and the page listener. Lifecycle calls go to the page
 * now shown, EventBus events adjust buttons, tab names, red points and swipe locking, and awake
 * data that arrives before the adapter exists is held for handleAwakeData.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerTabView;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.proguard.ad.R;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.event.BackToFirstTabEvent;
import com.bytedance.sdk.dp.proguard.event.FollowRedPointEvent;
import com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent;
import com.bytedance.sdk.dp.proguard.event.ScrollLockEvent;
import com.bytedance.sdk.dp.proguard.event.TabNameUpdateEvent;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.draw.DPDrawFragment;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 tab 父 fragment
 */
public class DrawBoxFragment extends BaseFragment {

    /**
     * Copied from setParams and 0 if it is never called. Values 100, 2 and 16 hide the follow tab,
     * and only 0 allows the live button.
     */
    private int feedMode = 0;
    private String categoryId;
    private int channelType;
    private DPWidgetDrawParams drawParams;
    private FragmentParamsBuilder params;

    /**
     * Call before initViews: the margins, the close button and both child pages read drawParams
     * when they are built, so a later call does not reach pages that already exist.
     */
    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    /**
     * Dereferences params at once, so null throws. Like setDrawParams it must come before
     * initViews, because initFragments hands params to the first page and uses categoryId as the
     * follow page's scene.
     */
    public void setParams(FragmentParamsBuilder params) {
        this.params = params;
        this.feedMode = params.feedMode;
        this.categoryId = params.categoryId;
        this.channelType = params.channelType;
    }

    /**
     * Tracks page changes to pause the page being left, refresh the top-bar buttons, label how the
     * switch happened, and manage the follow tab red point.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The bounds check covers the start, where mCurrentPosition is 0, and a list that
            // holds fewer pages than the pager reports.
            if (mCurrentPosition >= 0 && mCurrentPosition < fragments.size()) {
                BaseFragment lastFragment = fragments.get(mCurrentPosition);
                if (lastFragment instanceof DPDrawFragment) {
                    DPDrawFragment df = (DPDrawFragment) lastFragment;
                    df.pause();
                }
            }
            mCurrentPosition = position;
            updateButtons();
            // mScrolling is true while the pager is dragging or settling. Reading and clearing it
            // here means one swipe labels one selection as "slide".
            if (mScrolling) {
                mScrolling = false;
                switchSource = "slide";
            }
            NewsPagerSlidingTab.TabInfo tab = mPagerAdapter.getTabAt(position);
            // Entering the follow tab while its red point is showing resumes that page's draw
            // fragment.
            if (tab != null && "1".equals(tab.getId())) {
                View tabView = tabLayout.getTabView(position);
                if (tabView instanceof NewsPagerTabView) {
                    NewsPagerTabView pagerTabView = (NewsPagerTabView) tabView;
                    if (pagerTabView.isShowRedPoint()) {
                        BaseFragment fragment = getCurrentFragment();
                        if (fragment instanceof DPDrawFragment) {
                            DPDrawFragment drawFragment = (DPDrawFragment) fragment;
                            drawFragment.resume();
                        }
                    }
                }
            } else if (tab != null && "0".equals(tab.getId())) {
                // Entering the first tab clears the follow page's own red point state. The follow
                // position is looked up by id because the follow tab may be absent, which gives an
                // out-of-range index.
                int followPos = mPagerAdapter.getPosition("1");
                if (followPos >= 0 && followPos < fragments.size()) {
                    BaseFragment fragment = fragments.get(followPos);
                    if (fragment instanceof DPDrawFragment) {
                        DPDrawFragment drawFragment = (DPDrawFragment) fragment;
                        drawFragment.setRedPoint(false);
                    }
                }
            }
            // The tab strip's red point is cleared on every selection, whichever tab is chosen.
            setRedPoint(false);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Both the dragging and the settling state count as scrolling. Only the idle state
            // clears the flag.
            mScrolling = state != ViewPager.SCROLL_STATE_IDLE;
        }
    };
    /**
     * The last selected index. It changes only in onPageSelected and starts at 0, the pager's
     * first item.
     */
    private int mCurrentPosition;
    private boolean mScrolling = false;

    /**
     * Shared by both child pages to report how the last tab switch happened: "slide", "click" or
     * "others". If switchSource is empty it falls back to the base value.
     */
    private final TabSourceProvider tabSourceProvider = new TabSourceProvider() {
        @Override
        public String getSource() {
            return TextUtils.isEmpty(switchSource) ? super.getSource() : switchSource;
        }
    };

    /**
     * Position i here is also pager position i and tab i from buildTabs. Both lists use the same
     * isFollowTabHidden test, so each holds one or two entries.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter mPagerAdapter;
    /**
     * -1 means no pending share id. Only values above 0 are replayed in handleAwakeData.
     */
    private long awakeShareId = -1;
    private String awakeData;

    /**
     * Recomputed on each updateButtons. showLiveButton checks it, so a live-init result that
     * arrives after the conditions stopped holding shows nothing.
     */
    private boolean liveReady = false;
    private NewsViewPager viewPager;
    private LinearLayout topLayout;
    private ImageView closeButton;
    private ImageView liveButton;
    private ImageView searchButton;
    private NewsPagerSlidingTab tabLayout;

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw_box;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with unregisterEvents, which removes the same listener.
        EventBus.getInstance().register(eventListener);
    }

    /**
     * The order matters. Inside initCloseButton the fragments list is still empty, so its
     * updateButtons call finds no current page and does nothing. initFragments must run before
     * initPager because tabFactory reads the list. initTabStyle binds the strip to the pager only
     * after the pager has its adapter.
     */
    @Override
    public void initViews(View view) {
        topLayout = (LinearLayout) findView(R.id.ttdp_draw_box_top_layout);
        closeButton = (ImageView) findView(R.id.ttdp_draw_box_close);
        liveButton = (ImageView) findView(R.id.ttdp_draw_box_enter_live_icon);
        searchButton = (ImageView) findView(R.id.ttdp_draw_box_search);
        tabLayout = (NewsPagerSlidingTab) findView(R.id.ttdp_draw_box_tabs);
        viewPager = (NewsViewPager) findView(R.id.ttdp_draw_box_pager);
        initCloseButton();
        initFragments();
        initPager();
        initTabStyle();
    }

    private void initCloseButton() {
        // margin
        applyMargins();

        if (!SettingsManager.getInstance().isCloseButtonEnabled()) {
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ttdp_close));
        }

        // A host close listener replaces the default action of finishing the activity. Errors
        // thrown by host callbacks are logged and not passed on.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callback
                if (drawParams != null && drawParams.mCloseListener != null) {
                    try {
                        drawParams.mCloseListener.onClick(view);
                    } catch (Throwable e) {
                        LG.e("DPDrawBoxFragment", "error occurred: IDPDrawListener.mCloseListener.onClick()", e);
                    }
                } else {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }

                // broadcast
                if (drawParams == null || drawParams.mListener == null) {
                    // onDPClose is sent after either close path, but only when a listener was
                    // supplied.
                    return;
                }
                try {
                    drawParams.mListener.onDPClose();
                } catch (Throwable e) {
                    LG.e("DPDrawBoxFragment", "error occurred: IDPDrawListener.onDPClose()", e);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the top bar stays in
        // place.
        if (drawParams != null && drawParams.mIsHideClose) {
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        updateButtons();
    }

    /**
     * Works only when the shown page is a DPDrawFragment. It reads that page's current data as a
     * FeedItem and leaves e null for any other data.
     */
    private void updateButtons() {
        BaseFragment f = getCurrentFragment();
        if (f instanceof DPDrawFragment) {
            DPDrawFragment df = (DPDrawFragment) f;
            Object data = df.getData();
            FeedItem e = null;
            if (data instanceof FeedItem) {
                e = (FeedItem) data;
            }
            // Search shows only when all of these hold: live-entry mode is 1, the item supports
            // live, and the item has a room id. For example, mode 1 with live support but an empty
            // room id hides the button and removes its listener.
            boolean showSearch = SettingsManager.getInstance().getLiveEntryMode() == 1;
            if (showSearch && e != null && e.isLiveSupported() && !StringUtils.isEmpty(e.getRoomId())) {
                showSearch = true;
            } else {
                showSearch = false;
            }
            searchButton.setVisibility(showSearch ? View.VISIBLE : View.INVISIBLE);
            if (showSearch) {
                // The click looks up the current page again when it happens, so it acts on the
                // page shown at that moment.
                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseFragment fragment = getCurrentFragment();
                        if (fragment instanceof DPDrawFragment) {
                            DPDrawFragment f = (DPDrawFragment) fragment;
                            f.onSearchClick();
                        }
                    }
                });
            } else {
                searchButton.setOnClickListener(null);
            }
            // All four must hold: the item supports live, draw tab mode is 1, live guide mode is
            // non-zero, and feedMode is 0.
            liveReady = e != null && e.isLiveSupported()
                    && SettingsManager.getInstance().getDrawTabMode() == 1
                    && SettingsManager.getInstance().getLiveGuideMode() != 0
                    && feedMode == 0;
            // Always hidden here. It becomes visible only when prepareLive reports through
            // liveListener that live is available.
            liveButton.setVisibility(View.INVISIBLE);
            if (liveReady) {
                LiveService ls = (LiveService) ServiceManager.getInstance().getService(LiveService.class);
                ls.prepareLive(liveListener);
            }
        }
    }

    /**
     * Checks liveReady again because updateButtons may have set it to false between prepareLive
     * and this callback.
     */
    private void showLiveButton() {
        if (!liveReady) {
            return;
        }
        LG.d("DrawHolder", "live init success, show live button");
        liveButton.setVisibility(View.VISIBLE);
        liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFragment f = getCurrentFragment();
                if (f instanceof DPDrawFragment) {
                    DPDrawFragment df = (DPDrawFragment) f;
                    df.onLiveClick();
                }
            }
        });
    }

    private void applyMargins() {
        // top margin
        ViewGroup.MarginLayoutParams topLLParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        // A negative margin in drawParams keeps the layout's own value. Other values are in dp and
        // are converted to pixels.
        if (drawParams != null && drawParams.mTitleTopMargin >= 0) {
            topLLParams.topMargin = ScreenUtils.dp2px(drawParams.mTitleTopMargin);
        }
        topLayout.setLayoutParams(topLLParams);

        // The tabs row may be absent from the layout, hence the null check. It sits 6 dp higher
        // than the top bar, so a top margin of 20 gives the tabs 14 dp.
        RelativeLayout tabsLayout = (RelativeLayout) findView(R.id.ttdp_draw_box_tabs_layout);
        if (tabsLayout != null) {
            ViewGroup.MarginLayoutParams tabsLLParams = (ViewGroup.MarginLayoutParams) tabsLayout.getLayoutParams();
            if (drawParams != null && drawParams.mTitleTopMargin >= 0) {
                tabsLLParams.topMargin = ScreenUtils.dp2px(drawParams.mTitleTopMargin - 6);
            }
            tabsLayout.setLayoutParams(tabsLLParams);
        }

        // The live button takes the left margin and the search button takes the right margin.
        ViewGroup.MarginLayoutParams liveLLParams = (ViewGroup.MarginLayoutParams) liveButton.getLayoutParams();
        if (drawParams != null && drawParams.mTitleLeftMargin >= 0) {
            liveLLParams.leftMargin = ScreenUtils.dp2px(drawParams.mTitleLeftMargin);
        }
        liveButton.setLayoutParams(liveLLParams);

        ViewGroup.MarginLayoutParams liveTvParams = (ViewGroup.MarginLayoutParams) searchButton.getLayoutParams();
        if (drawParams != null && drawParams.mTitleRightMargin >= 0) {
            liveTvParams.rightMargin = ScreenUtils.dp2px(drawParams.mTitleRightMargin);
        }
        searchButton.setLayoutParams(liveTvParams);
    }

    /**
     * Both pages are DPDrawFragment. The follow page gets type-15 params with the host extra. Its
     * scene comes from drawParams.mScene, and params.categoryId replaces it when params is set.
     * The follow page is always built but is added only when its tab is shown.
     */
    private void initFragments() {
        DPDrawFragment recommendFragment = new DPDrawFragment();
        DPDrawFragment followFragment = new DPDrawFragment();
        recommendFragment.setTabSourceProvider(tabSourceProvider);
        followFragment.setTabSourceProvider(tabSourceProvider);

        FragmentParamsBuilder followParams = FragmentParamsBuilder.obtain().setType(15);
        followParams.setExtra(params != null ? params.extra : null);
        if (drawParams != null) {
            recommendFragment.setDrawParams(drawParams);
            followFragment.setDrawParams(drawParams);
            followParams.setScene(drawParams.mScene);
        }
        if (params != null) {
            recommendFragment.setParams(params);
            followParams.setScene(params.categoryId);
        }
        followFragment.setParams(followParams);

        fragments.add(recommendFragment);

        if (!isFollowTabHidden()) {
            fragments.add(followFragment);
        }
    }

    private void initTabStyle() {
        // With only one tab the strip is made invisible, yet still keeps its space.
        tabLayout.setVisibility(isFollowTabHidden() ? View.INVISIBLE : View.VISIBLE);
        tabLayout.setTabTextColorNormal(getResources().getColor(R.color.ttdp_white_80));
        tabLayout.setTabTextColorSelected(getResources().getColor(R.color.ttdp_white_color));
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        tabLayout.setEnableScroll(false);
        tabLayout.setThreShold(2);
        tabLayout.setBottomDividerColor(getResources().getColor(R.color.ttdp_transparent_color));
        tabLayout.setTabContainerGravity(Gravity.CENTER);
        tabLayout.setIndicatorColor(Color.parseColor("#FFFFFF"));
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(20.0F));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(mOnPageChangeListener);
        // Marks the next selection as made by a tab click.
        tabLayout.setTabClickListener(new NewsPagerSlidingTab.TabClickListener() {
            @Override
            public void onTabClick(int position) {
                switchSource = "click";
            }
        });
    }

    /**
     * Picks the fragment manager that owns the pages. Framework fragments below API 17 have no
     * child manager, so the outer manager is used there.
     */
    private void initPager() {
        if (isSupportFragment()) {
            mPagerAdapter = new TabPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), tabFactory);
        } else {
            FragmentManager manager = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                    ? appFragment.getFragmentManager()
                    : appFragment.getChildFragmentManager();
            mPagerAdapter = new TabPagerAdapter(getHostActivity(), manager, tabFactory);
        }
        mPagerAdapter.setHost(this);
        viewPager.setAdapter(mPagerAdapter);

        List<PagerTabItem> tabs = buildTabs();
        if (!tabs.isEmpty()) {
            // The offscreen limit equals the tab count, so every page stays alive while the user
            // swipes between them.
            viewPager.setOffscreenPageLimit(tabs.size());
            mPagerAdapter.setTabs(tabs);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores the dynamic flag and returns the page already built at that position, so the adapter
     * never creates fragments itself.
     */
    private final TabPagerAdapter.FragmentProvider tabFactory =
            new TabPagerAdapter.FragmentProvider() {
                @Override
                public BaseFragment getFragment(boolean dynamic, int position) {
                    return fragments.get(position);
                }
            };

    /**
     * The ids "0" and "1" are the keys used elsewhere with getPosition, getTabById and getTabAt.
     */
    private List<PagerTabItem> buildTabs() {
        List<PagerTabItem> tabs = new ArrayList<>();
        String firstTabName = getFirstTabName();
        PagerTabItem recommendTab = new PagerTabItem(
                new NewsPagerSlidingTab.TabInfo("0", firstTabName));
        tabs.add(recommendTab);
        if (!isFollowTabHidden()) {
            PagerTabItem subscribeTab = new PagerTabItem(
                    new NewsPagerSlidingTab.TabInfo("1", "关注"));
            tabs.add(subscribeTab);
        }
        return tabs;
    }

    /**
     * Draw tab mode 0 gives "首页", or the host's custom category when it is not empty. Any other
     * mode gives "推荐". It runs again on TabNameUpdateEvent.
     */
    private String getFirstTabName() {
        String firstTabName = "推荐";
        if (SettingsManager.getInstance().getDrawTabMode() == 0) {
            firstTabName = "首页";
            if (drawParams != null && !TextUtils.isEmpty(drawParams.mCustomCategory)) {
                firstTabName = drawParams.mCustomCategory;
            }
        }
        return firstTabName;
    }

    private boolean isFollowTabHidden() {
        return feedMode == 100 ||
                feedMode == 2 ||
                feedMode == 16;
    }

    /**
     * Does nothing when the follow tab is hidden or the views are not built yet. The follow
     * position is found by id, and the tab view is type-checked before use.
     */
    private void setRedPoint(boolean showRedPoint) {
        if (isFollowTabHidden()) {
            return;
        }
        if (tabLayout == null || mPagerAdapter == null) {
            return;
        }
        int followPos = mPagerAdapter.getPosition("1");
        View tabView = tabLayout.getTabView(followPos);
        if (tabView instanceof NewsPagerTabView) {
            NewsPagerTabView pagerTabView = (NewsPagerTabView) tabView;
            pagerTabView.setShowRedPoint(showRedPoint);
        }
    }


    /**
     * Replays values that setAwakeShareData and setAwakeData buffered before the adapter existed.
     * Each goes to the first page, switching to it without animation when it is not current.
     * awakeData is set to null once delivered.
     */
    @Override
    public void handleAwakeData() {
        if (awakeShareId > 0) {
            int recomPos = mPagerAdapter.getPosition("0");
            if (recomPos >= 0 && recomPos < fragments.size()) {
                BaseFragment fragment = fragments.get(recomPos);
                if (fragment != null) {
                    if (recomPos != mCurrentPosition) {
                        viewPager.setCurrentItem(recomPos, false);
                    }
                    fragment.setAwakeShareData(awakeShareId);
                }
            }
        }
        if (awakeData != null) {
            int recomPos = mPagerAdapter.getPosition("0");
            if (recomPos >= 0 && recomPos < fragments.size()) {
                BaseFragment fragment = fragments.get(recomPos);
                if (fragment != null) {
                    if (recomPos != mCurrentPosition) {
                        viewPager.setCurrentItem(recomPos, false);
                    }
                    fragment.setAwakeData(awakeData);
                    awakeData = null;
                }
            }
        }
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        EventBus.getInstance().unregister(eventListener);
    }

    /**
     * Sets the switch label back to "others", so the next selection without a swipe or click is
     * reported that way.
     */
    @Override
    public void resetTabSource() {
        super.resetTabSource();
        switchSource = "others";
    }

    /**
     * This call and the forwarding methods below it pass the event only to the page now shown, not
     * to the other page.
     */
    @Override
    public void onUserVisibleHint(boolean visible) {
        super.onUserVisibleHint(visible);
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            f.onUserVisibleHint(visible);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            f.onHiddenChanged(hidden);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            f.refresh();
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            f.scrollToTop();
        }
    }

    /**
     * When a page is shown, its answer decides back handling. The base class answers only when
     * there is no page.
     */
    @Override
    public boolean canBackPress() {
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            return f.canBackPress();
        }
        return super.canBackPress();
    }

    @Override
    public void backRefresh() {
        super.backRefresh();
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            f.backRefresh();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        BaseFragment f = getCurrentFragment();
        if (f != null) {
            f.destroy();
        }
    }

    /**
     * Once the adapter exists, the data goes straight to the first page, which is brought to the
     * front. Before that it is stored for handleAwakeData.
     */
    @Override
    public void setAwakeData(String awakeData) {
        super.setAwakeData(awakeData);
        if (mPagerAdapter != null) {
            int recomPos = mPagerAdapter.getPosition("0");
            if (recomPos >= 0 && recomPos < fragments.size()) {
                BaseFragment fragment = fragments.get(recomPos);
                if (fragment != null) {
                    if (recomPos != mCurrentPosition) {
                        viewPager.setCurrentItem(recomPos, false);
                    }
                    fragment.setAwakeData(awakeData);
                }
            }
        } else {
            this.awakeData = awakeData;
        }
    }

    /**
     * Same routing as setAwakeData, but for a share id. Before the adapter exists it is stored in
     * awakeShareId.
     */
    @Override
    public void setAwakeShareData(long shareId) {
        if (mPagerAdapter != null) {
            int recomPos = mPagerAdapter.getPosition("0");
            if (recomPos >= 0 && recomPos < fragments.size()) {
                BaseFragment fragment = fragments.get(recomPos);
                if (fragment != null) {
                    if (recomPos != mCurrentPosition) {
                        viewPager.setCurrentItem(recomPos, false);
                    }
                    fragment.setAwakeShareData(shareId);
                }
            }
        } else {
            awakeShareId = shareId;
        }
    }

    /**
     * Maps the pager's current item to the fragments list. It returns null before the views exist
     * or while the list is still empty.
     */
    private BaseFragment getCurrentFragment() {
        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (position >= 0 && position < fragments.size()) {
                return fragments.get(position);
            }
        }
        return null;
    }

    /**
     * Label for the last tab switch, read by tabSourceProvider. It is set by swipes, tab clicks
     * and resetTabSource.
     */
    private String switchSource = "others";

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // The first three event kinds are ignored once the host activity is gone or finishing.
            if (event instanceof ItemUpdateEvent) {
                if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                    updateButtons();
                }
            } else if (event instanceof BackToFirstTabEvent) {
                // Scrolls back to the first tab with animation.
                if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, true);
                    }
                }
            } else if (event instanceof FollowRedPointEvent) {
                // Shows the follow red point only when the current tab is not the follow tab.
                if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                    if (mPagerAdapter != null) {
                        NewsPagerSlidingTab.TabInfo tab = mPagerAdapter.getTabAt(mCurrentPosition);
                        if (tab != null && !"1".equals(tab.getId())) {
                            setRedPoint(true);
                        }
                    }
                }
            } else if (event instanceof TabNameUpdateEvent) {
                // Renames the first tab from the current settings and drawParams.
                if (mPagerAdapter != null) {
                    NewsPagerSlidingTab.TabInfo tab = mPagerAdapter.getTabById("0");
                    if (tab != null) {
                        String firstTabName = getFirstTabName();
                        tab.setName(firstTabName);
                    }
                }
            } else if (event instanceof ScrollLockEvent) {
                // A locked event disables swiping between pages, and an unlocked event enables it
                // again.
                ScrollLockEvent e = (ScrollLockEvent) event;
                if (viewPager != null) {
                    viewPager.setCanScroller(!e.isLocked());
                }
            }
        }
    };

    private ILiveListener liveListener = new ILiveListener() {
        @Override
        public void onLiveInitResult(boolean available) {
            // Only a positive result acts. An unavailable result leaves the live button hidden, as
            // updateButtons left it.
            if (available) {
                showLiveButton();
            }
        }
    };

    /**
     * The base source is "others". Subclasses override it to report how the user reached a tab.
     */
    public abstract static class TabSourceProvider {
        public String getSource() {
            return "others";
        }
    }

}
