/*
 * Drives the news tabs widget with an interstitial code id. It checks that the timed interstitial
 * dialog appears only after the main looper has run through the awake time, and that it shows over
 * the topmost activity. Time moves only when the test idles Robolectric's main looper. The dialog
 * is found through ShadowDialog.getLatestDialog, the last dialog created.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static com.bytedance.sdk.dp.TestHost.find;
import static com.bytedance.sdk.dp.TestHost.texts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timed interstitial: the news feed's ad settings give the awake time (10 s on the content server). */
@RunWith(RobolectricTestRunner.class)
public class InsertTimerTest {

    /** The news tabs with an interstitial code id; the __all__ feed that brings the tabs brings the awake time. */
    private static ViewPager tabs() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        // Without this code id there is no interstitial to time.
        params.mNewsInterstitialAdCodeId = "949000001";
        // An empty listener, so every callback keeps its default.
        params.mListener = new IDPNewsListener() {
        };
        // TestHost.host puts the fragment into an activity and returns that activity.
        FragmentActivity activity = TestHost.host(ServiceManager.getInstance().getService(IDPWidgetFactory.class)
                .createNewsTabs(params).getFragment());
        final ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        // A RecyclerView inside the pager means the first tab's feed page is attached, so the
        // __all__ feed has been asked for.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(pager, RecyclerView.class) != null;
            }
        });
        return pager;
    }

    private static Dialog awaitDialog() throws Exception {
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theInterstitialShowsAfterTheAwakeTimeAndNotBefore() throws Exception {
        tabs();
        // 9500 ms is just short of the awake time, so there is no dialog yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        assertNull(ShadowDialog.getLatestDialog());
        // Another 500 ms makes 10000 ms, reaching the awake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = awaitDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Sample ad 1 (949000001)"));
    }

    /** An article opened from the list before the awake time: the ad shows over the detail page, not the list under it. */
    @Test
    public void theDetailPageOverTheListShowsTheInterstitial() throws Exception {
        ViewPager pager = tabs();
        final RecyclerView list = find(pager, RecyclerView.class);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the main looper on 50 ms so that posted list updates run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return list.getAdapter().getItemCount() > 0;
            }
        });
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Skips ad and video cells to reach the first article; if there is none, items.get throws.
        int article = 0;
        while (!(items.get(article) instanceof FeedItem) || ((FeedItem) items.get(article)).isVideo()) {
            article++;
        }
        list.findViewHolderForAdapterPosition(article).itemView.performClick();
        // The click only records an intent, so the detail activity is built from that intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DPNewsDetailActivity detail = Robolectric.buildActivity(DPNewsDetailActivity.class, opened).setup().get();
        // Ten seconds after the detail is up, the interstitial is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The dialog's context wraps the detail activity, not the activity hosting the list.
        assertSame(detail, ((ContextWrapper) awaitDialog().getContext()).getBaseContext());
    }
}
