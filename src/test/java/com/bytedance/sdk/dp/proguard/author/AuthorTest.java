/*
 * Robolectric tests drive the author page activity against the test content server that TestHost
 * supplies, checking its header, its video list, paging, the block and unblock menu, and the mix
 * list. Each test begins with open, which starts the page the way a draw item's avatar does,
 * builds the activity from the started intent and waits for the first page of videos. The helpers
 * videos and scrollToBottom then read and drive that same activity. Tests read the server's
 * per-path request counts before and after an action, so only the requests they caused are
 * counted.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowManager;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.server.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Dispatcher;

import static com.bytedance.sdk.dp.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthorTest {

    /**
     * Path of the video page requests; the paging test compares its count before and after a
     * scroll at the end.
     */
    private static final String RELATED = "/data/stream/related/v3/";

    private ContentServer server;

    @Before
    public void init() throws Exception {
        // Runs before every test, so each test starts from an initialised SDK and takes its server
        // handle from the same host setup.
        TestHost.initDp(TestHost.CONFIG);
        server = TestHost.server();
    }

    /** Opens the author page as a draw item's avatar does, and waits for its first page. */
    private Activity open(String userId, String name) throws Exception {
        AuthorInfo2 author = new AuthorInfo2();
        author.setUserId(userId);
        author.setName(name);
        author.setDescription("about " + name);
        // The header shows this as "3.77w" in the first test: 37700 / 10000 = 3.77.
        author.setLikeCount(37700);
        DPAuthor2Activity.start(null, author, "hotsoon_video_detail_draw", null,
                AuthorParams.create().setPosition(1).setSource("click_user_avatar"), null);
        // Taking the intent off the queue means a later getNextStartedActivity in a test sees only
        // activities started after open.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(DPAuthor2Activity.class, intent).setup().get();
        final RecyclerView videos = activity.findViewById(R.id.ttdp_author2_recycler);
        // The first page arrives after setup, and the adapter may still be unset then, so the
        // check tests for null before counting.
        TestHost.waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static List<FeedItem> videos(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.ttdp_author2_recycler);
        List<FeedItem> out = new ArrayList<>();
        // Every item is cast to FeedItem, so an item of any other type makes this throw
        // ClassCastException.
        for (Object item : ((AuthorAdapter) list.getAdapter()).getItems()) {
            out.add((FeedItem) item);
        }
        return out;
    }

    private static void scrollToBottom(Activity activity) {
        View scroller = activity.findViewById(R.id.ttdp_author2_scroller_layout);
        // Scrolls to the largest offset, child height minus viewport height: content 3000 px tall
        // in an 800 px scroller scrolls to 2200.
        scroller.scrollTo(0, ((ViewGroup) scroller).getChildAt(0).getHeight() - scroller.getHeight());
    }

    @Test
    public void thePageShowsTheHeaderAndTheAuthorsVideosAndATapOpensThePlayer() throws Exception {
        Activity activity = open("1006", "Open Strings");
        List<String> texts = texts(activity.getWindow().getDecorView());
        // "Works 4" agrees with the four videos asserted just below.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Open Strings", "about Open Strings", "3.77w", "+关注", "Works 4")));
        List<FeedItem> videos = videos(activity);
        assertEquals(4, videos.size());
        for (FeedItem video : videos) {
            assertEquals("1006", video.getAuthor().getUserId());
        }

        RecyclerView list = activity.findViewById(R.id.ttdp_author2_recycler);
        HostCalls.allowTap();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // open already took its own intent off the queue, so this is the activity the tap started.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void followingAnotherUserLeavesTheShownAuthorsButton() throws Exception {
        Activity activity = open("1006", "Open Strings");
        // Follows a different user than the one shown; the shown author's button must still read
        // "+关注".
        FollowManager.getInstance().follow(0, "1002", 25, "test");
        try {
            TestHost.waitUntil(() -> !FollowManager.getInstance().isRequesting("1002"));
            // Runs any UI work posted once the follow finished, before the texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = texts(activity.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Open Strings", "+关注")));
        } finally {
            // Undone in finally so the follow of 1002 does not carry into later tests, even if the
            // assertion fails.
            FollowManager.getInstance().unfollow(0, "1002", 25, "test");
            TestHost.waitUntil(() -> !FollowManager.getInstance().isRequesting("1002"));
        }
    }

    @Test
    public void theNextPageStartsAfterTheLastVideoAndPagingStopsAtTheEnd() throws Exception {
        // A user id the server does not know gets every video (24, six a page).
        Activity activity = open("1999", "Everyone");
        // Three more pages after the first: at six a page that makes 24. Each round records the
        // count and waits until it grows.
        for (int page = 2; page <= 4; page++) {
            final int shown = videos(activity).size();
            scrollToBottom(activity);
            TestHost.waitUntil(() -> videos(activity).size() > shown);
        }
        Set<Long> ids = new HashSet<>();
        for (FeedItem video : videos(activity)) {
            ids.add(video.getGroupId());
        }
        // Twenty-four distinct group ids and a list of 24 together show that no video repeats
        // across pages.
        assertEquals(24, ids.size());
        assertEquals(24, videos(activity).size());

        // Baseline taken after the last page, so any increase would come from the scroll below.
        int requests = server.getRequestCount(RELATED);
        scrollToBottom(activity);
        // The scroll asks for a next page at once (into the SDK's HTTP client): none went out if none
        // is left in flight and none arrived.
        final Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        TestHost.waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // An unchanged count means the scroll at the end sent no request.
        assertEquals(requests, server.getRequestCount(RELATED));
    }

    @Test
    public void blockAndUnblockGoThroughTheDialogToTheServer() throws Exception {
        Activity activity = open("1005", "Court Side");
        // Baseline so the test checks exactly one block request of its own.
        int blocks = server.getRequestCount("/relation/sdk/action/block/v1/");
        activity.findViewById(R.id.ttdp_author2_title_menu).performClick();
        TestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑");
        // The block choice opens a second dialog; this button there goes ahead with the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_author_follow_no).performClick();
        TestHost.waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("You have blocked this author"));
        // Exactly one request: a second call would show up as blocks + 2.
        assertEquals(blocks + 1, server.getRequestCount("/relation/sdk/action/block/v1/"));

        activity.findViewById(R.id.ttdp_author2_title_menu).performClick();
        TestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消拉黑");
        ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_author_follow_no).performClick();
        TestHost.waitUntil(() -> server.getRequestCount("/relation/sdk/action/unblock/v1/") > 0);
        // The unblock request alone is not enough; the page must also drop the blocked notice.
        TestHost.waitUntil(() -> !texts(activity.getWindow().getDecorView()).contains("You have blocked this author"));
        // After unblocking, the list again holds the author's four videos.
        assertEquals(4, videos(activity).size());
    }

    @Test
    public void theMixListShowsTheAuthorsMixAndATapOpensItFromTheFirstEpisode() throws Exception {
        Activity activity = open("1005", "Court Side");
        RecyclerView mixes = activity.findViewById(R.id.ttdp_author2_recycler_mix);
        // The mix list fills apart from the video list that open waited for, so it needs its own
        // wait.
        TestHost.waitUntil(() -> mixes.getAdapter().getItemCount() > 0);
        assertEquals(1, mixes.getAdapter().getItemCount());
        AuthorInfo mix = (AuthorInfo) ((MultiTypeAdapter) mixes.getAdapter()).getItems().get(0);
        assertEquals("Court Side practice", mix.getTitle());
        assertEquals(7100000019L, mix.getFeedId());
        // The mix title "Court Side practice" is shown cut to "Court S...".
        assertEquals("[Court S...]", texts(mixes).toString());

        // The player's opener slots are static: an earlier test's unbuilt player would leave its items.
        Robolectric.buildActivity(DPDrawPlayActivity.class).create().destroy();
        // The list's click guard drops a tap within 900 ms of the last accepted one (in any test).
        TestHost.waitUntil(() -> {
            mixes.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Each round taps, advances the clock 300 ms and checks; peek leaves the started
            // intent in the queue.
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // The opened player must show the mix's first episode.
        HostCalls.openedPlayerShowing("Stretching routine after a run");
    }
}
