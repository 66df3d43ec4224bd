/*
 * Drives the banner widget end to end under Robolectric. The load helper starts the SDK and asks
 * the widget factory service for a banner. One HostCalls object serves as both the listener and
 * the load callback, and the helper blocks until that object has a result. Tests then read the
 * recorded element, error code and the ordered calls list. The server-error test changes the
 * shared test server's state and must restore it in finally, because later tests use the same
 * server.
 */
package com.bytedance.sdk.dp.proguard.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * Returns only after await, so callers can read element, errorCode and calls once loading has
     * ended. The same HostCalls is set as params.mListener and passed to loadBanner, so listener
     * events and the load result are recorded by one object.
     */
    private static HostCalls load() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls host = new HostCalls();
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mListener = host;
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).loadBanner(params, host);
        return host.await();
    }

    @Test
    public void theBannerShowsTheFirstVideoAndAClickOpensThePlayerOnIt() throws Exception {
        // A full page of six, whatever pages earlier tests took.
        TestHost.initDp(TestHost.CONFIG);
        HostCalls.startOver("open_sv_daoliu_card");
        HostCalls host = load();
        String title = host.title(0);
        assertEquals(title, host.element.getTitle());
        View view = host.element.getView();
        // The view is attached to a set-up activity before its texts are read and it is clicked,
        // so it has a window as it would in a host.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        assertTrue(TestHost.texts(view).contains(title));
        assertTrue(TestHost.texts(view).contains(host.element.getApiDatas().get(0).getUpCount() + "人点赞"));

        view.performClick();
        // The order is checked as well as the contents: start, a success with six items, the show,
        // then the click with the first item's group_id.
        assertEquals(Arrays.asList("start", "success 6", "show", "click " + host.items.get(0).get("group_id")), host.calls);
        HostCalls.openedPlayerShowing(title);
    }

    @Test
    public void aPageWithoutVideosGivesNoBanner() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls host = new HostCalls();
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mListener = host;
        BannerPresenter presenter = new BannerPresenter();
        // Binding the presenter directly, rather than calling loadBanner, lets the test choose the
        // "news_tech" category, whose page the test name says has no videos. The expected result
        // is a null element with error code -3.
        presenter.bind(params, "news_tech");
        presenter.load(host);
        host.await();
        assertNull(host.element);
        assertEquals(Integer.valueOf(-3), host.errorCode);
    }

    @Test
    public void aServerErrorReachesOnErrorAndTheListener() throws Exception {
        // The category's requests fail until the banner has heard (one left over from an earlier test may come first).
        TestHost.server().failFeedRequests("open_sv_daoliu_card", 100);
        try {
            HostCalls host = load();
            assertEquals(Integer.valueOf(1), host.errorCode);
            assertEquals(Arrays.asList("start", "fail 1"), host.calls);
        } finally {
            // Set back to zero in finally, so the category's feed requests succeed again for later
            // tests even when an assertion above fails.
            TestHost.server().failFeedRequests("open_sv_daoliu_card", 0);
        }
    }
}
