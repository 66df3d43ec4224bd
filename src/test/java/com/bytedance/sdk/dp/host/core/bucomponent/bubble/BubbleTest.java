/*
 * Checks the bubble widget. loadBubble hands back its element at once, showing the given title,
 * and makes no request before a click. The click opens the player, whose feed request is reported
 * through the listener set in the params. One HostCalls object is both that listener and the load
 * callback, and records what it hears in calls.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.bubble;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BubbleTest {

    @Test
    public void theBubbleNeedsNoRequestAndAClickOpensThePlayerOnItsOwnFeed() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls host = new HostCalls();
        DPWidgetBubbleParams params = DPWidgetBubbleParams.obtain();
        params.mListener = host;
        params.mTitleText = "Hot now";
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).loadBubble(params, host);
        // The element is set during loadBubble itself, so there is no await here, unlike the text
        // chain.
        assertNotNull(host.element);
        View view = host.element.getView();
        // The view is given a window in a set-up activity before it is read or clicked.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        assertTrue(TestHost.texts(view).contains("Hot now"));
        // An empty calls list proves that showing the bubble issued no request.
        assertTrue(host.calls.isEmpty());

        view.performClick();
        HostCalls.openedPlayerShowing(null);
        // The player's feed request ends with six items. calls was empty before the click, so its
        // first entry being start shows the request began only then.
        TestHost.waitUntil(() -> host.calls.contains("success 6"));
        assertEquals("start", host.calls.get(0));
    }
}
