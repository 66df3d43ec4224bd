package com.bytedance.sdk.dp.example;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.server.ContentServer;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host app. Robolectric is the Android runtime; this class does the host's part only:
 * it starts the content server, loads the plug-in the way the loader does, and runs the jobs named
 * in -Djobs (comma-separated), printing what each one shows and saving a PNG of the host window
 * under target/example/. A job named x is the static method x() of this class or of one of the
 * job classes beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {

    private static final String CONFIG = "SDK_Setting_5000001.json";
    private static final Class<?>[] JOB_CLASSES = {ExampleHost.class, NetJobs.class, DrawJobs.class,
            PageJobs.class, AdJobs.class, NewsJobs.class, GridJobs.class, LiveJobs.class, CardJobs.class};

    static ContentServer server;

    @Test
    public void run() throws Exception {
        server = ContentServer.start();
        LogConfig.INSTANCE.setHost(server.getBaseUrl());
        System.out.println("content server: " + server.getBaseUrl());
        try {
            init();
            for (String job : System.getProperty("jobs", "init").split(",")) {
                job = job.trim();
                if (!job.equals("init")) {
                    System.out.println("== job " + job);
                    jobMethod(job).invoke(null);
                }
            }
        } finally {
            server.stop();
        }
    }

    private static Method jobMethod(String job) throws NoSuchMethodException {
        for (Class<?> type : JOB_CLASSES) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(job) && method.getParameterTypes().length == 0) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException("no job " + job);
    }

    /** Loads DPSdkImpl by name, as the plug-in loader does, and calls initDp. */
    static void init() throws Exception {
        System.out.println("== job init");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("plug-in application: " + app.getClass().getName());
        final Boolean[] result = new Boolean[1];
        DPSdkConfig.LiveConfig live = new DPSdkConfig.LiveConfig();
        live.generalAppId = "5000001";
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)
                .liveConfig(live)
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
        initDp.invoke(getInstance.invoke(null), app, CONFIG, config);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        }, 10000);
        System.out.println("init result: " + result[0]);
        System.out.println("widget factory: " + factory().getClass().getName());
    }

    static IDPWidgetFactory factory() {
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    /** Puts a widget's fragment into a plain host activity, waits for its content and shows it. */
    static FragmentActivity show(String name, Fragment fragment) throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.setTitle("host: " + name);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        settle(activity);
        print(name, activity);
        return activity;
    }

    /** Puts a view (a loaded card or component) into a plain host activity and shows it. */
    static Activity show(String name, View view) throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTitle("host: " + name);
        activity.setContentView(view);
        settle(activity);
        print(name, activity);
        return activity;
    }

    /** Starts the activity that the SDK asked for last, shows it and returns it (null if none). */
    static Activity followStartedActivity(String name) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            System.out.println("no activity was started");
            return null;
        }
        System.out.println("opened activity: " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        print(name, activity);
        return activity;
    }

    /** Lets requests, images and layout finish: runs the main looper until the screen stops changing. */
    static void settle(Activity activity) throws Exception {
        final View root = activity.getWindow().getDecorView();
        final String[] last = {""};
        final int[] stable = {0};
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String now = texts(root).toString() + counts(root);
                stable[0] = now.equals(last[0]) && !now.equals("[][]") ? stable[0] + 1 : 0;
                last[0] = now;
                return stable[0] >= 20;
            }
        }, 8000);
    }

    /** Prints the texts and list sizes that a window shows, and saves it as a PNG. */
    static void print(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("texts: " + texts(root));
        System.out.println("lists: " + counts(root));
        savePng(name, root);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || out.size() >= 40) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    static List<String> counts(View view) {
        List<String> out = new ArrayList<>();
        collectCounts(view, out);
        return out;
    }

    private static void collectCounts(View view, List<String> out) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.add(view.getClass().getSimpleName() + " " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCounts(group.getChildAt(i), out);
            }
        }
    }

    private static void savePng(String name, View root) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/example");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + file.getPath());
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds or the time is up. */
    static void waitUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
