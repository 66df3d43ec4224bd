package com.bytedance.sdk.dp.live;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * initDp as TestHost calls it, but with a live config (a general app id), as a host that uses live
 * does. The live plug-in manager lives once per process: tests that start live run in a Robolectric
 * sandbox of their own (a config of their own), since the other tests start the SDK without live.
 */
public final class LiveHost {

    /** The test config file: the example's values plus the draw box's live entry settings. */
    public static final String CONFIG = "SDK_Setting_live.json";

    private LiveHost() {
    }

    public static Boolean initDp(DPSdkConfig.LiveConfig liveConfig) throws Exception {
        TestHost.server();
        final Boolean[] result = new Boolean[1];
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)
                .liveConfig(liveConfig)
                .initListener(new DPSdkConfig.InitListener() {
                    @Override
                    public void onInitComplete(boolean isSuccess) {
                        result[0] = isSuccess;
                    }
                })
                .build();
        Class<?> impl = Class.forName("com.bytedance.sdk.dp.sdk_init.DPSdkImpl");
        Method getInstance = impl.getMethod("getInstance");
        getInstance.setAccessible(true);
        Method initDp = impl.getMethod("initDp", Context.class, String.class, DPSdkConfig.class);
        initDp.setAccessible(true);
        initDp.invoke(getInstance.invoke(null), RuntimeEnvironment.getApplication(), CONFIG, config);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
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
