/*
 * Drives the episode dialog along the program's own path. An ApiClient request fetches the episode
 * item, DPDrawPlayActivity.openWithPageType opens the page, the activity is built from the
 * recorded intent, and a click on the first row's mix bar opens the dialog. openMixPage sets the
 * page and pageList fields that openDialog and the tests read, so it must run first in every test.
 * drag sends a synthetic touch sequence to the dialog's refresh layout, and the tests then poll
 * the content server's feed request count and the dialog's adapter.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The episode dialog (DrawShareDialog) as the program opens it: a mix item's bar opens the mix
 * page (here on episode 2 of the server's mix 801, episodes 1 to 4), whose episode bar opens the
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawShareDialogTest {

    /**
     * Both fields stay null until openMixPage has run.
     */
    private DPDrawPlayActivity page;
    private RecyclerView pageList;

    /**
     * Opens the mix page on episode 2 the way a mix item's bar does (DPDrawPlayActivity.openWithPageType);
     * the page's own feed requests fail, so it holds episode 2 alone.
     */
    private void openMixPage() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // A one-element array lets the anonymous callback hand the item back to this method. It
        // stays null until onSuccess runs, and an error leaves it null, so the wait below would
        // not end successfully.
        final FeedItem[] episode = new FeedItem[1];
        RequestBuilder form = RequestBuilder.create().setCategory("hotsoon_video_detail_draw");
        // Requests this single group; the first item of the answer is episode 2, which the page
        // opens on.
        form.groupIds = "7100000020";
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse data) {
                episode[0] = data.getItems().get(0);
            }

            @Override
            public void onError(int code, String message, FeedResponse data) {
            }
        }, form, null);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return episode[0] != null;
            }
        });
        final ContentServer server = TestHost.server();
        // The count is taken before the page opens, so the wait below counts only the requests the
        // page itself makes.
        final int before = server.getRequestCount("/data/stream/v3/");
        server.failFeedRequests(null, 100);
        DPDrawPlayActivity.openWithPageType(episode[0], 0, null, null, null, null, null, false);
        // openWithPageType only records the start intent, so the test builds the activity from
        // that intent and runs it through setup.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(DPDrawPlayActivity.class, intent).setup().get();
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pageList = (RecyclerView) page.findViewById(R.id.ttdp_draw_recycler);
                // The mix page's feed and its follow tab's.
                return pageList != null && server.getRequestCount("/data/stream/v3/") >= before + 2;
            }
        });
        // With the count at 0, the dialog's later episode loads reach the server and succeed.
        server.failFeedRequests(null, 0);
    }

    private Dialog openDialog() throws Exception {
        // Row 0 holds episode 2, the page's only item; its mix bar is the view that opens the
        // dialog.
        View bar = pageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_draw_mix_inner_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        // Runs the main-looper work posted by the click, so the dialog is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView episodes(Dialog dialog) {
        return (RecyclerView) dialog.findViewById(R.id.ttdp_recycler_view);
    }

    /** A finger drag over the dialog's refresh layout, down (dy > 0, refresh) or up (load more). */
    private static void drag(Dialog dialog, float dy) {
        View view = dialog.findViewById(R.id.ttdp_refresh_layout);
        // The gesture starts at the view's centre, so every point of the drag lands inside it.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy / 10 each, 10 ms apart. For dy = 400, y goes y+40, y+80, … y+400, and
        // the up event at 120 ms ends the drag at y + dy.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Waits until the dialog lists count rows and the last one is laid out. */
    private static void waitForEpisodes(final Dialog dialog, final int count) throws Exception {
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: the count can change before layout, and
                // findViewHolderForAdapterPosition returns null until the last row is laid out, so
                // rows read right after this wait would otherwise be missing.
                return episodes(dialog).getAdapter().getItemCount() == count
                        && episodes(dialog).findViewHolderForAdapterPosition(count - 1) != null;
            }
        });
    }

    @Test
    public void theDialogLoadsTheEpisodesAroundAndOpensTheTappedOne() throws Exception {
        openMixPage();
        // The page holds only episode 2, because its own feed requests failed.
        assertEquals(1, pageList.getAdapter().getItemCount());
        Dialog dialog = openDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains("Court Side practice·更新至4集"));
        // The dialog opens on the page's single episode.
        assertEquals(1, episodes(dialog).getAdapter().getItemCount());

        // A pull down loads the episode before: episode 1 becomes row 0 and the count becomes 2.
        drag(dialog, 400);
        waitForEpisodes(dialog, 2);
        assertTrue(TestHost.texts(episodes(dialog).findViewHolderForAdapterPosition(0).itemView).contains("Stretching routine after a run"));
        drag(dialog, -400);
        // Episodes 3 and 4, then the end row: the mix has no more.
        waitForEpisodes(dialog, 5);
        // Rows 0 to 3 are episodes 1 to 4, so row 3 is episode 4 and row 4 is the end row.
        assertTrue(TestHost.texts(episodes(dialog).findViewHolderForAdapterPosition(3).itemView).contains("Saturday league final, last minute"));
        assertTrue(TestHost.texts(episodes(dialog).findViewHolderForAdapterPosition(4).itemView).contains("No more episodes"));

        HostCalls.allowTap();
        episodes(dialog).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping an episode dismisses the dialog.
        assertFalse(dialog.isShowing());
        // The page takes the dialog's four episodes and shows the first.
        assertEquals(4, pageList.getAdapter().getItemCount());
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pageList.findViewHolderForAdapterPosition(0) != null;
            }
        });
        assertTrue(TestHost.texts(pageList.findViewHolderForAdapterPosition(0).itemView).contains("Stretching routine after a run"));
    }

    @Test
    public void aFailedEpisodeLoadCanBeTriedAgain() throws Exception {
        openMixPage();
        final Dialog dialog = openDialog();
        // With a count of 1, only the next feed request fails: the dialog's first load after
        // episode 2.
        TestHost.server().failFeedRequests(null, 1);
        int before = TestHost.server().getRequestCount("/data/stream/v3/");
        drag(dialog, -400);
        // The test waits until the failing request has reached the server, then idles the main
        // looper so the failure is handled; the dialog still shows only its first row.
        waitForRequests(before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, episodes(dialog).getAdapter().getItemCount());

        // Until the failure has come back the first load is still pending and a drag is ignored.
        final int failed = before + 1;
        // The drag repeats only while the count still equals failed, so once a retry request is
        // counted no further drag is sent. The wait ends as soon as a request beyond the failed
        // one arrives.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (TestHost.server().getRequestCount("/data/stream/v3/") == failed) {
                    drag(dialog, -400);
                }
                return TestHost.server().getRequestCount("/data/stream/v3/") > failed;
            }
        });
        // The retry succeeds: episodes 2, 3 and 4 plus the end row make 4 rows, so row 1 is
        // episode 3.
        waitForEpisodes(dialog, 4);
        assertTrue(TestHost.texts(episodes(dialog).findViewHolderForAdapterPosition(1).itemView).contains("Three-point drill for small courts"));
    }

    /**
     * Polls until at least count feed requests have reached the server.
     */
    private static void waitForRequests(final int count) throws Exception {
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return TestHost.server().getRequestCount("/data/stream/v3/") >= count;
            }
        });
    }
}
