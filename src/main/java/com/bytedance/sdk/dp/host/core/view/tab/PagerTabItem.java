/*
 * Wraps one tab's TabInfo so that a TabPagerAdapter can hold its pages as a list. The info is
 * fixed at construction.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

/**
 * One page of a TabPagerAdapter, named by its tab.
 */
public class PagerTabItem {

    private final NewsPagerSlidingTab.TabInfo tabInfo;

    public PagerTabItem(NewsPagerSlidingTab.TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public NewsPagerSlidingTab.TabInfo getTabInfo() {
        return tabInfo;
    }
}
