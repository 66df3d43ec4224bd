/*
 * Loads an inner push with a 3000 ms show duration and checks its visibility over time. It stays
 * hidden until showInnerPush, then shows the first video's title until the duration is up, and is
 * hidden again after. A click hides it and opens the player on that video.
 */
package com.bytedance.sdk.dp.proguard.push;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InnerPushTest {

    @Test
    public void thePushShowsForItsDurationAndAClickOpensThePlayerOnItsVideo() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls host = new HostCalls();
        DPWidgetInnerPushParams params = DPWidgetInnerPushParams.obtain();
        params.mListener = host;
        params.mShowDuration = 3000;
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).loadInnerPush(params, host);
        // Blocks until the element has loaded.
        host.await();
        View view = host.element.getView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Loaded but not shown yet.
        assertEquals(View.GONE, view.getVisibility());

        host.element.showInnerPush();
        // 2900 ms is under the 3000 ms duration, so the title is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(TestHost.texts(view).contains(host.title(0)));
        // Another 200 ms makes 3100 ms, past the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, view.getVisibility());

        host.element.showInnerPush();
        // Clicking hides the push at once, before any time passes.
        view.performClick();
        assertEquals(View.GONE, view.getVisibility());
        HostCalls.openedPlayerShowing(host.title(0));
    }
}
