/*
 * Loads the universal video element through the widget factory with a HostCalls listener. It
 * checks that the element gives data rather than a view: one native item per video the server
 * sent, with matching titles. It then refreshes the same element, expects the fresh first page,
 * and opens the player from the first item.
 */
package com.bytedance.sdk.dp.proguard.universal;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UniversalTest {

    @Test
    public void theDataIsOneNativeItemPerVideoAndRefreshFetchesAgain() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // Two full pages of six, whatever pages earlier tests took.
        HostCalls.startOver("open_sv_daoliu_card");
        HostCalls host = new HostCalls();
        DPWidgetUniversalParams params = DPWidgetUniversalParams.obtain();
        params.mListener = host;
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).loadUniversalVideo(params, host);
        IDPElement element = host.await().element;
        // This element has no view of its own; the host draws from getApiDatas.
        assertNull(element.getView());
        List<IDPNativeData> data = element.getApiDatas();
        assertEquals(host.items.size(), data.size());
        assertEquals(host.title(5), data.get(5).getTitle());

        // Cleared so that the next await can confirm the refresh reported this same element again.
        host.element = null;
        element.refresh();
        host.await();
        assertEquals(element, host.element);
        assertEquals(host.title(0), element.getApiDatas().get(0).getTitle());
        // The first load and the refresh each record a start and a success with six items.
        assertEquals("[start, success 6, start, success 6]", host.calls.toString());

        element.getApiDatas().get(0).enterDetail();
        HostCalls.openedPlayerShowing(host.title(0));
    }
}
