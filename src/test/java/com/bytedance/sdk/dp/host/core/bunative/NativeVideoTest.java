/*
 * Checks native video data. loadNativeVideo returns items that each carry a group id and a data
 * extra. enterVideoDetail opens the player only when both belong to the same item, and otherwise
 * starts nothing. A failing feed request reaches the listener as an error code. Before each test,
 * HostCalls.startOver resets the shared server category open_sv_daoliu_card, so the item count
 * does not depend on earlier tests.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeVideoTest {

    /**
     * Builds the params with only the channel set; each test uses its own channel name as given.
     */
    private static DPWidgetVideoParams params(String channel) {
        DPWidgetVideoParams params = DPWidgetVideoParams.obtain();
        params.mChannel = channel;
        return params;
    }

    /**
     * Initialises the SDK before looking up the factory, so the helper works without relying on
     * init().
     */
    private static IDPWidgetFactory factory() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    /** The video feed starts over: six items, whatever pages earlier tests took. */
    @Before
    public void init() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        HostCalls.startOver("open_sv_daoliu_card");
    }

    @Test
    public void eachItemsTokenOpensThatVideo() throws Exception {
        HostCalls host = new HostCalls();
        factory().loadNativeVideo(params("channel_text_chain"), host);
        host.await();
        // Six items, as startOver arranges for this category.
        assertEquals(6, host.data.size());
        // Using item 4 rather than the first shows that the pair picks a specific item, not simply
        // the head of the list.
        IDPNativeData item = host.data.get(4);

        factory().enterVideoDetail(params("channel_text_chain"), item.getGroupId(), item.getDataExtra());
        HostCalls.openedPlayerShowing(item.getTitle());
    }

    @Test
    public void aTokenOpensNothingUnderAnotherGroupId() throws Exception {
        HostCalls host = new HostCalls();
        factory().loadNativeVideo(params("channel_banner"), host);
        host.await();
        IDPNativeData first = host.data.get(0);
        IDPNativeData second = host.data.get(1);

        // The second item's group id with the first item's data extra must open nothing; the empty
        // intent queue below shows no activity was started.
        factory().enterVideoDetail(params("channel_banner"), second.getGroupId(), first.getDataExtra());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aServerErrorReachesOnDPError() throws Exception {
        // The category's requests fail until the card has heard (one left over from an earlier test may come first).
        TestHost.server().failFeedRequests("open_sv_daoliu_card", 100);
        try {
            HostCalls host = new HostCalls();
            factory().loadNativeVideo(params("channel_inner_push"), host);
            // await() returns what the host heard, here error code 1.
            assertEquals(Integer.valueOf(1), host.await().errorCode);
        } finally {
            TestHost.server().failFeedRequests("open_sv_daoliu_card", 0);
        }
    }
}
