/*
 * Robolectric tests that open DPDrawPlayActivity through its static openers, then build the
 * activity from the intent the opener started. startOpened waits for the feed pager, whose adapter
 * count tells how many feeds the screen shows. A draw listener records the page states so their
 * order can be checked.
 */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DPDrawPlayActivity as its openers start it: the fromType check and the feeds that it shows. */
@RunWith(RobolectricTestRunner.class)
public class DrawPlayActivityTest {

    /**
     * Collects every state the listener hears, in order, across the whole test.
     */
    private final List<DPPageState> states = new ArrayList<>();

    private final IDPDrawListener listener = new IDPDrawListener() {
        @Override
        public void onDPPageStateChanged(DPPageState pageState) {
            states.add(pageState);
        }
    };

    /** Starts the activity that the opener asked for and returns its feed pager once it is set up. */
    private static ViewPager startOpened() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each opener call serves
        // exactly one startOpened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(DPDrawPlayActivity.class, intent).setup().get();
        // A start from a proper opener must not finish at once.
        assertFalse(activity.isFinishing());
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager may appear only after setup, so the wait runs the main looper until it
                // does.
                return activity.findViewById(R.id.ttdp_draw_box_pager) != null;
            }
        });
        return (ViewPager) activity.findViewById(R.id.ttdp_draw_box_pager);
    }

    @Test
    public void aStartWithoutAnOpenerClosesTheScreen() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        DPDrawPlayActivity.openWithoutSource("", "", "scene", listener, null);
        startOpened();

        // The opener's values are used once: a later start without an opener has no fromType.
        Activity again = Robolectric.buildActivity(DPDrawPlayActivity.class).setup().get();
        // The activity is built here with no intent, so it finishes itself during setup.
        assertTrue(again.isFinishing());
    }

    @Test
    public void theHostsOwnDrawParamsShowOnlyTheRecommendFeedOtherOpenersTheFollowFeedToo() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        DPDrawPlayActivity.openWithDrawParams(DPWidgetDrawParams.obtain().listener(listener), null);
        // One page for the host's own draw params: the recommend feed only.
        assertEquals(1, startOpened().getAdapter().getCount());
        assertEquals(DPPageState.ON_CREATE, states.get(0));
        // Setup runs create through resume, so ON_CREATE comes first and ON_RESUME is the latest
        // state.
        assertEquals(DPPageState.ON_RESUME, states.get(states.size() - 1));

        DPDrawPlayActivity.openWithoutSource("", "", "scene", listener, null);
        // The same activity opened without draw params shows two pages, the follow feed beside the
        // recommend feed.
        assertEquals(2, startOpened().getAdapter().getCount());
    }
}
