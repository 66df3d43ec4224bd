/*
 * Tests the draw widget as a host uses it. startWithoutPreload clears the PreloadManager singleton
 * by reflection, starts the SDK and drains one preloaded page, so that a new feed opens on the
 * category's first page; DrawAdTest and DrawCommentTest call it too. show hosts the widget with a
 * listener that logs events into heard. It keeps firing surface callbacks until the first page's
 * player is playing, because Robolectric creates no surface. Tests then move the feed with
 * smoothScrollToPosition, pass time on the main looper with run, and check heard and the adapter.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The draw widget's feed as a host shows it: createDraw, the page in view playing, taps, paging. */
@RunWith(RobolectricTestRunner.class)
public class DrawFeedTest {

    /** What the host's draw listener heard: "play GID", "pause GID", "continue GID", "over GID", "success N". */
    private final List<String> heard = new ArrayList<>();

    /**
     * Each callback appends one entry keyed by group_id, or by list size for a request success, so
     * tests can check the order of events as well as their presence.
     */
    private final IDPDrawListener listener = new IDPDrawListener() {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            heard.add("success " + list.size());
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            heard.add("play " + map.get("group_id"));
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            heard.add("pause " + map.get("group_id"));
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            heard.add("continue " + map.get("group_id"));
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            heard.add("over " + map.get("group_id"));
        }
    };

    private RecyclerView list;

    /**
     * Starts the SDK and uses up what the start preloaded (the server's next page), so that a draw
     * feed opens on the category's first page. The PreloadManager is one of the test's own: the one
     * earlier tests used may wait for an answer that never comes (a test that ends with its preload
     * out loses the answer with its looper), and then it never preloads again.
     */
    static PreloadManager startWithoutPreload() throws Exception {
        Field instance = PreloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field means the getInstance call below returns a manager made for
        // this test.
        instance.set(null, null);
        TestHost.initDp(TestHost.CONFIG);
        final PreloadManager preload = PreloadManager.getInstance();
        preload.preload();
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // take() is retried until it returns a page, which both waits for the preload to
                // arrive and consumes it in the same step.
                return preload.take() != null;
            }
        });
        // Returned so that DrawAdTest can trigger and watch a further preload on the same manager.
        return preload;
    }

    private static IDPWidget createDraw(DPWidgetDrawParams params) throws Exception {
        // Every widget made here starts from a reset preload, so its first page is the category's
        // first page.
        startWithoutPreload();
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class).createDraw(params);
    }

    /** Shows the widget's recommend feed in a host activity, its surfaces made, until its first page plays. */
    private DrawAdapter show(DPWidgetDrawParams params) throws Exception {
        final FragmentActivity activity = TestHost.host(createDraw(params.listener(listener)).getFragment());
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list = (RecyclerView) activity.findViewById(R.id.ttdp_draw_recycler);
                // Run on every poll, so SurfaceViews added after the first poll also get their
                // callbacks.
                createSurfaces(activity.getWindow().getDecorView());
                return list != null && player(0) != null && player(0).isPlaying();
            }
        });
        return (DrawAdapter) list.getAdapter();
    }

    private DPPlayerView player(int position) {
        View page = list.getLayoutManager().findViewByPosition(position);
        // Null while the position has no laid-out page view.
        return page == null ? null : (DPPlayerView) page.findViewById(R.id.ttdp_draw_item_player);
    }

    /** Robolectric makes no surface: the host side calls the callbacks of each surface view. */
    private static void createSurfaces(View view) {
        for (SurfaceView surface : TestHost.findAll(view, SurfaceView.class)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
    }

    /** Lets the video time pass. */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tapPage(int position) {
        // A down and an up at the same point, 50 ms apart, are sent to the page's like-animation
        // layout. The 500 ms run then lets the main-looper work the tap queued run before the
        // caller checks the player.
        View layout = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.ttdp_draw_item_like_anim_layout);
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        run(500);
    }

    @Test
    public void createDrawShowsTheServerItemsAndPlaysTheFirst() throws Exception {
        DrawAdapter adapter = show(DPWidgetDrawParams.obtain());

        // The first request fills the adapter with exactly one page of six items.
        assertEquals(6, adapter.getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(adapter.getItem(0).getTitle(), ((android.widget.TextView) first.findViewById(R.id.ttdp_draw_item_desc)).getText().toString());
        assertTrue(heard.contains("play " + adapter.getItem(0).getGroupId()));
    }

    @Test
    public void theHostHearsPauseAndContinueOnTapsAndOverWhenThePageLeaves() throws Exception {
        long first = show(DPWidgetDrawParams.obtain()).getItem(0).getGroupId();
        // Cleared after show, so only the events from the taps and the scroll are checked.
        heard.clear();

        tapPage(0);
        assertFalse(player(0).isPlaying());
        tapPage(0);
        assertTrue(player(0).isPlaying());
        list.smoothScrollToPosition(1);
        run(1000);

        // The first tap pauses, the second continues, and moving to position 1 ends the log with
        // "over" for the first item.
        assertEquals("pause " + first, heard.get(0));
        assertTrue(heard.contains("continue " + first));
        assertEquals("over " + first, heard.get(heard.size() - 1));
    }

    @Test
    public void thePageBeforeTheLastLoadsTheNextPage() throws Exception {
        final DrawAdapter adapter = show(DPWidgetDrawParams.obtain());
        // Moving through positions 1 to 3 of the six does not load more, so the count stays at 6.
        for (int i = 1; i <= 3; i++) {
            list.smoothScrollToPosition(i);
            run(1000);
        }
        assertEquals(6, adapter.getItemCount());
        heard.clear();

        // Position 4 is the page before the last and triggers the next page. The wait condition
        // itself runs the looper, because nothing else advances it here.
        list.smoothScrollToPosition(4);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                run(100);
                return adapter.getItemCount() > 6;
            }
        });
        // 6 + 6 = 12 items, and the listener hears the new page as "success 6".
        assertEquals(12, adapter.getItemCount());
        assertTrue(heard.contains("success 6"));
    }

    @Test
    public void hideFollowHidesTheFollowIconOnlyOnChannelType2() throws Exception {
        DPWidgetDrawParams channel1 = DPWidgetDrawParams.obtain().hideFollow(true);
        // hideFollow is set in both cases. Only channel type 2 makes the follow icon INVISIBLE
        // (not GONE); type 1 leaves it visible.
        channel1.mDrawChannelType = 1;
        show(channel1);
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ttdp_draw_item_follow).getVisibility());

        DPWidgetDrawParams channel2 = DPWidgetDrawParams.obtain().hideFollow(true);
        channel2.mDrawChannelType = 2;
        // A second widget in the same test. show assigns list again, so the check reads the new
        // widget's recycler.
        show(channel2);
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ttdp_draw_item_follow).getVisibility());
    }

    @Test
    public void aUserRoleWhileLiveIsOffGivesNoWidget() throws Exception {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mRole = DPRole.USER;
        // The test expects createDraw to give null for DPRole.USER under the test config, instead
        // of a widget.
        assertNull(createDraw(params));
    }
}
