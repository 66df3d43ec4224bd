/*
 * Builds a channel ViewPager with a sliding tab strip from the visible items of the __all__ feed's
 * ad rules, requesting that feed first when no rules are cached. setupTabs creates the
 * TabPagerAdapter with a provider that makes a NewsOneTabFragment for each page, then picks the
 * starting tab from saved arguments or the current category. currentPosition, kept up to date by
 * the page listener, is the index that every per-tab call uses. An event bus listener, registered
 * in initViews, renames the 推荐/首页 tab when the tab mode changes, and resume and pause switch
 * InsertTimerManager's show flag keyed by the params' hash code.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.model.rule.ItemData;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed news page with one NewsOneTabFragment per visible channel; visibility, refresh and scroll
 * actions are forwarded to the current tab only.
 */
public class NewsTabFragment extends BaseFragment implements NewsContract.View {
    private NewsViewPager viewPager;
    private NewsPagerSlidingTab tabLayout;
    private com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter tabAdapter;

    /**
     * Channel items the tabs are built from; an empty list means no tabs yet, which is what lets
     * loadData and onNewsLoaded fill it once.
     */
    private List<ItemData> channels = new ArrayList<>();

    /**
     * Index of the selected page, used by every call forwarded to a tab; it starts at 0 and is
     * reset by setupTabs.
     */
    private int currentPosition;

    /**
     * Set by setParams; loadData and initViews read it without a null check, so setParams has to
     * be called before the fragment loads.
     */
    private DPWidgetNewsParams newsParams;

