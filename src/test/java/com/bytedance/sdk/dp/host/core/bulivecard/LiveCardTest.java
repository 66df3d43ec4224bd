/*
 * Creates the live card widget with the live SDK started, hosts its fragment, and watches both its
 * RecyclerView and the callbacks of a draw listener. The first page of the feed is held back until
 * an ad for the card's code id arrives, or for 500 ms when none comes. The tests move the main
 * looper's clock to see both ways out. show() must run first, since it sets activity and list,
 * which waitFor and cardText read.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.resources.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** createLiveCard with live started (a sandbox of its own, see TestHost.liveConfig). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.dp.proguard.liveplugin")
public class LiveCardTest {

    /**
     * Listener events in arrival order, as strings such as success 5 or fail -4; checked both by
     * contains and by its full toString.
     */
    private final List<String> heard = new ArrayList<>();
    private FragmentActivity activity;
    private RecyclerView list;

    @Test
    public void createLiveCardShowsTheFollowRowAndTheLiveRoomsAndPreviewsTheFirstCard() throws Exception {
        show("946000001");
        // The request succeeds before the list is filled; the rows stay empty while the page is
        // held.
        waitFor("success 5");
        // No ad is cached for the card slot: the page is held for 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        // At 499 ms the held page is still out of the adapter; the next millisecond reaches 500
        // and releases it.
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The first card begins previewing only after the rows are bound, so its text is polled.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cardText(1).startsWith("Previewing");
            }
        });
        // The follow row, four live rooms and the server's ad between them.
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 0 is the follow row; the live rooms begin at position 1.
        assertNotNull(list.getChildAt(0).findViewById(R.id.ttdp_live_follow_list_frame));
        // Only the first live card previews; the second shows its plain label.
        assertEquals("Previewing live room 6900000001", cardText(1));
        assertEquals("Live room 6900000002", cardText(2));
        // The exact list proves nothing else was heard, such as a second success or a failure.
        assertEquals("[start, success 5, refresh finish]", heard.toString());
    }

    @Test
    public void anAdForTheCardSlotReleasesTheHeldPageAtOnce() throws Exception {
        // The card slot here is 946000002, so an ad event for 946000001 must leave the page held.
        show("946000002");
        waitFor("success 5");
        new AdCodeEvent("946000001").send();
        // idle() runs pending tasks without moving the clock, so the 500 ms fallback cannot be
        // what fills the list below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        new AdCodeEvent("946000002").send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void aLoadErrorReachesTheHostListener() throws Exception {
        // With no card code id the request reports four items rather than five.
        IDPWidget widget = show(null);
        waitFor("success 4");
        // A null active network makes the device look offline to the SDK before the refresh.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((LiveCardFragment) widget).refresh();
        // Offline, the feed tells its error after 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The failure reaches the host listener with code -4, and refresh finish is still heard.
        waitFor("fail -4");
        assertTrue(heard.toString(), heard.contains("refresh finish"));
    }

    /**
     * Starts live, creates the card with a listener that writes into heard, and attaches its
     * fragment to an activity through TestHost.host. The RecyclerView is then looked up in that
     * activity.
     */
    private IDPWidget show(String codeId) throws Exception {
        TestHost.startLive();
        DPWidgetLiveCardParams params = DPWidgetLiveCardParams.obtain();
        params.mScene = "live_card";
        params.mLiveCardCodeId = codeId;
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                heard.add("start");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> items) {
                heard.add("success " + items.size());
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                heard.add("fail " + code);
            }

            @Override
            public void onDPRefreshFinish() {
                heard.add("refresh finish");
            }
        };
        IDPWidget widget = ServiceManager.getInstance().getService(IDPWidgetFactory.class).createLiveCard(params);
        activity = TestHost.host(widget.getFragment());
        list = (RecyclerView) activity.findViewById(R.id.ttdp_live_card_rv);
        return widget;
    }

    private void waitFor(final String event) throws Exception {
        // Polls until the event has been heard.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.contains(event);
            }
        });
        // The second check names everything heard if the wait ended without the event.
        assertTrue(heard.toString(), heard.contains(event));
    }

    /**
     * Returns an empty string when the holder is not laid out, the frame is missing or the frame
     * has no child. That way polling with startsWith never throws before the preview appears.
     */
    private String cardText(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ViewGroup frame = holder == null ? null : (ViewGroup) holder.itemView.findViewById(R.id.ttdp_live_card_item_frame);
        return frame == null || frame.getChildCount() == 0 ? "" : ((TextView) frame.getChildAt(0)).getText().toString();
    }
}
