package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.server.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the content server (one per run) and initDp as the plug-in loader calls
 * it, by name.
 */
public final class TestHost {

    public static final String CONFIG = "SDK_Setting_5000001.json";

    private static ContentServer server;

    private TestHost() {
    }

    public static synchronized ContentServer server() throws IOException {
        if (server == null) {
            server = ContentServer.start();
        }
        LogConfig.INSTANCE.setHost(server.getBaseUrl());
        return server;
    }

    /** Calls DPSdkImpl.initDp by name and returns what the host's init listener heard. */
    public static Boolean initDp(String configFile) throws Exception {
        return initDp(configFile, null);
    }

    /** initDp with a live config, as a host that uses live calls it. */
    public static Boolean initDp(String configFile, DPSdkConfig.LiveConfig liveConfig) throws Exception {
        server();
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
        initDp.invoke(getInstance.invoke(null), RuntimeEnvironment.getApplication(), configFile, config);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }

    /** Puts a widget's fragment into a plain host activity, as a host app does. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree under view, depth first. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views in the tree under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
