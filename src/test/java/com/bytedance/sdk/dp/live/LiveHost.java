package com.bytedance.sdk.dp.live;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.concurrent.Callable;

/**
 * initDp as TestHost calls it, but with a live config (a general app id), as a host that uses live
 * does. The live plug-in manager lives once per process: tests that start live run in a Robolectric
 * sandbox of their own (a config of their own), since the other tests start the SDK without live.
 */
public final class LiveHost {

    private LiveHost() {
    }

    public static Boolean initDp(DPSdkConfig.LiveConfig liveConfig) throws Exception {
        return TestHost.initDp(TestHost.CONFIG, liveConfig);
    }

    public static DPSdkConfig.LiveConfig liveConfig() {
        DPSdkConfig.LiveConfig liveConfig = new DPSdkConfig.LiveConfig();
        liveConfig.generalAppId = "5000001";
        return liveConfig;
    }

    /** Starts the SDK with live and waits until the live SDK is up. */
    public static void startLive() throws Exception {
        initDp(liveConfig());
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceManager.getInstance().getService(IDPLiveService.class).isLiveInited();
            }
        });
    }
}
