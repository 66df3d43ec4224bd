/*
 * Checks the text chain widget. It loads titles, shows the first with its formatted view count,
 * flips to the next after the configured show time, and a click opens the player on whichever
 * title is shown. HostCalls is both the listener and the load callback; await() waits for the load
 * before the view is read. The main looper's clock is advanced by hand to make the flip happen.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.textlink;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the flipper flips only in a shown window
public class TextChainTest {

    @Test
    public void theTitlesRotateWithTheirViewCountsAndAClickOpensTheShownOne() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls host = new HostCalls();
        DPWidgetTextChainParams params = DPWidgetTextChainParams.obtain();
        params.mListener = host;
        // 2000 ms on screen plus a 300 ms flip animation; the 2300 ms idle below covers exactly
        // one of each.
        params.mShowDuration = 2000;
        params.mAnimationDuration = 300;
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).loadTextChain(params, host);
        host.await();
        View view = host.element.getView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        assertTrue(TestHost.texts(view).contains(host.title(0)));
        // The expected label is built the same way as the widget's, from the first item's watch
        // count with two as the second argument to format, followed by 观看. So it checks which
        // count is shown, not the number format.
        assertTrue(TestHost.texts(view).contains(NumberFormatUtils.format(host.element.getApiDatas().get(0).getWatchCount(), 2) + "观看"));

        // After 2000 + 300 ms the first title is gone and only the second is displayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertFalse(TestHost.texts(view).contains(host.title(0)));
        assertTrue(TestHost.texts(view).contains(host.title(1)));

        view.performClick();
        // The player must open on the second title, the one on screen at the click, not the first.
        HostCalls.openedPlayerShowing(host.title(1));
    }
}
