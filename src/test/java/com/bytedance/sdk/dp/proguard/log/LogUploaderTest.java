/*
 * Sends a log through the widget factory's uploadLog and checks that the test server received it,
 * with tag, event and JSON body as separate fields.
 */
package com.bytedance.sdk.dp.proguard.log;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Test
    public void theHostsLogArrivesAtTheServer() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // The server's log list keeps earlier entries, so the test waits for the list to grow past
        // this count, not for a fixed size.
        final int before = TestHost.server().getReceivedLogs().size();
        ServiceManager.getInstance().getService(IDPWidgetFactory.class)
                .uploadLog("test_tag", "test_event", new JSONObject().put("n", 1));
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return TestHost.server().getReceivedLogs().size() > before;
            }
        });
        List<Map<String, String>> logs = TestHost.server().getReceivedLogs();
        // The newest entry is taken as this test's log.
        Map<String, String> log = logs.get(logs.size() - 1);
        assertEquals("test_tag", log.get("tag"));
        assertEquals("test_event", log.get("event"));
        // The JSON object arrives as its compact string form.
        assertEquals("{\"n\":1}", log.get("json"));
    }
}
