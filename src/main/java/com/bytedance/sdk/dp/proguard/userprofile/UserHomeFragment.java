/*
 * Shows a profile home page with two tabs, favorite videos and the follow list, inside a
 * pinned-tab scrolling layout whose title bar appears once the header scrolls away. initViews
 * builds the child fragments and tab items first, then the tab strip and pager that use them.
 * loadData observes the view model's profile data to set the like and follow totals shown in the
 * tab titles. Between loads, ActionEvents from the EventBus adjust these totals and a RefreshEvent
 * reloads the profile. The fragment also logs a page-enter event and the time spent visible.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.app.Activity;
import android.app.FragmentManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.base.BaseViewModelFragment;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.scroll.DPTabPinnedLayout;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.ActionEvent;
import com.bytedance.sdk.dp.proguard.event.RefreshEvent;
import com.bytedance.sdk.dp.proguard.response.UserProfileData;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;

public class UserHomeFragment extends BaseViewModelFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    private FrameLayout titleBarLayout;
    private View headerLayout;
    private NewsPagerSlidingTab tabSlidingTab;
    private NewsViewPager viewPager;
    /**
     * Set at the start of initViews, before initTabItems reads strings through it;
     * refreshTabCounts also depends on it.
     */
    private Context context;
    /**
     * Analytics category for the duration event, set in loadData; onInvisible logs nothing while
     * it is null.
     */
    private String categoryName;
    /**
     * Positions must match tabItems: index 0 is favorites and index 1 is the follow list.
     */
    private final ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private final ArrayList<PagerTabItem> tabItems = new ArrayList<>();
    /**
     * These counts appear in the tab titles. Each profile load replaces them with server totals,
     * and each ActionEvent steps one of them by one. A negative value leaves its title unchanged,
     * as when an UN_LIKE arrives at 0 and gives -1.
     */
    private int likeCount = 0;
    private int followCount = 0;
    /**
     * -1 means no visible interval is open; onInvisible logs a duration only while this is positive.
     */
    private long resumeTime = -1;

    /**
     * Read by initFragments and onViewCreated, so setFromPage must run before initViews for the
     * child fragments to receive it.
     */
    private String fromPage = null;

    @Override
    public Object getLayoutId() {
        return ResourceIds.layout.ttdp_frag_home_page;
    }

    @Override
    public void initViews(View rootView) {
        context = rootView.getContext();
        // Fragments and tab items must exist before initViewPager hands them to the adapter.
        initFragments();
        initTabItems();

        titleBarLayout = (FrameLayout) findView(ResourceIds.id.ttdp_user_home_page_title_bar);
        FrameLayout backImageLayout = (FrameLayout) findView(ResourceIds.id.ttdp_back_image_layout);
        headerLayout = findView(ResourceIds.id.ttdp_header_layout);
        DPTabPinnedLayout scrollerLayout = (DPTabPinnedLayout) findView(ResourceIds.id.ttdp_scroller_layout);
        scrollerLayout.setScrollListener(new DPTabPinnedLayout.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // show the title bar once the header has scrolled out of view
                int maxScrollY = headerLayout.getMeasuredHeight();
                titleBarLayout.setVisibility(scrollY >= maxScrollY ? View.VISIBLE : View.GONE);
            }
        });
        findView(ResourceIds.id.ttdp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        ImageView titleBack = (ImageView) findView(ResourceIds.id.ttdp_back_in_title_bar);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        tabSlidingTab = (NewsPagerSlidingTab) findView(ResourceIds.id.ttdp_pager_sliding_tab);
        initTabBar();
        viewPager = (NewsViewPager) findView(ResourceIds.id.ttdp_user_home_page_view_pager);
        initViewPager();
        tabSlidingTab.setViewPager(viewPager);

        // INVISIBLE keeps the space of both back buttons when the close icon is hidden.
        backImageLayout.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
        titleBack.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);

        // isMe is true only for the exact string "fromDrawFragment". Null or any other value is
        // logged with enter_type click_others.
        boolean isMe = TextUtils.equals(fromPage, "fromDrawFragment");
        String pageName;
        // The page name is "me_tab" in every case.
        pageName = "me_tab";

        UserProfileLogger.logEnterPage(widgetParam, isMe, pageName, commonParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the host activity is already destroyed or finishing, it is finished and
        // super.onCreate is skipped. isDestroyed exists only from API 17, so older devices check
        // isFinishing alone.
        Activity activity = getHostActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                activity.finish();
                return;
            } else if (activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        viewModel.profileData.observe(getLifecycleOwner(), new Observer<UserProfileData>() {
            @Override
            public void onChanged(UserProfileData data) {
                updateCounts(data);
            }

            public void updateCounts(UserProfileData data) {
                // A null profile keeps the previous counts but still rewrites the titles.
                if (data != null) {
                    likeCount = data.getTotalDiggCount();
                    followCount = data.getTotalFollowingCount();
                }
                refreshTabCounts();
            }
        });
        // Results arrive through the observer above, which is tied to the fragment's lifecycle
        // owner.
        viewModel.loadProfile();
        // Falls back to the same category as UserProfileLogger.getCategoryName when the scene
        // gives none.
        categoryName = ItemFilters.findFirstIcon(widgetParam.mScene);
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = "hotsoon_video_detail_draw";
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the measured interval.
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Resetting resumeTime afterwards keeps a second onInvisible without an onVisible from logging
        // twice.
        if (categoryName != null && resumeTime > 0) {
            // Example: visible at 10000 ms and invisible at 13500 ms logs a duration of 3500.
            long duration = SystemClock.elapsedRealtime() - resumeTime;
            AnalyticsLogger.logDuration(categoryName, "me_tab",
                    widgetParam.mScene, duration, commonParams);
            resumeTime = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
    }

    /**
     * Ignores inflateOnReady and returns the prebuilt fragment at that position rather than
     * creating one.
     */
    private final TabPagerAdapter.FragmentProvider fragmentProvider = new TabPagerAdapter.FragmentProvider() {
        @Override
        public BaseFragment getFragment(boolean inflateOnReady, int position) {
            return tabFragments.get(position);
        }
    };

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ActionEvent) {
                ActionEvent actionEvent = (ActionEvent) event;
                // Each listed action moves one count by one. Other action types change nothing but
                // still refresh the titles.
                switch (actionEvent.getActionType()) {
                    case LIKE:
                        likeCount++;
                        break;
                    case UN_LIKE:
                        likeCount--;
                        break;
                    case FOLLOW:
                        followCount++;
                        break;
                    case UN_FOLLOW:
                        followCount--;
                        break;
                }
                refreshTabCounts();
            } else if (event instanceof RefreshEvent) {
                // A reload replaces both counts with fresh totals through the observer in
                // loadData.
                if (viewModel != null) {
                    viewModel.loadProfile();
                }
            }
        }
    };

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    private void initTabBar() {
        tabSlidingTab.setTextSize(ScreenUtils.sp2px(14.0f));
        tabSlidingTab.setTabTextColorNormal(getResources().getColor(ResourceIds.color.ttdp_white_80));
        tabSlidingTab.setTabTextColorSelected(getResources().getColor(ResourceIds.color.ttdp_white_e6));
        tabSlidingTab.setRoundCornor(true);
        tabSlidingTab.setEnableIndicatorAnim(false);
        tabSlidingTab.setEnableScroll(false);
        tabSlidingTab.setThreShold(2);
        tabSlidingTab.setBottomDividerColor(getResources().getColor(ResourceIds.color.ttdp_transparent_color));
        tabSlidingTab.setTabContainerGravity(Gravity.CENTER);

        tabSlidingTab.setIndicatorColor(Color.parseColor("#FACE15"));
        tabSlidingTab.setIndicatorHeight(ScreenUtils.dp2px(2));
        // size the indicator to half the tab width once the tab bar has been measured
        tabSlidingTab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: a tab strip measured at 720 px gets a 360 px indicator. The listener
                // removes itself so this runs once, and returning false cancels that one draw
                // pass.
                tabSlidingTab.setIndicatorWidth(tabSlidingTab.getMeasuredWidth() / 2.f);
                tabSlidingTab.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void initViewPager() {
        TabPagerAdapter adapter;
        // Child pages go to the child fragment manager of whichever fragment type hosts this page.
        // Platform fragments have getChildFragmentManager only from API 17, so older devices fall
        // back to getFragmentManager.
        if (isSupportFragment()) {
            adapter = new TabPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), fragmentProvider);
        } else {
            FragmentManager fragmentManager = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ?
                    appFragment.getChildFragmentManager() : appFragment.getFragmentManager();
            adapter = new TabPagerAdapter(getHostActivity(), fragmentManager, fragmentProvider);
        }
        viewPager.setAdapter(adapter);
        if (!tabItems.isEmpty()) {
            // With two tabs, a limit equal to the tab count keeps every page alive while
            // switching.
            viewPager.setOffscreenPageLimit(tabItems.size());

            adapter.setTabs(tabItems);
            adapter.notifyDataSetChanged();

        }
    }

    private void initTabItems() {
        // Titles start with an empty string as the count argument until refreshTabCounts fills in
        // numbers.
        tabItems.add(new PagerTabItem(new NewsPagerSlidingTab.TabInfo("favouriteVideo", context.getResources().getString(ResourceIds.string.ttdp_home_page_my_favorite_video_count, ""))));
        tabItems.add(new PagerTabItem(new NewsPagerSlidingTab.TabInfo("followList", context.getResources().getString(ResourceIds.string.ttdp_home_page_my_focus_count, ""))));
    }

    private void initFragments() {
        // Both pages receive fromPage as it is at this moment, along with the same scene, size,
        // listener and luck-view settings from widgetParam; only the page type differs.
        FavoriteVideoFragment favoriteVideoFragment = new FavoriteVideoFragment(true, fromPage);
        favoriteVideoFragment.init();
        favoriteVideoFragment.setParams(DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView), commonParams);
        tabFragments.add(favoriteVideoFragment);

        FollowListFragment followListFragment = new FollowListFragment(true, fromPage);
        followListFragment.init();
        followListFragment.setParams(DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView), commonParams);

        tabFragments.add(followListFragment);
    }

    private void refreshTabCounts() {
        // Indices 0 and 1 rely on the order set in initTabItems.
        if (likeCount >= 0) {
            tabItems.get(0).getTabInfo()
                    .setName(context.getResources().getString(ResourceIds.string.ttdp_home_page_my_favorite_video_count,
                            String.valueOf(likeCount)));
        }
        if (followCount >= 0) {
            tabItems.get(1).getTabInfo()
                    .setName(context.getResources().getString(ResourceIds.string.ttdp_home_page_my_focus_count,
                            String.valueOf(followCount)));
        }
        // The strip draws the titles it read, so it is told that they changed.
        tabSlidingTab.notifyDataSetChanged();
    }

}
