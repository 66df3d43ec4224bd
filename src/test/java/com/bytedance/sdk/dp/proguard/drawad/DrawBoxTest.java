/*
 * Hosts the draw widget from the factory that ServiceManager supplies and checks its box. The
 * pager holds two titled tabs, and a tap on the follow tab's text moves the pager to page 1. The
 * close button calls the host's close listener and then the draw listener's onDPClose, and the
 * activity finishes only when no host close listener is set. show initialises the SDK with the
 * shared test config before every hosting, so one test can host several widgets.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The draw widget's box (DrawBoxFragment): its tabs and its close button. */
@RunWith(RobolectricTestRunner.class)
public class DrawBoxTest {

    /**
     * Initialises the SDK, then hosts a fresh widget built from the given params.
     */
    private static FragmentActivity show(DPWidgetDrawParams params) throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        return TestHost.host(ServiceManager.getInstance().getService(IDPWidgetFactory.class).createDraw(params).getFragment());
    }

    /** The recommend tab (named 推荐 under the config's draw tab mode 1) and the follow tab, which a tap selects. */
    @Test
    public void theBoxHoldsTheRecommendAndFollowTabs() throws Exception {
        FragmentActivity activity = show(DPWidgetDrawParams.obtain());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.ttdp_draw_box_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("关注", pager.getAdapter().getPageTitle(1));
        View tabs = activity.findViewById(R.id.ttdp_draw_box_tabs);
        assertTrue(TestHost.texts(tabs).contains("关注"));
        // The recommend tab is selected until a tab is tapped.
        assertEquals(0, pager.getCurrentItem());
        // TestHost.click is given the tabs view and the text 关注; the assertion below checks that
        // the pager moved to page 1.
        TestHost.click(tabs, "关注");
        assertEquals(1, pager.getCurrentItem());
    }

    /** A host close listener replaces finishing the activity; the draw listener hears onDPClose either way. */
    @Test
    public void aHostCloseListenerReplacesFinishing() throws Exception {
        // The callbacks are recorded in order, so one assertion checks both which callbacks ran
        // and their sequence.
        final List<String> heard = new ArrayList<>();
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPClose() {
                heard.add("close");
            }
        };
        params.mCloseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heard.add("host close");
            }
        };
        FragmentActivity activity = show(params);
        activity.findViewById(R.id.ttdp_draw_box_close).performClick();
        // The host listener runs first and onDPClose second, and the activity is left running.
        assertEquals("[host close, close]", heard.toString());
        assertFalse(activity.isFinishing());

        // A second widget without a close listener, so the default close finishes its activity.
        FragmentActivity plain = show(DPWidgetDrawParams.obtain());
        plain.findViewById(R.id.ttdp_draw_box_close).performClick();
        assertTrue(plain.isFinishing());
    }
}
