/*
 * Runs live start-up against a shadowed TTVfManager whose register always reports a failed plug-in
 * install. Each live listener hears false. The ad SDK is asked to register at most five times,
 * however often live is requested. An entrance asked for meanwhile hears onFailed. The SDK is set
 * up with the live config so that the plug-in path is taken.
 */
package com.bytedance.sdk.dp.proguard.liveplugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bykv.vk.openvk.TTVfManager;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Live with a host whose ad SDK cannot install the live plug-in (a sandbox of its own). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PluginLoadFailureTest.FailingPluginInstall.class)
public class PluginLoadFailureTest {

    /** The ad SDK when the plug-in cannot be installed: it answers each register with a failure. */
    @Implements(TTVfManager.class)
    public static class FailingPluginInstall {
        /**
         * Counts every register call made while the shadow is active; the first test expects it to
         * reach 5.
         */
        static int registers;

        @Implementation
        protected void register(Object pluginListener) {
            // The answer is given inside register itself, as event 1001 with a bundle whose code
            // is 4.
            registers++;
            Bundle bundle = new Bundle();
            bundle.putInt("code", 4);
            ((IPluginListener) pluginListener).onPluginListener(1001, null, null, bundle);
        }
    }

    // Held here: the SDK holds live listeners and entrance callbacks weakly.
    private final Boolean[] heard = new Boolean[1];
    private final ILiveListener listener = new ILiveListener() {
        @Override
        public void onLiveInitResult(boolean success) {
            heard[0] = success;
        }
    };
    private final boolean[] failed = new boolean[1];
    private final IDPWidgetFactory.ILiveEntranceCallback entranceCallback = new IDPWidgetFactory.ILiveEntranceCallback() {
        @Override
        public void onEntranceViewCreated(View view) {
        }

        @Override
        public void onFailed() {
            failed[0] = true;
        }
    };

    @Test
    public void aPluginThatFailsToLoadIsRegisteredFiveTimesAtMost() throws Exception {
        TestHost.initDp(TestHost.CONFIG, TestHost.liveConfig());
        // Six rounds, one more than the five registers allowed; each round registers the listener
        // again and waits for one answer.
        for (int i = 0; i < 6; i++) {
            // Cleared each round so that waitUntil waits for this round's answer and does not see
            // the previous one.
            heard[0] = null;
            ServiceManager.getInstance().getService(IDPLiveService.class).registerLiveListener(listener);
            TestHost.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return heard[0] != null;
                }
            });
            assertEquals(Boolean.FALSE, heard[0]);
        }
        // The sixth round still heard false, but without reaching register again.
        assertEquals(5, FailingPluginInstall.registers);
    }

    @Test
    public void anEntranceAskedForWhileThePluginCannotLoadHearsOnFailed() throws Exception {
        TestHost.initDp(TestHost.CONFIG, TestHost.liveConfig());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).createLiveEntrance(activity, entranceCallback);
        // Polled rather than checked at once, so onFailed may arrive after createLiveEntrance
        // returns.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed[0];
            }
        });
        assertEquals(true, failed[0]);
    }
}
