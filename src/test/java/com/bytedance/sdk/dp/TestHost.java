/*
 * Shared setup for the Robolectric tests. server starts one content server per process and points
 * the log host at it. initDp calls the SDK's init method by reflection with a debug config, then
 * blocks until the init listener answers; startLive waits further for the live service. waitUntil
 * is the single wait used everywhere: it idles the main looper and sleeps briefly until a
 * condition holds. The remaining methods host a fragment and search, read or tap a view tree.
 */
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
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the content server (one per run), initDp as the plug-in loader calls it
 * (by name), the wait on the main looper and the walks over a view tree.
 */
public final class TestHost {

    public static final String CONFIG = "SDK_Setting_5000001.json";

    /**
     * Created on the first call and kept for the whole process; synchronized so two callers cannot
     * start two servers.
     */
    private static ContentServer server;

    private TestHost() {
    }

    public static synchronized ContentServer server() throws IOException {
        if (server == null) {
            server = ContentServer.start();
        }
        // Set on every call, not only when the server first starts.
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
        // A one-slot array, so the anonymous listener can write the result this method returns.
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
        // setAccessible lets the calls through even when the class itself is not public.
        getInstance.setAccessible(true);
        Method initDp = impl.getMethod("initDp", Context.class, String.class, DPSdkConfig.class);
        initDp.setAccessible(true);
        // getInstance is static, so it is invoked with a null target.
        initDp.invoke(getInstance.invoke(null), RuntimeEnvironment.getApplication(), configFile, config);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        // Never null here, because the wait throws first when no answer comes.
        return result[0];
    }

    /**
     * A host's live config (a general app id). The live plug-in manager lives once per process:
     * tests that start live run in a Robolectric sandbox of their own (a config of their own), since
     * the other tests start the SDK without live.
     */
    public static DPSdkConfig.LiveConfig liveConfig() {
        DPSdkConfig.LiveConfig liveConfig = new DPSdkConfig.LiveConfig();
        // The app id is the same number as the one in the CONFIG file name.
        liveConfig.generalAppId = "5000001";
        return liveConfig;
    }

    /** Starts the SDK with live and waits until the live SDK is up. */
    public static void startLive() throws Exception {
        initDp(CONFIG, liveConfig());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceManager.getInstance().getService(IDPLiveService.class).isLiveInited();
            }
        });
    }

    /** Puts a widget's fragment into a plain host activity, as a host app does. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The transaction needs a view id to find the container.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow adds the fragment at once, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return activity;
    }

    /** Runs the main looper until the condition holds; fails the test when it does not within ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses real wall time, not the looper's clock, which conditions may move
        // forward with idleFor.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited ten seconds for a condition that did not come");
            }
            // idle runs what is already due on the paused main looper. The sleep gives background
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after success runs any work posted by the step that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the type in the tree under view, depth first. */
    public static <T> List<T> findAll(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        // Pre-order: a group is listed before its children, and the children in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** The first view of the type in the tree under view, depth first, or null. */
    public static <T> T find(View view, Class<T> type) {
        List<T> all = findAll(view, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The texts of the text views in the tree under view, in order; a view that is not visible hides its tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // GONE and INVISIBLE both cut off the view's own text and its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the first text view under view that a user can tap and that shows the text; fails the test when there is none. */
    public static void click(View view, String text) {
        // getTouchables lists only views that are visible, enabled and clickable, so a text view
        // missing any of these is never tapped.
        for (View touchable : view.getTouchables()) {
            // contentEquals compares the characters, so styled text matches as well.
            if (touchable instanceof TextView && text.contentEquals(((TextView) touchable).getText())) {
                touchable.performClick();
                return;
            }
        }
        // The message lists the visible texts, to show what was on screen instead.
        throw new AssertionError("nothing to tap shows " + text + " in " + texts(view));
    }
}
