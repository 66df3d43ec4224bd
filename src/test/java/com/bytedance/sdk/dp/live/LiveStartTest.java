/*
 * Checks live at start-up and the live entrance. initDp with a live config must report success. A
 * registered live listener must then hear a successful live init, after which the service reports
 * the live SDK as initialised. createLiveEntrance must hand the host the entrance view through its
 * callback, without a failure, before the call returns.
 */
package com.bytedance.sdk.dp.live;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Live at start-up and the live entrance, with a host that gives a live config (see TestHost.liveConfig). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.dp.proguard.liveplugin")
public class LiveStartTest {

    /**
     * A one-slot array lets the anonymous listener store its result; null means nothing has been
     * heard yet.
     */
    private final Boolean[] heard = new Boolean[1];
    /** Held here: the SDK holds live listeners weakly. */
    private final ILiveListener listener = new ILiveListener() {
        @Override
        public void onLiveInitResult(boolean success) {
            heard[0] = success;
        }
    };

    @Test
    public void initDpWithALiveConfigLoadsThePluginAndStartsTheLiveSdk() throws Exception {
        // initDp returns a Boolean, and it must be TRUE for an init that includes the live config.
        assertEquals(Boolean.TRUE, TestHost.initDp(TestHost.CONFIG, TestHost.liveConfig()));
        IDPLiveService live = ServiceManager.getInstance().getService(IDPLiveService.class);
        // The listener is registered after initDp, so its result is awaited by polling until the
        // slot is filled.
        live.registerLiveListener(listener);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard[0] != null;
            }
        });
        assertEquals(Boolean.TRUE, heard[0]);
        assertTrue(live.isLiveInited());
    }

    @Test
    public void createLiveEntranceHandsTheHostTheLiveSdksEntranceView() throws Exception {
        // Live is started before the entrance is requested.
        TestHost.startLive();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View[] entrance = new View[1];
        final boolean[] failed = new boolean[1];
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).createLiveEntrance(activity,
                new IDPWidgetFactory.ILiveEntranceCallback() {
                    @Override
                    public void onEntranceViewCreated(View view) {
                        entrance[0] = view;
                    }

                    @Override
                    public void onFailed() {
                        failed[0] = true;
                    }
                });
        // These checks run right after the call, so the callback must have fired before
        // createLiveEntrance returned.
        assertFalse(failed[0]);
        // The entrance must be a TextView reading LIVE; if no view was handed over, this line
        // throws instead.
        assertEquals("LIVE", ((TextView) entrance[0]).getText().toString());
    }
}
