/*
 * Supplies a ViewPager's pages as fragments in either a support or a platform fragment manager,
 * whichever constructor was used. Tab info comes from setTabs. On the first instantiateItem for a
 * position, the FragmentProvider makes a FragmentHolder, which is cached, and its fragment is
 * added under a tag built from the container id and the position. Pages that leave the window are
 * detached rather than removed and are reattached when they return, so each keeps its instance.
 * setPrimaryItem moves the user-visible hint from the old primary page to the new one.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.FragmentHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed page: each tab's page comes from the provider the first time it is shown
 * and is added to the given (support or platform) fragment manager.
 */
public class TabPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final android.support.v4.app.FragmentManager supportManager;
    private final android.app.FragmentManager appManager;
    private final FragmentProvider provider;
    private final List<PagerTabItem> tabs = new ArrayList<>();
    /**
     * Holders keyed by position, filled by getPage on first use. Nothing in this class removes
     * them, so refresh and scrollToTop reach any page made so far.
     */
    private final SparseArray<FragmentHolder> pages = new SparseArray<>();
    private BaseFragment host;
    /**
     * The fragment last made primary, compared by reference. It is null until the first
     * setPrimaryItem.
     */
    private Object primary;

    public TabPagerAdapter(Activity activity, android.support.v4.app.FragmentManager manager, FragmentProvider provider) {
        this.activity = activity;
        this.supportManager = manager;
        this.appManager = null;
        this.provider = provider;
    }

    public TabPagerAdapter(Activity activity, android.app.FragmentManager manager, FragmentProvider provider) {
        this.activity = activity;
        this.supportManager = null;
        this.appManager = manager;
        this.provider = provider;
    }

    /**
     * The page that holds the tabs.
     */
    public void setHost(BaseFragment host) {
        this.host = host;
    }

    public void setTabs(List<PagerTabItem> items) {
        tabs.clear();
        if (items != null) {
            tabs.addAll(items);
        }
    }

    public NewsPagerSlidingTab.TabInfo getTabAt(int position) {
        // Out-of-range positions, including the -1 from getPosition, give null instead of
        // throwing.
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position).getTabInfo();
    }

    public NewsPagerSlidingTab.TabInfo getTabById(String id) {
        int position = getPosition(id);
        return position < 0 ? null : getTabAt(position);
    }

    /**
     * The position of the tab with this id (a channel's category), or -1.
     */
    public int getPosition(String id) {
        for (int i = 0; i < tabs.size(); i++) {
            NewsPagerSlidingTab.TabInfo info = tabs.get(i).getTabInfo();
            // A null id, or a tab with a null id, never matches. With duplicate ids the first
            // position wins.
            if (info != null && id != null && id.equals(info.getId())) {
                return i;
            }
        }
        return -1;
    }

    public String getCategory(int position) {
        NewsPagerSlidingTab.TabInfo info = getTabAt(position);
        return info == null ? null : info.getId();
    }

    /**
     * The page at the position once it has been made, else null.
     */
    public FragmentHolder getFragmentAt(int position) {
        return pages.get(position);
    }

    public void refresh(int position) {
        FragmentHolder page = pages.get(position);
        // Only holders that are BaseFragment instances can refresh; other holders, and positions
        // not yet made, are ignored.
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).refresh();
        }
    }

    public void scrollToTop(int position) {
        FragmentHolder page = pages.get(position);
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).scrollToTop();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsPagerSlidingTab.TabInfo info = getTabAt(position);
        return info == null ? null : info.getName();
    }

    private FragmentHolder getPage(int position) {
        FragmentHolder page = pages.get(position);
        if (page == null) {
            // The provider is asked once per position. support is true exactly when the support
            // constructor was used, so the holder's getFragment or getFragment2 matches the
            // manager.
            page = provider.getFragment(supportManager != null, position);
            pages.put(position, page);
        }
        return page;
    }

    private static String tag(ViewGroup container, int position) {
        // For example, container id 5 and position 2 give "dp_tab:5:2". The tag lets
        // instantiateItem find a fragment the manager already holds, such as one detached earlier.
        return "dp_tab:" + container.getId() + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = tag(container, position);
        if (supportManager != null) {
            android.support.v4.app.Fragment fragment = supportManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = getPage(position).getFragment();
                // New pages start hidden; setPrimaryItem turns the hint on only for the page in
                // view.
                fragment.setUserVisibleHint(false);
                // commitNow applies the add before the method returns, and allowing state loss
                // lets it run after the state has been saved.
                supportManager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
            } else if (fragment.isDetached()) {
                supportManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
            }
            return fragment;
        }
        // Platform path: appManager is set here, because each constructor sets exactly one
        // manager.
        android.app.Fragment fragment = appManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getPage(position).getFragment2();
            fragment.setUserVisibleHint(false);
            appManager.beginTransaction().add(container.getId(), fragment, tag).commitAllowingStateLoss();
        } else if (fragment.isDetached()) {
            appManager.beginTransaction().attach(fragment).commitAllowingStateLoss();
        }
        // Platform commits are queued, so pending transactions are run here to apply the add or
        // attach before the fragment is returned.
        appManager.executePendingTransactions();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching keeps the fragment in the manager under its tag, so a later instantiateItem
        // finds it and attaches it again.
        if (object instanceof android.support.v4.app.Fragment) {
            supportManager.beginTransaction().detach((android.support.v4.app.Fragment) object).commitNowAllowingStateLoss();
        } else if (object instanceof android.app.Fragment) {
            appManager.beginTransaction().detach((android.app.Fragment) object).commitAllowingStateLoss();
            appManager.executePendingTransactions();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this repeatedly with the same object; returning early avoids toggling
        // the hints each time.
        if (object == primary) {
            return;
        }
        // On the first call primary is null, which setVisibleHint ignores.
        setVisibleHint(primary, false);
        setVisibleHint(object, true);
        primary = object;
    }

    private static void setVisibleHint(Object fragment, boolean visible) {
        if (fragment instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) fragment).setUserVisibleHint(visible);
        } else if (fragment instanceof android.app.Fragment) {
            ((android.app.Fragment) fragment).setUserVisibleHint(visible);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only its own fragment's root view, so a fragment with no view yet matches
        // nothing.
        if (object instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) object).getView() == view;
        }
        return object instanceof android.app.Fragment && ((android.app.Fragment) object).getView() == view;
    }

    /**
     * Makes the page of a tab; support is true when the page goes into a support fragment manager
     * (its getFragment() is shown), false for a platform one (getFragment2()).
     */
    public interface FragmentProvider {
        FragmentHolder getFragment(boolean support, int position);
    }
}
