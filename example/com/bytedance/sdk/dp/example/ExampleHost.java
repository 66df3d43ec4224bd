package com.bytedance.sdk.dp.example;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.server.ContentServer;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host app. Robolectric is the Android runtime; this class does the host's part only:
 * it loads the plug-in the way the loader does and runs the jobs named in -Djobs (comma-separated),
 * printing what each one gives back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {

    private static final String CONFIG = "SDK_Setting_5000001.json";

    private ContentServer server;

    @Test
    public void run() throws Exception {
        server = ContentServer.start();
        LogConfig.INSTANCE.setHost(server.getBaseUrl());
        System.out.println("content server: " + server.getBaseUrl());
        try {
            runJobs();
        } finally {
            server.stop();
        }
    }

    private void runJobs() throws Exception {
        for (String job : System.getProperty("jobs", "init").split(",")) {
            System.out.println("== job " + job);
            switch (job.trim()) {
                case "init":
                    init();
                    break;
                default:
                    System.out.println("unknown job " + job);
            }
        }
    }

    /** Loads DPSdkImpl by name, as the plug-in loader does, and calls initDp. */
    private void init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("plug-in application: " + app.getClass().getName());
        final Boolean[] result = new Boolean[1];
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)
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
        Object sdk = getInstance.invoke(null);
        Method initDp = impl.getMethod("initDp", android.content.Context.class, String.class, DPSdkConfig.class);
        initDp.setAccessible(true);
        initDp.invoke(sdk, app, CONFIG, config);
        waitFor(result, 10000);
        System.out.println("init result: " + result[0]);
        System.out.println("widget factory: "
                + ServiceManager.getInstance().getService(IDPWidgetFactory.class).getClass().getName());
    }

    /** Runs the main looper until the holder is filled or the time is up. */
    private static void waitFor(Object[] holder, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (holder[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
