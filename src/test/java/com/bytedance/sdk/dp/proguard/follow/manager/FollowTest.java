/*
 * Tests following an author from the author page against the test content server. followButton
 * opens DPAuthor2Activity the way a draw item's avatar does and returns the page's follow button
 * once its video list has loaded. following reads the server's following list back through
 * ApiClient. The tests click the button, wait on the server's request counters and on
 * FollowManager's in-flight state, then check the button text and the server's list. A click on an
 * author who is already followed first asks in a dialog.
 */
package com.bytedance.sdk.dp.proguard.follow.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.model.VideoResult;
import com.bytedance.sdk.dp.server.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * The server counts requests per path; the tests compare these counts before and after a click
     * to detect new requests.
     */
    private static final String FOLLOW = "/relation/sdk/action/follow/v3/";
    private static final String UNFOLLOW = "/relation/sdk/action/unfollow/v3/";

    private ContentServer server;

    /**
     * Runs before each test; the same server handle serves every check in that test.
     */
    @Before
    public void init() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        server = TestHost.server();
    }

    /** The author page's follow button, as a draw item's avatar opens the page. */
    private static TextView followButton(String userId, String name) throws Exception {
        AuthorInfo2 author = new AuthorInfo2();
        author.setUserId(userId);
        author.setName(name);
        // start only records the intent; building the activity from it runs the page's lifecycle.
        DPAuthor2Activity.start(null, author, "hotsoon_video_detail_draw", null, AuthorParams.create(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(DPAuthor2Activity.class, intent).setup().get();
        final RecyclerView videos = activity.findViewById(R.id.ttdp_author2_recycler);
        // Waits for the author's videos, so the page has finished loading before its button is
        // used.
        TestHost.waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0);
        return activity.findViewById(R.id.ttdp_author2_header_btn_follow);
    }

    /** The viewer's following list as the server keeps it. */
    private static List<String> following() throws Exception {
        final List<String> ids = new ArrayList<>();
        // done is set on both success and error, so the wait ends either way; after an error the
        // returned list is empty.
        final boolean[] done = {false};
        ApiClient.getInstance().fetchFeed(0, 0, 20, 0, new ApiCallback<VideoResult>() {
            @Override
            public void onSuccess(VideoResult response) {
                for (AuthorInfo2 author : response.getAuthors()) {
                    ids.add(author.getUserId());
                }
                done[0] = true;
            }

            @Override
            public void onError(int code, String message, VideoResult response) {
                done[0] = true;
            }
        });
        TestHost.waitUntil(() -> done[0]);
        return ids;
    }

    @Test
    public void followThenUnfollowAfterAskingChangeTheServerAndTheButton() throws Exception {
        TextView button = followButton("1004", "Paws Daily");
        // Counts taken before the first click let the waits detect the requests that this test
        // sends.
        final int follows = server.getRequestCount(FOLLOW);
        final int unfollows = server.getRequestCount(UNFOLLOW);
        button.performClick();
        // Until the SDK has the answer: the server keeps the follow only after it counted the request.
        TestHost.waitUntil(() -> server.getRequestCount(FOLLOW) > follows && !FollowManager.getInstance().isRequesting("1004"));
        assertEquals("已关注", button.getText().toString());
        assertTrue(following().contains("1004"));

        // The author is now followed, so this click opens the confirm dialog instead of sending a
        // request.
        button.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Paws Daily", ((TextView) ask.findViewById(R.id.ttdp_author_follow_name)).getText().toString());
        // Cancelling closes the dialog, sends nothing and keeps the follow.
        ask.findViewById(R.id.ttdp_author_follow_cancel2).performClick();
        assertEquals("已关注", button.getText().toString());

        button.performClick();
        // In the ask dialog, the ttdp_author_follow_no button is the one that sends the unfollow.
        ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_author_follow_no).performClick();
        TestHost.waitUntil(() -> server.getRequestCount(UNFOLLOW) > unfollows && !FollowManager.getInstance().isRequesting("1004"));
        // Exactly one unfollow request: the cancelled dialog sent none.
        assertEquals(unfollows + 1, server.getRequestCount(UNFOLLOW));
        assertEquals("+关注", button.getText().toString());
        assertFalse(following().contains("1004"));
    }

    @Test
    public void aFailedFollowIsRevertedAndTold() throws Exception {
        // The server knows no user 1999, so the follow fails.
        TextView button = followButton("1999", "Nobody");
        final List<FollowEvent> events = new ArrayList<>();
        // Collects only FollowEvents from the shared bus.
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof FollowEvent) {
                    events.add((FollowEvent) event);
                }
            }
        };
        EventBus.getInstance().register(listener);
        // The finally block unregisters the listener even if the click or the wait throws, so the
        // listener does not stay on the shared bus for later tests.
        try {
            button.performClick();
            // The button shows the follow at once, before the server answers.
            assertEquals("已关注", button.getText().toString());
            TestHost.waitUntil(() -> !events.isEmpty());
        } finally {
            EventBus.getInstance().unregister(listener);
        }
        // The first event reports the error; the manager no longer counts 1999 as followed, and
        // the button is back to its unfollowed text.
        assertTrue(events.get(0).isError());
        assertFalse(FollowManager.getInstance().isFollowed("1999"));
        assertEquals("+关注", button.getText().toString());
    }
}
