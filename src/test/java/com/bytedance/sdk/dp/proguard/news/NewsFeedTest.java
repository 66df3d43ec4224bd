/*
 * Covers the news widgets end to end against the test server. The tabs widget builds one
 * NewsOneTabFragment per visible channel. The one-tab widget fills its list and opens a detail on
 * tap. The tests also cover a failed request, a missing listener, a dislike removing a cell, and
 * NewsPresenter caching pages. Heard records the host callbacks as short strings so their order
 * can be asserted. Each test sets up the SDK through factory(), and lists are waited for while the
 * main looper idles in 50 ms steps.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.PrefsHelper;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.bytedance.sdk.dp.TestHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /** The host's news listener: keeps what it heard ("refresh", "start", "success N", "fail CODE", "click GID"). */
    static class Heard extends IDPNewsListener {
        /**
         * Strings in arrival order; tests assert both their contents and their positions.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onDPRefreshStart() {
            calls.add("refresh");
        }

        @Override
        public void onDPRequestStart(Map<String, Object> map) {
            calls.add("start");
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            calls.add("success " + list.size());
        }

        @Override
        public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
            calls.add("fail " + code);
        }

        @Override
        public void onDPNewsItemClick(Map<String, Object> map) {
            calls.add("click " + map.get("group_id"));
        }
    }

    /**
     * Sets up the SDK first, since the factory service is fetched after it.
     */
    private static IDPWidgetFactory factory() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    /**
     * A null category is used for the tabs widget and the presenter test; the one-tab tests name a
     * channel.
     */
    private static DPWidgetNewsParams params(IDPNewsListener listener, String category) {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mListener = listener;
        params.mChannelCategory = category;
        return params;
    }

    /** The host's one-tab widget, once its list shows items (a list waits up to 1.5 s for its first ad). */
    private static RecyclerView oneTab(DPWidgetNewsParams params) throws Exception {
        // The list is the first RecyclerView in the host activity's view tree.
        FragmentActivity activity = TestHost.host(factory().createNewsOneTab(params).getFragment());
        final RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Idling moves time forward so that the list's wait for its first ad can end; each
                // poll adds 50 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    /** The channels are the visible ones of the __all__ feed's list (the hidden Pets channel is left out). */
    @Test
    public void tabsHoldOneFeedPerVisibleChannel() throws Exception {
        Heard heard = new Heard();
        FragmentActivity activity = TestHost.host(factory().createNewsTabs(params(heard, null)).getFragment());
        final ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Tabs alone are not enough: the test also waits until the six-item first feed has
                // been reported.
                return pager.getAdapter().getCount() > 0 && heard.calls.contains("success 6");
            }
        });
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
            // Each page is a one-tab feed, so a tab behaves as the one-tab widget does.
            assertTrue(((TabPagerAdapter) pager.getAdapter()).getFragmentAt(i) instanceof NewsOneTabFragment);
        }
        assertEquals(Arrays.asList("Recommended", "Tech", "Travel", "Food"), tabs);
        assertTrue(heard.calls.containsAll(Arrays.asList("refresh", "start", "success 6")));
    }

    @Test
    public void oneTabShowsItsChannelAndATapOpensTheDetail() throws Exception {
        Heard heard = new Heard();
        RecyclerView list = oneTab(params(heard, "news_tech"));
        // The tech channel gives three cells, matching the "success 3" report.
        assertEquals(3, list.getAdapter().getItemCount());
        // The exact order is refresh start, request start, then success with three items.
        assertEquals(Arrays.asList("refresh", "start", "success 3"), heard.calls);

        HostCalls.allowTap();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Index 3 is the first call after the three load calls; 7200000007 is the group_id of the
        // first tech cell.
        assertEquals("click 7200000007", heard.calls.get(3));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aRefreshWithNoListenerStillFillsTheList() throws Exception {
        // With no listener the list still loads the same three cells.
        assertEquals(3, oneTab(params(null, "news_tech")).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestReachesOnDPRequestFail() throws Exception {
        // Makes the next food-feed request fail once.
        TestHost.server().failFeedRequests("news_food", 1);
        final Heard heard = new Heard();
        TestHost.host(factory().createNewsOneTab(params(heard, "news_food")).getFragment());
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for a third callback, after refresh and start.
                return heard.calls.size() > 2;
            }
        });
        // Only the word is checked, not the code.
        assertEquals("fail", heard.calls.get(2).split(" ")[0]);
        assertFalse(heard.calls.contains("success 2"));
    }

    @Test
    public void choosingADislikeReasonRemovesTheItemAndToasts() throws Exception {
        RecyclerView list = oneTab(params(new Heard(), "news_travel"));
        int before = list.getAdapter().getItemCount();
        // The cell's dislike button opens a popup dialog of reasons.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_news_item_dislike).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        // The first TextView in the popup is taken as the reason.
        find(popup.getWindow().getDecorView(), TextView.class).performClick();
        // Runs the posted dismissal and removal before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(before - 1, list.getAdapter().getItemCount());
        // The toast text is searched for in the view tree under the list's root.
        assertTrue(TestHost.texts(list.getRootView()).contains(list.getContext().getString(R.string.ttdp_dislike_toast)));
    }

    /** Each page of a category is cached (encrypted) for the next start, at most 20 cells. */
    @Test
    public void theCacheKeepsAtMostTwentyCells() throws Exception {
        // Called only to set up the SDK; the presenter is driven directly.
        factory();
        final Heard heard = new Heard();
        NewsPresenter presenter = new NewsPresenter();
        // The presenter is attached to no view; its callbacks go to heard.
        presenter.init(params(heard, null), "news_cached", null, false, null, 0);
        // Five pages: one refresh, then four loadMore calls.
        for (int page = 1; page <= 5; page++) {
            if (page == 1) {
                presenter.refreshData("news_cached", 1);
            } else {
                presenter.loadMore("news_cached", 1);
            }
            final int pages = page;
            TestHost.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Refresh adds "refresh" once and each page adds start and success, so page n
                    // ends at 2n+1 calls: 3 after page 1 and 11 after page 5.
                    return heard.calls.size() == pages * 2 + 1;
                }
            });
        }
        // The prefs entry is keyed by the category name.
        String cached = PrefsHelper.getInstance().getString("news_cached");
        // Decrypted with the salt stored under key_salt; after five pages the cache holds exactly
        // 20 cells.
        assertEquals(20, new JSONArray(DigestUtils.decrypt(cached, PrefsHelper.getInstance().getString("key_salt"))).length());
        // Releases the presenter once the cache has been read.
        presenter.release();
    }
}
