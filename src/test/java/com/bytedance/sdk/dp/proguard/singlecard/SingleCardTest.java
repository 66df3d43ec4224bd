/*
 * Loads a single video card and checks it is built from the first video of the feed: its title and
 * author name match item 0. The listener hears only start, then success with six items.
 */
package com.bytedance.sdk.dp.proguard.singlecard;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SingleCardTest {

    @Test
    public void theSingleCardIsTheFirstVideo() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls host = new HostCalls();
        DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain();
        params.mListener = host;
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).loadVideoSingleCard(params, host);
        // Blocks until the card has loaded.
        host.await();
        assertEquals(host.title(0), host.element.getTitle());
        assertEquals(host.items.get(0).get("author_name"), host.element.getUserName());
        // Unlike the news widgets, there is no refresh call before start.
        assertEquals("[start, success 6]", host.calls.toString());
    }
}
