/*
 * Drives the user-profile widget from the factory inside a Robolectric host. The home-page test
 * first likes a video with DiggRequest and follows author "1002" with FollowManager, waiting for
 * each to finish. It then checks the liked and following tabs, their counted titles and where
 * their taps lead, and undoes both steps in a finally block even when a check fails. The other
 * tests check that a page type yields the follow list alone. They also check that loadUserProfile
 * gives the viewer's name, avatar and cover, or an error code once the log host points at a closed
 * port.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.comment.DiggRequest;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowManager;
import com.bytedance.sdk.dp.proguard.model.DiggResult;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Before
    public void init() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
    }

    private static IDPWidgetFactory factory() {
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    /**
     * Class name of the next activity the app was asked to start, read from Robolectric's shadow
     * application; null when none was started.
     */
    private static String startedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Loads the viewer's profile and returns it as "name avatar cover", or as "error " plus the
     * code. The one-element array lets the callbacks hand the string out, and waiting until it is
     * set makes the call blocking.
     */
    private static String[] load() throws Exception {
        final String[] result = new String[1];
        factory().loadUserProfile(new IDPWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDPElement element) {
                result[0] = element.getUserProfile().getName() + " " + element.getUserProfile().getAvatar()
                        + " " + element.getUserProfile().getCover();
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "error " + code;
            }
        });
        TestHost.waitUntil(() -> result[0] != null);
        return result;
    }

    @Test
    public void theHomePageShowsBothTabsWithTheirCountsAndTheirTapsOpenThePages() throws Exception {
        // The viewer likes a video and follows an author first (and takes both back at the end).
        like(true);
        FollowManager.getInstance().follow(0, "1002", 25, "test");
        // Waits until the follow request for "1002" is no longer in flight, so the page loads
        // after it has completed.
        TestHost.waitUntil(() -> !FollowManager.getInstance().isRequesting("1002"));
        try {
            homePage();
        } finally {
            like(false);
            FollowManager.getInstance().unfollow(0, "1002", 25, "test");
            TestHost.waitUntil(() -> !FollowManager.getInstance().isRequesting("1002"));
        }
    }

    /**
     * Likes or unlikes video 7100000024 and waits for the answer. Success and error both set done,
     * so this waits for completion, not for success.
     */
    private static void like(boolean like) throws Exception {
        final boolean[] done = {false};
        ApiCallback<DiggResult> callback = new ApiCallback<DiggResult>() {
            @Override
            public void onSuccess(DiggResult result) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message, DiggResult result) {
                done[0] = true;
            }
        };
        if (like) {
            DiggRequest.digg(null, 7100000024L, callback);
        } else {
            DiggRequest.cancelDigg(null, 7100000024L, callback);
        }
        TestHost.waitUntil(() -> done[0]);
    }

    private static void homePage() throws Exception {
        // Hosts the widget's fragment in an activity; its decor view is then searched for the two
        // tab lists.
        FragmentActivity activity = TestHost.host(factory().create(DPWidgetUserProfileParam.get()).getFragment());
        final View window = activity.getWindow().getDecorView();
        // Waits until both tab lists exist and hold items. Index 0 is the liked list and index 1
        // the following list, as the page titles checked below show.
        TestHost.waitUntil(() -> {
            List<RecyclerView> found = TestHost.findAll(window, RecyclerView.class);
            return found.size() == 2 && found.get(0).getAdapter().getItemCount() > 0 && found.get(1).getAdapter().getItemCount() > 0;
        });
        final List<RecyclerView> lists = TestHost.findAll(window, RecyclerView.class);
        int liked = lists.get(0).getAdapter().getItemCount();
        int following = lists.get(1).getAdapter().getItemCount();
        ViewPager pager = activity.findViewById(R.id.ttdp_user_home_page_view_pager);
        // Titles carry the list size, so three liked videos give "Liked 3".
        assertEquals("Liked " + liked, pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Following " + following, pager.getAdapter().getPageTitle(1).toString());

        // Tapping the first liked video's cover opens the draw player.
        lists.get(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_grid_item_cover).performClick();
        assertEquals(DPDrawPlayActivity.class.getName(), startedActivity());
        // Switches to the following tab without animation and waits for its first row to be bound
        // before tapping it. findViewHolderForAdapterPosition gives null for a row that is not yet
        // laid out.
        pager.setCurrentItem(1, false);
        TestHost.waitUntil(() -> lists.get(1).findViewHolderForAdapterPosition(0) != null);
        lists.get(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DPAuthor2Activity.class.getName(), startedActivity());
    }

    @Test
    public void aPageTypeGivesThatTabAlone() {
        IDPWidget widget = factory().create(DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE));
        // USER_FOCUS_PAGE gives the follow list fragment itself instead of the tabbed home page.
        assertTrue(widget instanceof FollowListFragment);
    }

    @Test
    public void loadUserProfileGivesTheViewerAndReachesOnErrorWithTheServerDown() throws Exception {
        String[] profile = load();
        // The profile string is the assertion message, so a failure shows what came back.
        assertTrue(profile[0], profile[0].startsWith("Demo Viewer http"));

        // Binding port 0 picks a free port; closing it leaves a port nothing listens on, so
        // requests to it fail to connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        // Points LogConfig's host at that port, after which load is expected to reach onError.
        LogConfig.INSTANCE.setHost("http://localhost:" + socket.getLocalPort());
        try {
            assertTrue(load()[0].startsWith("error "));
        } finally {
            TestHost.server();
        }
    }
}