    @Override
    public HostContracts.AttachCallback createPresenter() {
        return newPresenter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no channel list yet, the __all__ feed brings it (FeedApi saves its ad rules) and
        // onNewsLoaded builds the tabs.
        if (channels.isEmpty()) {
            ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
                @Override
                public void onSuccess(FeedResponse response) {
                    onNewsLoaded(true, ItemFilters.getVisibleItems("__all__"));
                }

                // The error callback is empty: channels stays empty, so a later loadData call
                // would send the request again.
                @Override
                public void onError(int code, String message, FeedResponse data) {
                }
            }, RequestBuilder.create().setCategory("__all__").setScene(newsParams.mScene), null);
        }
    }

    public NewsPresenter newPresenter() {
        return new NewsPresenter();
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Layout.ttdp_news_frag_tabs, "layout", "ttdp_news_frag_tabs");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Channels come from cached rules at creation; if none are cached, the list stays empty
        // and loadData fetches them.
        initChannels();
    }

    @Override
    public void initViews(View view) {
        if (!newsParams.mDisableLuckView) {
            addLuckView(LuckInfo.createLuckView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), DPLuck.SCENE_NEWS_FEED_TABS));
        }
        tabLayout = (NewsPagerSlidingTab) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_news_tab_channel, "id", "ttdp_news_tab_channel")), NewsPagerSlidingTab.class, "com.byted.dpsdklivesp");
        viewPager = (NewsViewPager) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_news_vp_content, "id", "ttdp_news_vp_content")), NewsViewPager.class, "com.byted.dpsdklivesp");
        setupTabs();
        initTabStyle();
        EventBus.getInstance().register(eventListener);
    }

    private void initTabStyle() {
        tabLayout.setTabTextColorNormal(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.ColorRes.ttdp_news_tab_text_color, "color", "ttdp_news_tab_text_color")));
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the settings
        // must supply valid colors such as #RRGGBB.
        tabLayout.setTabTextColorSelected(Color.parseColor(
                AdRuleSettings.getInstance().getTabSelectedColor()));
        tabLayout.setIndicatorColor(Color.parseColor(
                AdRuleSettings.getInstance().getIndicatorColor()));
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(20.0F));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onUserVisibleHint(boolean isVisibleToUser) {
        super.onUserVisibleHint(isVisibleToUser);
        if (tabAdapter != null) {
            if (currentPosition >= 0) {
                com.bytedance.sdk.dp.host.core.base.FragmentHolder f = tabAdapter.getFragmentAt(currentPosition);
                if (f != null) {
                    f.onUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (tabAdapter != null) {
            if (currentPosition >= 0) {
                com.bytedance.sdk.dp.host.core.base.FragmentHolder f = tabAdapter.getFragmentAt(currentPosition);
                if (f != null) {
                    f.onHiddenChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newsParams != null) {
            // The same params hash code keys setCanShow here and in onPause, and AdManager.release
            // in destroy, so all three calls address the same entry.
            InsertTimerManager.getInstance().setCanShow(newsParams.hashCode(), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (newsParams != null) {
            InsertTimerManager.getInstance().setCanShow(newsParams.hashCode(), false);
        }
    }

    private String selectedCategory = null;
    private int selectedIndex = -1;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Scroll callbacks are ignored; the selected page index is the only state this
            // listener keeps.
            if (currentPosition != position) {
                currentPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initChannels() {
        // Clearing first keeps a second call from duplicating channels.
        channels.clear();
        // The channels are the visible items of the __all__ feed's ad rules.
        channels.addAll(ItemFilters.getVisibleItems("__all__"));
    }

    public void setupTabs() {
        // Support fragments use their child fragment manager; platform fragments use theirs only
        // from API 17, where getChildFragmentManager was added, and fall back to the fragment's
        // own manager below that.
        if (isSupportFragment()) {
            tabAdapter = new com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), tabFactory);
        } else {
            FragmentManager fragmentManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? appFragment.getChildFragmentManager() : appFragment.getFragmentManager();
            tabAdapter = new com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter(getHostActivity(), fragmentManager, tabFactory);
        }
        List<com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem> item = buildChannelTabs();
        // The adapter is attached before the empty check, so with no channels the pager still has
        // an empty adapter, and a later setupTabs call replaces it.
        viewPager.setAdapter(tabAdapter);
        if (item == null || item.isEmpty()) return;
        viewPager.setOffscreenPageLimit(clampOffscreenLimit(item.size()));
        tabAdapter.setTabs(item);
        tabAdapter.notifyDataSetChanged();
        // currentPosition is set to the default tab and follows a restored saved position;
        // onPageSelected then updates it if the page actually changes.
        currentPosition = getDefaultTabIndex();
        if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
            viewPager.setCurrentItem(getArguments().getInt("last_selected_item_pos"), false);
            // The position is read back from the pager because ViewPager clamps an out-of-range
            // index to the page range, e.g. a saved 7 with 5 tabs becomes 4.
            currentPosition = viewPager.getCurrentItem();
        } else {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private List<com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem> buildChannelTabs() {
        List<com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem> items = new ArrayList<>();
        // Returns null rather than an empty list when there are no channels; setupTabs treats both
        // the same way.
        if (channels.isEmpty()) return null;
        for (Object channel : channels) {
            ItemData item = (ItemData) ZeusTransformUtils.preCheckCast(channel, ItemData.class, "com.byted.dpsdklivesp");

            com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem tab = new com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem(new NewsPagerSlidingTab.TabInfo(item.getCategory(), item.getName()));
            // Tab mode 0 shows 推荐 as 首页 and mode 1 shows 首页 as 推荐; any other mode keeps the
            // server's name.
            if ("推荐".contentEquals(tab.getTabInfo().getName()) && AdRuleSettings.getInstance().getRecommendTabMode() == 0) {
                tab.getTabInfo().setName("首页");
            }
            if ("首页".contentEquals(tab.getTabInfo().getName()) && AdRuleSettings.getInstance().getRecommendTabMode() == 1) {
                tab.getTabInfo().setName("推荐");
            }
            items.add(tab);
        }
        return items;
    }

    private int getDefaultTabIndex() {
        // The tab for the current category wins; a negative index from getTabIndex means no tab
        // matches, and the first tab is used.
        if (getCurrentCategory() != null && tabAdapter != null) {
            int index = getTabIndex(getCurrentCategory());
            if (index >= 0) {
                return index;
            }
        }
        return 0; // default to 0;
    }

    /**
     * Resolution order: a non-empty selectedCategory, then the tab at selectedIndex, then
     * getDefaultCategory, which returns the empty string.
     */
    public String getCurrentCategory() {
        if (!TextUtils.isEmpty(selectedCategory)) {
            return selectedCategory;
        }
        if (selectedIndex >= 0) {
            return getCategoryAt(selectedIndex);
        }
        return getDefaultCategory();
    }

    public String getCategoryAt(int position) {
        return tabAdapter.getCategory(position);
    }

    @Override
    public void onNewsLoaded(boolean success, List data) {
        List<ItemData> infos = (List<ItemData>) ZeusTransformUtils.wrapperContextForParams(data, List.class, "com.byted.dpsdklivesp");
        // Only the first non-empty list is taken, and only once the view exists and the fragment
        // is added; later calls find channels already filled and do nothing.
        if (channels.isEmpty() && infos != null && !infos.isEmpty() && viewPager != null && isAdded()) {
            channels.addAll(infos);
            setupTabs();
        }

    }

    public String getDefaultCategory() {
        return "";
    }


    /**
     * 根据当前 category 获取选中的 tab 索引
     */
    public int getTabIndex(String category) {
        return tabAdapter.getPosition(category);
    }

    public void setParams(DPWidgetNewsParams params) {
        newsParams = params;
    }

    private int clampOffscreenLimit(int tabCount) {
        // A positive limit from the params is kept within 1..tabCount; otherwise every tab stays
        // loaded. For example, a limit of 5 with 3 tabs gives 3, and a limit of 0 with 3 tabs also
        // gives 3.
        int target = newsParams != null && newsParams.mOffscreenPageLimit > 0 ? newsParams.mOffscreenPageLimit : tabCount;
        if (target < 1) {
            target = 1;
        }
        if (target > tabCount) {
            target = tabCount;
        }
        return target;
    }

    /**
     * 刷新界面
     */
    @Override
    public void refresh() {
        // Skipped while the host activity is missing or finishing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.refresh(currentPosition);
        }
    }

    /**
     * 回到顶部
     */
    @Override
    public void scrollToTop() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.scrollToTop(currentPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus listener is removed with the view and registered again in initViews.
        EventBus.getInstance().unregister(eventListener);
        if (tabAdapter != null) {
            if (currentPosition >= 0) {
                com.bytedance.sdk.dp.host.core.base.FragmentHolder fragment = tabAdapter.getFragmentAt(currentPosition);
                // Only the current page is released, and only if it is a NewsOneTabFragment.
                if (ZeusTransformUtils.instanceOf(fragment, NewsOneTabFragment.class)) {
                    NewsOneTabFragment newsFragment = (NewsOneTabFragment) ZeusTransformUtils.preCheckCast(fragment, NewsOneTabFragment.class, "com.byted.dpsdklivesp");
                    newsFragment.release();
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (newsParams != null) {
            // Releases what AdManager holds for this params object, keyed by the same hash code as
            // the insert timer flag.
            AdManager.getInstance().release(newsParams.hashCode());
        }
    }

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(com.bytedance.sdk.dp.proguard.bus.Event event) {
            if (ZeusTransformUtils.instanceOf(event, com.bytedance.sdk.dp.proguard.event.TabNameEvent.class)) {
                if (tabAdapter == null) {
                    return;
                }
                int tab_idx = -1;
                // Finds the first tab named 推荐 or 首页, the two names buildChannelTabs switches
                // between; with no such tab the event is ignored.
                for (int i = 0; i < tabAdapter.getCount(); i++) {
                    NewsPagerSlidingTab.TabInfo tabs = tabAdapter.getTabAt(i);
                    if ("推荐".contentEquals(tabs.getName()) || "首页".contentEquals(tabs.getName())) {
                        tab_idx = i;
                        break;
                    }
                }
                if (tab_idx < 0) {
                    return;
                }
                // Mode 1 names the tab 推荐 and every other mode names it 首页, whereas
                // buildChannelTabs renames only for modes 0 and 1.
                if (((com.bytedance.sdk.dp.proguard.event.TabNameEvent) ZeusTransformUtils.preCheckCast(event, com.bytedance.sdk.dp.proguard.event.TabNameEvent.class, "com.byted.dpsdklivesp")).getMode() == 1) {
                    tabAdapter.getTabAt(tab_idx).setName("推荐");
                } else {
                    tabAdapter.getTabAt(tab_idx).setName("首页");
                }
            }
        }
    };

    private final com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter.FragmentProvider tabFactory = new com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter.FragmentProvider() {
        @Override
        public com.bytedance.sdk.dp.host.core.base.FragmentHolder getFragment(boolean isFirstGet, int index) {
            // Each request gets a new tab fragment that shares this fragment's params; its filter
            // checker reports whether this outer fragment is visible.
            NewsOneTabFragment binder = new NewsOneTabFragment(newsParams);
            binder.setFilterChecker(new Checkable() {
                @Override
                public boolean check() {
                    return isFragmentVisible();
                }
            });
            NewsPagerSlidingTab.TabInfo tabItem = tabAdapter.getTabAt(index);
            // A missing tab or an empty tab id falls back to the __all__ category.
            String category = tabItem != null && !TextUtils.isEmpty(tabItem.getId()) ? tabItem.getId() : "__all__";
            Bundle arguments = new Bundle();
            arguments.putString("key_category", category);
            arguments.putInt("key_tabs_index", index);
            // A page shown in a support fragment manager gets its arguments on getFragment, one in
            // a platform manager on getFragment2.
            if (isFirstGet) {
                binder.getFragment().setArguments(arguments);
            } else {
                binder.getFragment2().setArguments(arguments);
            }
            return binder;
        }
    };
}
