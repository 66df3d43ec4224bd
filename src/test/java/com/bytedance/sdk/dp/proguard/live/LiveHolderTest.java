/*
 * Checks two refusals in LiveHolder.init. One is a plug-in version named in the server's
 * live_plugin_block_list. The other is a version whose start count in the dp_live preferences
 * already reads 3. In both cases the listener is told false before init returns, because each
 * assertion follows init with no wait.
 */
package com.bytedance.sdk.dp.proguard.live;

import android.content.Context;

import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.featureconfig.LivePluginBlockList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The guards before the live SDK is started: the server's block list and the crash count. */
@RunWith(RobolectricTestRunner.class)
public class LiveHolderTest {

    /**
     * One slot the anonymous listener can write into; null means no answer has come yet.
     */
    private final Boolean[] heard = new Boolean[1];
    private final ILiveListener listener = new ILiveListener() {
        @Override
        public void onLiveInitResult(boolean success) {
            heard[0] = success;
        }
    };

    @Test
    public void aPluginVersionOnTheServersBlockListIsNotStarted() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        LivePluginBlockList.getInstance().onFeatureUpdate(new JSONObject(
                "{\"update_time\": 1, \"features\": {\"live_plugin_block_list\": [\"9.0.0\"]}}"));
        try {
            // The version string is what both guards match on, so it must equal the blocked or
            // counted version.
            LiveHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), listener, null, "9.0.0");
            assertEquals(Boolean.FALSE, heard[0]);
        } finally {
            // The block list is a singleton that outlives this test, so the finally pushes an
            // empty list and leaves 9.0.0 startable for later tests.
            LivePluginBlockList.getInstance().onFeatureUpdate(new JSONObject(
                    "{\"update_time\": 2, \"features\": {\"live_plugin_block_list\": []}}"));
        }
    }

    @Test
    public void aPluginVersionWhoseStartFailedThreeTimesIsNotStartedAgain() {
        // Seeds the count under the key LIVE_INIT followed by the version, so 9.0.1 starts at 3
        // without any real failed start.
        RuntimeEnvironment.getApplication().getSharedPreferences("dp_live", Context.MODE_PRIVATE).edit()
                .putInt("LIVE_INIT9.0.1", 3).commit();
        LiveHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), listener, null, "9.0.1");
        assertEquals(Boolean.FALSE, heard[0]);
    }
}
