/*
 * Checks that asking for a live entrance fails when the SDK was set up with the plain config and
 * no live config: the callback hears onFailed, not onEntranceViewCreated.
 */
package com.bytedance.sdk.dp.proguard.liveplugin;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LivePluginManagerTest {

    @Test
    public void withoutALiveConfigTheLiveEntranceHearsOnFailed() throws Exception {
        // No TestHost.liveConfig() is passed here, unlike the plug-in failure tests, so there is
        // no live config.
        TestHost.initDp(TestHost.CONFIG);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] heard = new String[1];
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).createLiveEntrance(activity,
                new IDPWidgetFactory.ILiveEntranceCallback() {
                    @Override
                    public void onEntranceViewCreated(View view) {
                        heard[0] = "view";
                    }

                    @Override
                    public void onFailed() {
                        heard[0] = "failed";
                    }
                });
        // Read straight after createLiveEntrance with no wait, so onFailed must fire during that
        // call.
        assertEquals("failed", heard[0]);
    }
}
