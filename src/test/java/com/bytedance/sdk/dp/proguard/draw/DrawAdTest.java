/*
 * Tests the ad cells of the draw feed. init resets the preload manager, restarts the category and
 * waits until a fresh page is preloaded, so each test's feed opens on a page with no ads. show
 * builds the draw widget with an ad code id and a listener that logs every ad event as "event
 * ad_id" into heard. It hosts the widget and scrolls to the end of the first page so that a second
 * page, which can carry ads, loads; secondPage records where that page starts. firstAd, scrollTo
 * and cell then find the ad cell and drive it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bytedance.sdk.dp.TestHost.texts;
import static com.bytedance.sdk.dp.TestHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads in the draw feed: the feed's ad items load through AdManager and the ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class DrawAdTest {

    /**
     * Ad events in arrival order, each entry being the event name and the ad_id. Tests compare its
     * toString, so order matters.
     */
    private final List<String> heard = new ArrayList<>();
    private RecyclerView list;
    /**
     * The adapter's item count before the second page arrived, which is the position of the second
     * page's first item. firstAd starts searching there.
     */
    private int secondPage;

    @Before
    public void init() throws Exception {
        // The feed opens on a preloaded page (it has no ads) from the category's start, whatever
        // earlier tests took: what the start preloaded is used up, the category starts over (its
        // first page) and the second page is preloaded.
        final PreloadManager preload = DrawFeedTest.startWithoutPreload();
        HostCalls.startOver(DPDrawFragment.CATEGORY);
        preload.preload();
        // items is private, so reflection reads it. The read is done while holding the manager's
        // own lock.
        final Field items = PreloadManager.class.getDeclaredField("items");
        items.setAccessible(true);
        TestHost.waitUntil(() -> {
            synchronized (preload) {
                return !((List<?>) items.get(preload)).isEmpty();
            }
        });
    }

    @Test
    public void theAdCellStandsWhereTheAdSettingsPutItAndItsEventsReachTheHost() throws Exception {
        show("945000101");
        int ad = firstAd();
        // Worked example: with a first page of 6 items and a first ad position setting of 2, the
        // ad cell is expected at position 8.
        assertEquals(secondPage + AdRuleSettings.getInstance().getFirstAdPosition(), ad);
        scrollTo(ad);
        assertTrue(texts(cell(ad)).contains("Sample ad 1 (945000101)"));
        // Load success, show and play start are all logged before the ad cell has been scrolled
        // away.
        assertEquals("[success 945000101, show 945000101, start 945000101]", heard.toString());
        // Leaving the ad for the next cell and coming back is what produces the pause and continue
        // events checked below.
        scrollTo(ad + 1);
        scrollTo(ad);
        // Idling 15 seconds of main-looper time lets the ad play to completion before its button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        find(cell(ad), Button.class).performClick();
        assertEquals("[pause 945000101, continue 945000101, complete 945000101, click 945000101]",
                heard.subList(3, heard.size()).toString());
    }

    @Test
    public void aFailedLoadReachesTheHostAndTheFeedGoesOn() throws Exception {
        // An ad code id the ad side does not know makes the load fail. The feed must still move
        // past the ad's position and render the next cell.
        show("unknown-slot");
        int ad = firstAd();
        scrollTo(ad);
        scrollTo(ad + 1);
        // The failure is the only event heard: no show or play follows a failed load.
        assertEquals("[fail 40006 unknown-slot]", heard.toString());
        assertTrue(texts(cell(ad + 1)).size() > 0);
    }

    private void show(String codeId) throws Exception {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain().adCodeId(codeId).adListener(new IDPAdListener() {
            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                heard.add("success " + map.get("ad_id"));
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                heard.add("fail " + code + " " + map.get("ad_id"));
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                heard.add("show " + map.get("ad_id"));
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                heard.add("click " + map.get("ad_id"));
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                heard.add("start " + map.get("ad_id"));
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                heard.add("pause " + map.get("ad_id"));
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> map) {
                heard.add("continue " + map.get("ad_id"));
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                heard.add("complete " + map.get("ad_id"));
            }
        });
        FragmentActivity activity = TestHost.host(ServiceManager.getInstance().getService(IDPWidgetFactory.class)
                .createDraw(params).getFragment());
        final View root = activity.getWindow().getDecorView();
        TestHost.waitUntil(() -> {
            list = (RecyclerView) root.findViewById(R.id.ttdp_draw_recycler);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        // One of the last two pages asks for the next page (the first is the preloaded one,
        // which has no ads).
        secondPage = list.getAdapter().getItemCount();
        scrollTo(secondPage - 1);
        // Waiting for the count to grow makes sure the second page, the one that can hold ads, is
        // in the adapter before tests search it.
        TestHost.waitUntil(() -> list.getAdapter().getItemCount() > secondPage);
    }

    /** Moves the feed to a page and lets the ad SDK look at the screen (it looks every 100 ms). */
    private void scrollTo(final int position) throws Exception {
        list.smoothScrollToPosition(position);
        // Waits until the target cell is bound, sits at the top of the list and scrolling has
        // stopped, so it is the page fully in view.
        TestHost.waitUntil(() -> cell(position) != null && cell(position).getTop() == 0
                && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // 200 ms of main-looper time covers two of the ad SDK's looks at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private int firstAd() {
        DrawAdapter adapter = (DrawAdapter) list.getAdapter();
        int ad = secondPage;
        // Stops at the last item if no ad is found, so the result is always a valid adapter
        // position; in that case a test gets the last item rather than an ad.
        while (ad < adapter.getItemCount() - 1 && !adapter.getItem(ad).isAd()) {
            ad++;
        }
        return ad;
    }

    private View cell(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while the position has no bound view holder, for example when it is off screen; the
        // waitUntil checks in scrollTo rely on that.
        return holder == null ? null : holder.itemView;
    }
}
