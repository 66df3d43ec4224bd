/*
 * Covers the API entry path. getApiParams gives the string the host sends to the content API, the
 * server answers with encoded items, and enterByApi decodes one and opens its player. A string
 * that does not decode gives the listener an error and opens nothing.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Intent;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiNewsManagerTest {

    /** getApiParams' string goes to the content API; an item it gives back opens the player. */
    @Test
    public void anItemFromTheContentApiOpensItsDetail() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        IDPWidgetFactory factory = ServiceManager.getInstance().getService(IDPWidgetFactory.class);
        // The test server stands in for the content API and turns the params string into encoded
        // items.
        List<String> items = TestHost.server().apiItems(factory.getApiParams());
        assertFalse(items.isEmpty());

        final Object[] result = new Object[1];
        factory.enterByApi(DPWidgetNewsParams.obtain(), items.get(0), new IDPWidgetFactory.IEnterListener() {
            @Override
            public void onEnterResult(int code, String msg) {
                result[0] = code;
            }
        });

        // The result is set before enterByApi returns, so it is read at once; 0 is the success
        // code.
        assertEquals(0, result[0]);
        // Robolectric records the started intent instead of launching the activity; the item opens
        // DPDrawPlayActivity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void junkReachesTheListener() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        IDPWidgetFactory factory = ServiceManager.getInstance().getService(IDPWidgetFactory.class);
        final String[] result = new String[1];
        factory.enterByApi(DPWidgetNewsParams.obtain(), "33001ba1f6not-an-encoded-item", new IDPWidgetFactory.IEnterListener() {
            @Override
            public void onEnterResult(int code, String msg) {
                result[0] = code + " " + msg;
            }
        });
        // Code -1 and the SDK's message reach the listener unchanged.
        assertEquals("-1 数据解密失败", result[0]);
        // No activity is started when decoding fails.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
