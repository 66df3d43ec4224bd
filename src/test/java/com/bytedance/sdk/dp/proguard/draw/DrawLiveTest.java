/*
 * Hosts the draw widget, built by the factory that ServiceManager supplies, in a Robolectric
 * activity with live started, then polls through TestHost.waitUntil until the asynchronous feed
 * has filled. The first test walks the adapter to the first live item, scrolls to it and reads the
 * text of the preview view placed in that page's live frame. The second test waits for the box's
 * live icon to become visible and checks that a click starts DPDrawPlayActivity. Both tests call
 * TestHost.startLive before the widget is created.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The draw feed's live item, with live started (a sandbox of its own, see TestHost.liveConfig). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.dp.proguard.liveplugin")
public class DrawLiveTest {

    @Test
    public void aLiveItemOfTheDrawFeedShowsTheLivePreviewOfItsRoom() throws Exception {
        // Called before the widget and its fragment are created and hosted.
        TestHost.startLive();
        FragmentActivity activity = TestHost.host(ServiceManager.getInstance().getService(IDPWidgetFactory.class)
                .createDraw(DPWidgetDrawParams.obtain()).getFragment());
        final View root = activity.getWindow().getDecorView();
        // The adapter fills asynchronously, so the test polls until the recycler exists and holds
        // at least one item; without this the cast and the getItem calls below would run against
        // an empty list.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) root.findViewById(R.id.ttdp_draw_recycler);
                return list != null && list.getAdapter().getItemCount() > 0;
            }
        });
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.ttdp_draw_recycler);
        DrawAdapter adapter = (DrawAdapter) list.getAdapter();
        int live = 0;
        // The search stops at the last index, so getItem never goes out of range. For example,
        // with 3 items where items 0 and 1 are not live, live ends at 2. If no item is live, live
        // still ends at count - 1 and the assert below fails instead of throwing an index error.
        while (live < adapter.getItemCount() - 1 && !adapter.getItem(live).isLive()) {
            live++;
        }
        assertTrue(adapter.getItem(live).isLive());
        // findViewByPosition returns null for positions that are not laid out, so the live item
        // must be scrolled into view before preview can find its page.
        list.scrollToPosition(live);
        final int position = live;
        // The preview is added to the page's live frame after the page is bound, so the test polls
        // until the frame has a child.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return preview(list, position) != null;
            }
        });
        assertEquals("Previewing live room 6900000001", ((TextView) preview(list, position)).getText().toString());
    }

    /** On a video page (the feed's first) the box shows the live icon; it opens the player with the draw params. */
    @Test
    public void theLiveIconOfAVideoPageOpensTheDrawPlayer() throws Exception {
        TestHost.startLive();
        FragmentActivity activity = TestHost.host(ServiceManager.getInstance().getService(IDPWidgetFactory.class)
                .createDraw(DPWidgetDrawParams.obtain()).getFragment());
        final View icon = activity.findViewById(R.id.ttdp_draw_box_enter_live_icon);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon.getVisibility() == View.VISIBLE;
            }
        });
        // Robolectric does not launch the activity; the shadow application records the intent, and
        // getNextStartedActivity returns it, or null if nothing was started.
        icon.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Returns the first child of the page's live frame. It returns null if the page is not laid
     * out, has no such frame, or the frame is still empty, and callers poll on null as "not yet".
     */
    private static View preview(RecyclerView list, int position) {
        View page = list.getLayoutManager().findViewByPosition(position);
        ViewGroup frame = page == null ? null : (ViewGroup) page.findViewById(R.id.ttdp_draw_item_live_frame);
        return frame == null || frame.getChildCount() == 0 ? null : frame.getChildAt(0);
    }
}
