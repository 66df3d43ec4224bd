/*
 * Drives the SDK from the host's side inside a Robolectric test: run starts a local ContentServer,
 * points LogConfig at it, initialises the SDK by reflection, then calls each job named in the jobs
 * system property as a static no-argument method of this class. Jobs build params with host
 * listeners, call IDPWidgetFactory, and route what comes back through show, started or Answer into
 * a host activity. print then pumps the main looper until the window's texts and list sizes stop
 * changing, logs them and saves a PNG. The opened list is shared between jobs and run: every
 * activity a job builds is added to it, and run closes them all after each job.
 */
package com.bytedance.sdk.dp.example;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPUserProfile;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.server.ContentServer;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host app. Robolectric is the Android runtime; this class does the host's part only:
 * it starts the content server, loads the plug-in the way the loader does, and runs the jobs named
 * in -Djobs (comma-separated). A job is a static method of this class named after the host's call
 * that it makes; it prints what the host got back and what shows, and saves a PNG of the host
 * window under target/example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {

    /**
     * Config file name handed to initDp as its second argument.
     */
    private static final String CONFIG = "SDK_Setting_5000001.json";

    /**
     * Set once at the start of run; enterByApi asks it for api items, and run stops it in finally.
     */
    private static ContentServer server;
    /** The surfaces and web pages whose runtime part has been played. */
    private static final Set<View> played = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    /** The activities that the running job opened. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * The only test entry point. init always runs first, whatever the job list says, because every
     * job reaches the SDK through factory().
     */
    @Test
    public void run() throws Exception {
        server = ContentServer.start();
        // Points LogConfig at the local server's base url before init runs.
        LogConfig.INSTANCE.setHost(server.getBaseUrl());
        System.out.println("content server: " + server.getBaseUrl());
        try {
            init();
            // Names are trimmed, so "createDraw, createGrid" works; an explicit init is skipped
            // because init already ran. An unknown name makes getDeclaredMethod throw
            // NoSuchMethodException, which ends the loop, and the server is still stopped in
            // finally.
            for (String job : System.getProperty("jobs", "init").split(",")) {
                job = job.trim();
                if (!job.equals("init")) {
                    System.out.println("== job " + job);
                    // invoke(null) requires the job to be static with no parameters; an exception
                    // inside a job propagates wrapped in InvocationTargetException and ends the
                    // loop.
                    ExampleHost.class.getDeclaredMethod(job).invoke(null);
                    // The host closes what the job opened.
                    for (ActivityController<? extends Activity> controller : opened) {
                        // setup left each activity resumed, so it is taken down in lifecycle
                        // order: pause, then stop, then destroy.
                        controller.pause().stop().destroy();
                    }
                    // Cleared so the next job does not try to tear down these activities again.
                    opened.clear();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Loads DPSdkImpl by name, as the plug-in loader does, and calls initDp. */
    static void init() throws Exception {
        System.out.println("== job init");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("plug-in application: " + app.getClass().getName());
        // One-element array so the init listener lambda can store its result; it stays null until
        // the listener fires, which is the condition waitUntil checks below.
        final Boolean[] result = new Boolean[1];
        DPSdkConfig.LiveConfig live = new DPSdkConfig.LiveConfig();
        live.generalAppId = "5000001";
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)
                .liveConfig(live)
                .initListener(isSuccess -> result[0] = isSuccess)
                .build();
        // getInstance is static and takes no arguments, hence invoke(null) when fetching the
        // receiver for initDp.
        Class<?> impl = Class.forName("com.bytedance.sdk.dp.sdk_init.DPSdkImpl");
        Method getInstance = impl.getMethod("getInstance");
        getInstance.setAccessible(true);
        Method initDp = impl.getMethod("initDp", Context.class, String.class, DPSdkConfig.class);
        initDp.setAccessible(true);
        initDp.invoke(getInstance.invoke(null), app, CONFIG, config);
        // If the listener has not fired within ten seconds, the wait ends anyway, null is printed
        // as the result and the jobs still run.
        waitUntil(() -> result[0] != null, 10000);
        System.out.println("init result: " + result[0]);
        System.out.println("widget factory: " + factory().getClass().getName());
    }

    /**
     * Looked up again on every call; jobs reach it only after init, which run always calls first.
     */
    static IDPWidgetFactory factory() {
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    // ---- widgets: each goes into a plain host activity ----

    static void createDraw() throws Exception {
        // getFragment's fragment is attached to a new host activity by show(String, Fragment),
        // which also prints and saves the window.
        show("createDraw", factory().createDraw(DPWidgetDrawParams.obtain().adCodeId("945000001")
                .listener(new Listener()).adListener(new AdListener())).getFragment());
    }

    static void createGrid() throws Exception {
        // createGrid and createDoubleFeed share gridParams, so both get the same ad code id and
        // the same grid listener.
        show("createGrid", factory().createGrid(gridParams()).getFragment());
    }

    static void createDoubleFeed() throws Exception {
        show("createDoubleFeed", factory().createDoubleFeed(gridParams()).getFragment());
    }

    static void createNewsTabs() throws Exception {
        show("createNewsTabs", factory().createNewsTabs(newsParams()).getFragment());
    }

    static void createNewsOneTab() throws Exception {
        show("createNewsOneTab", factory().createNewsOneTab(newsParams()).getFragment());
    }

    static void createLiveCard() throws Exception {
        // Live card params are set through public fields rather than a chained builder.
        DPWidgetLiveCardParams params = DPWidgetLiveCardParams.obtain();
        params.mScene = "live_card";
        params.mLiveCardCodeId = "946000001";
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        show("createLiveCard", factory().createLiveCard(params).getFragment());
    }

    /** The user's home page: the videos it liked and the authors it follows. */
    static void create() throws Exception {
        show("create", factory().create(DPWidgetUserProfileParam.get().listener(new Listener())).getFragment());
    }

    // ---- elements: the host prints what it got and shows the element's view, where it has one ----

    static void loadVideoCard() throws Exception {
        // Card height 0 here, while loadCustomVideoCard passes 180. Answer's constructor stores
        // itself in Answer.last, so Answer.last.show() waits on the callback made just above.
        factory().loadVideoCard(videoCardParams("910001", 0), new Answer("loadVideoCard"));
        Answer.last.show();
    }

    static void loadSmallVideoCard() throws Exception {
        factory().loadSmallVideoCard(videoCardParams("920001", 0), new Answer("loadSmallVideoCard"));
        Answer.last.show();
    }

    static void loadCustomVideoCard() throws Exception {
        factory().loadCustomVideoCard(videoCardParams("930001", 180), new Answer("loadCustomVideoCard"));
        Answer.last.show();
    }

    static void loadVideoSingleCard() throws Exception {
        factory().loadVideoSingleCard(singleCardParams(), new Answer("loadVideoSingleCard"));
        Answer.last.show();
    }

    static void loadVideoSingleCard4News() throws Exception {
        factory().loadVideoSingleCard4News(singleCardParams(), new Answer("loadVideoSingleCard4News"));
        Answer.last.show();
    }

    static void loadTextChain() throws Exception {
        DPWidgetTextChainParams params = DPWidgetTextChainParams.obtain();
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        params.mShowDuration = 2000;
        params.mAnimationDuration = 300;
        params.mTitleTextSize = 14;
        // Colours are ARGB ints with full alpha: 0xff222222 is opaque dark grey, 0xff888888 opaque
        // mid grey.
        params.mTitleTextColor = 0xff222222;
        params.mWatchTextSize = 12;
        params.mWatchTextColor = 0xff888888;
        params.mIconDrawable = new ColorDrawable(0xffff5a3c);
        params.mIconWidth = 12;
        params.mIconHeight = 12;
        factory().loadTextChain(params, new Answer("loadTextChain"));
        Answer.last.show();
    }

    static void loadBubble() throws Exception {
        DPWidgetBubbleParams params = DPWidgetBubbleParams.obtain();
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        params.mTitleTextSize = 14;
        params.mTitleTextColor = 0xff222222;
        params.mBackgroundColor = 0xffffe4cc;
        params.mRadius = new float[]{16, 16, 16, 16, 16, 16, 16, 16};
        params.mIconDrawable = new ColorDrawable(0xffff5a3c);
        params.mIconWidth = 16;
        params.mIconHeight = 16;
        factory().loadBubble(params, new Answer("loadBubble"));
        Answer.last.show();
    }

    static void loadBanner() throws Exception {
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        params.mRadius = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
        factory().loadBanner(params, new Answer("loadBanner"));
        Answer.last.show();
    }

    /** The host puts the push's view in its window and calls showInnerPush when it wants it shown. */
    static void loadInnerPush() throws Exception {
        DPWidgetInnerPushParams params = DPWidgetInnerPushParams.obtain();
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        params.mShowDuration = 5000;
        params.mTitleTextSize = 14;
        params.mTitleTextColor = 0xff222222;
        params.mWatchTextSize = 12;
        params.mWatchTextColor = 0xff888888;
        factory().loadInnerPush(params, new Answer("loadInnerPush"));
        // await gives an IDPElement on success, an Integer code after onError, or null on timeout;
        // only the element case reaches the window.
        if (Answer.last.await() instanceof IDPElement) {
            IDPElement element = (IDPElement) Answer.last.answer;
            Activity activity = host("loadInnerPush");
            // The view is placed in the window before showInnerPush is called, so it already has a
            // parent when asked to show.
            activity.setContentView(element.getView());
            element.showInnerPush();
            print("loadInnerPush", activity);
        }
    }

    static void loadUniversalVideo() throws Exception {
        DPWidgetUniversalParams params = DPWidgetUniversalParams.obtain();
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        factory().loadUniversalVideo(params, new Answer("loadUniversalVideo"));
        Answer.last.show();
    }

    static void loadUserProfile() throws Exception {
        factory().loadUserProfile(new Answer("loadUserProfile"));
        // Returns no view; the job only prints the profile's name, avatar and cover.
        if (Answer.last.await() instanceof IDPElement) {
            IDPUserProfile profile = ((IDPElement) Answer.last.answer).getUserProfile();
            System.out.println("user profile: name=" + profile.getName() + ", avatar=" + profile.getAvatar()
                    + ", cover=" + profile.getCover());
        }
    }

    static void createLiveEntrance() throws Exception {
        // The activity is built first because createLiveEntrance takes it. On failure the answer
        // is the string "failed", not a View, so nothing is set and run simply closes the empty
        // activity.
        Activity activity = host("createLiveEntrance");
        factory().createLiveEntrance(activity, new Answer("createLiveEntrance"));
        if (Answer.last.await() instanceof View) {
            activity.setContentView((View) Answer.last.answer);
            print("createLiveEntrance", activity);
        }
    }

    // ---- native data, and the details that the SDK opens in its own activity ----

    static void loadNativeVideo() throws Exception {
        factory().loadNativeVideo(videoParams(), new Answer("loadNativeVideo"));
        // Waits for onDPNativeDataLoad (a list) or onDPError (an Integer); Answer prints the list
        // itself.
        Answer.last.await();
    }

    /** The host opens the first video that loadNativeVideo gave it. */
    static void enterVideoDetail() throws Exception {
        // Leaves its Answer in Answer.last, which data() reads next.
        loadNativeVideo();
        // data() is empty after an error or timeout, so the job does nothing; otherwise only the
        // first item is opened, as return leaves after it.
        for (IDPNativeData data : Answer.last.data()) {
            factory().enterVideoDetail(videoParams(), data.getGroupId(), data.getDataExtra());
            started("enterVideoDetail");
            return;
        }
    }

    static void loadNativeNews() throws Exception {
        factory().loadNativeNews(newsParams(), new Answer("loadNativeNews"));
        Answer.last.await();
    }

    /** The host opens the first article that loadNativeNews gave it. */
    static void enterNewsDetail() throws Exception {
        loadNativeNews();
        for (IDPNativeData data : Answer.last.data()) {
            // Items with video are passed over, so the first plain article is opened; if every
            // item has video, nothing is opened.
            if (!data.isHasVideo()) {
                factory().enterNewsDetail(newsParams(), data.getGroupId(), data.getDataExtra());
                started("enterNewsDetail");
                return;
            }
        }
    }

    /** A pushed article: the host knows only its group id. */
    static void pushNews() throws Exception {
        DPWidgetNewsParams params = newsParams();
        // A fixed group id, so no list is loaded first.
        params.mPushGroupId = "7200000011";
        factory().pushNews(params);
        started("pushNews");
    }

    /** The host's own server hands getApiParams' string to the content API and passes an item back. */
    static void enterByApi() throws Exception {
        // get(0) throws if the server returns no items, ending the run.
        String item = server.apiItems(factory().getApiParams()).get(0);
        // The Answer here receives only onEnterResult, which prints but never sets answer, so
        // nothing awaits it; started waits for the activity the SDK asks to start instead.
        factory().enterByApi(newsParams(), item, new Answer("enterByApi"));
        started("enterByApi");
    }

    // ---- data and settings ----

    static void getApiParams() {
        // Prints the default-scene string and the API_STREAM one; each must be at least 30 chars
        // long, or substring throws.
        for (String params : new String[]{factory().getApiParams(), factory().getApiParams(DPApiScene.API_STREAM)}) {
            System.out.println("api params: " + params.substring(0, 30) + "... (" + params.length() + " chars)");
        }
    }

    static void uploadLog() throws Exception {
        JSONObject json = new JSONObject().put("from", "example");
        factory().uploadLog("host_tag", "host_event", json);
        System.out.println("uploadLog(host_tag, host_event, " + json + ") returned");
    }

    static void notifyUserInfo() {
        DPUser user = new DPUser().setUserId(20001);
        factory().notifyUserInfo(user);
        System.out.println("notifyUserInfo(" + user + ") returned");
    }

    /** The host turns personal recommendation off; the feeds after it follow that. */
    static void setPersonalRec() throws Exception {
        // Null receiver because update finds static methods; boolean.class must match the
        // primitive parameter, as Boolean.class would not be found.
        update("setPersonalRec", boolean.class).invoke(null, false);
        System.out.println("setPersonalRec(false) returned");
    }

    static void getPersonRec() throws Exception {
        // No parameter types are given, so the no-argument getPersonRec is looked up.
        System.out.println("getPersonRec: " + update("getPersonRec").invoke(null));
    }

    /** A static method of DPUpdateImpl, which the host's side reaches by name. */
    private static Method update(String name, Class<?>... types) throws Exception {
        // getMethod finds public methods only; setAccessible lets the call go through even when
        // the declaring class itself is not public.
        Method method = Class.forName("com.bytedance.sdk.dp.sdk_init.DPUpdateImpl").getMethod(name, types);
        method.setAccessible(true);
        return method;
    }

    // ---- the params and listeners that a host passes ----

    private static DPWidgetGridParams gridParams() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain();
        params.mGridAdCodeId = "947000001";
        params.mAdListener = new AdListener();
        // Reports success as an item count and clicks as the whole item map.
        params.mListener = new IDPGridListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                heard("onDPRequestSuccess", list.size() + " items");
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                heard("onDPGridItemClick", map);
            }
        };
        return params;
    }

    private static DPWidgetNewsParams newsParams() {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mChannelCategory = "__all__";
        params.mNewsListAdCodeId = "948000001";
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        return params;
    }

    private static DPWidgetVideoCardParams videoCardParams(String adCodeId, int height) {
        DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain();
        params.mVideoCardAdCodeId = adCodeId;
        params.mCardHeight = height;
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        // Dislike reasons are printed under the name onSelected.
        params.mDislikeListener = reason -> heard("onSelected", reason);
        return params;
    }

    private static DPWidgetVideoSingleCardParams singleCardParams() {
        DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain();
        params.mListener = new Listener();
        return params;
    }

    private static DPWidgetVideoParams videoParams() {
        DPWidgetVideoParams params = DPWidgetVideoParams.obtain();
        params.mChannel = "channel_banner";
        params.mScene = "host_banner";
        params.mListener = new Listener();
        params.mAdListener = new AdListener();
        return params;
    }

    /**
     * All callback output goes through here with the "host heard" prefix, which keeps it apart
     * from the jobs' own lines.
     */
    private static void heard(String call, Object what) {
        System.out.println("host heard " + call + " " + what);
    }

    /** The host's widget listener (a news listener is a draw listener too): prints what it hears. */
    private static final class Listener extends IDPNewsListener {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            // An empty list prints just "0 items"; otherwise the first item's title entry is
            // added, printing null if that map has no title.
            heard("onDPRequestSuccess", list.size() + " items" + (list.isEmpty() ? "" : ", first " + list.get(0).get("title")));
        }

        @Override
        public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
            heard("onDPRequestFail", code + " " + msg);
        }

        @Override
        public void onDPClientShow(Map<String, Object> map) {
            heard("onDPClientShow", map);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            // Values are read by key from the map, so a missing group_id or title prints as null
            // rather than failing.
            heard("onDPVideoPlay", map.get("group_id") + " " + map.get("title"));
        }

        @Override
        public void onDPNewsDetailEnter(Map<String, Object> map) {
            heard("onDPNewsDetailEnter", map.get("group_id"));
        }
    }

    /** The host's ad listener: prints what it hears. */
    private static final class AdListener extends IDPAdListener {
        @Override
        public void onDPAdRequestSuccess(Map<String, Object> map) {
            heard("onDPAdRequestSuccess", map);
        }

        @Override
        public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
            heard("onDPAdRequestFail", code + " " + msg);
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            heard("onDPAdShow", map);
        }
    }

    /**
     * The host's callbacks for one call: each prints what it hears and keeps the answer. The last
     * one is kept here too, as the SDK holds some of them weakly.
     */
    private static final class Answer implements IDPWidgetFactory.Callback, IDPNativeData.DPNativeDataListener,
            IDPWidgetFactory.IEnterListener, IDPWidgetFactory.ILiveEntranceCallback {
        /**
         * Static, so each new Answer replaces the last one; a job must read Answer.last right
         * after its own factory call, before creating another Answer.
         */
        static Answer last;
        private final String name;
        /**
         * volatile because callbacks may arrive on a thread other than the one polling in await.
         * It ends up holding an element, a list, a view, an Integer code or the string "failed".
         */
        private volatile Object answer;

        Answer(String name) {
            this.name = name;
            last = this;
        }

        @Override
        public void onSuccess(IDPElement element) {
            // The element's fields are printed, and its api data listed, before answer is set, so
            // await sees the element only once the printing is done.
            heard("onSuccess", element.getClass().getSimpleName() + ": title=" + element.getTitle() + ", user="
                    + element.getUserName() + ", comments=" + element.getCommentCount());
            if (element.getApiDatas() != null) {
                print(element.getApiDatas());
            }
            answer = element;
        }

        @Override
        public void onError(int code, String msg) {
            heard("onError", code + " " + msg);
            // The boxed code ends await's wait, but instanceof checks for IDPElement or List then
            // fail, so the job shows nothing.
            answer = code;
        }

        @Override
        public void onDPNativeDataLoad(List<IDPNativeData> list) {
            heard("onDPNativeDataLoad", list.size() + " items");
            print(list);
            answer = list;
        }

        @Override
        public void onDPError(int code, String msg) {
            // Native-data errors go the same way as widget errors.
            onError(code, msg);
        }

        @Override
        public void onEnterResult(int code, String msg) {
            heard("onEnterResult", code + " " + msg);
        }

        @Override
        public void onEntranceViewCreated(View view) {
            heard("onEntranceViewCreated", view.getClass().getName());
            answer = view;
        }

        @Override
        public void onFailed() {
            heard("onFailed", "of the live entrance");
            // A non-null marker so await stops waiting on failure.
            answer = "failed";
        }

        private static void print(List<IDPNativeData> list) {
            for (IDPNativeData data : list) {
                System.out.println("  " + data.getGroupId() + " " + (data.isHasVideo() ? "video " : "article ")
                        + data.getTitle() + " / " + data.getSource() + ", " + data.getWatchCount() + " watched");
            }
        }

        /**
         * Gives null if nothing arrives within ten seconds. waitUntil pumps the main looper, which
         * is what lets callbacks posted to the main thread run at all.
         */
        Object await() throws Exception {
            waitUntil(() -> answer != null, 10000);
            return answer;
        }

        @SuppressWarnings("unchecked")
        List<IDPNativeData> data() throws Exception {
            // An empty list rather than null on error or timeout, so callers can loop without
            // checks.
            return await() instanceof List ? (List<IDPNativeData>) answer : new ArrayList<IDPNativeData>();
        }

        /** Puts the loaded element's view, where it has one, into a host activity. */
        void show() throws Exception {
            // Elements with no view are skipped without output.
            if (await() instanceof IDPElement && ((IDPElement) answer).getView() != null) {
                ExampleHost.show(name, ((IDPElement) answer).getView());
            }
        }
    }

    // ---- the host's window ----

    /** A plain host activity; it closes when the job ends. */
    private static FragmentActivity host(String name) {
        // setup takes the activity through create, start and resume; adding it to opened makes run
        // close it when the job ends.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        controller.get().setTitle("host: " + name);
        return controller.get();
    }

    /** Puts a widget's fragment into a plain host activity, waits for its content and shows it. */
    private static void show(String name, Fragment fragment) throws Exception {
        FragmentActivity activity = host(name);
        FrameLayout container = new FrameLayout(activity);
        // The generated id lets the fragment transaction find the container; commitNow adds the
        // fragment at once, so its view exists before print starts pumping.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        print(name, activity);
    }

    /** Puts a view (a loaded card or component) into a plain host activity and shows it. */
    private static void show(String name, View view) throws Exception {
        Activity activity = host(name);
        activity.setContentView(view);
        print(name, activity);
    }

    /** Starts the activity that the SDK asked for, as Android would, and shows it. */
    private static void started(String name) throws Exception {
        // Robolectric records startActivity intents instead of launching them; this waits up to
        // five seconds for one, then takes it off the queue.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without an intent, or with one that names no component, there is no class to build, so
        // the job only reports it.
        if (intent == null || intent.getComponent() == null) {
            System.out.println("no activity was started");
            return;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        print(name, controller.get());
    }

    /**
     * The runtime's part that Robolectric leaves out: a video view's surface is created, and a web
     * view's page reports that it finished loading (Robolectric's WebView loads nothing).
     */
    private static void runtime(View view) {
        // played.add is false for a view already handled, so each surface gets surfaceCreated once
        // across repeated polls; the weak map lets destroyed views drop out.
        if (view instanceof SurfaceView && played.add(view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        // Only web views that were asked to load a url are finished, each once: progress 100
        // first, then onPageFinished with that url.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null && played.add(view)) {
            WebView web = (WebView) view;
            if (shadowOf(web).getWebChromeClient() != null) {
                shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            }
            if (shadowOf(web).getWebViewClient() != null) {
                shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            }
        }
        // Recurses through the whole tree, so views nested at any depth are reached.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                runtime(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Lets requests, images, layout and playing finish (runs the main looper until the window has
     * stopped changing for two seconds of its clock), then prints the activity, the texts and list
     * sizes that its window shows, and saves it as a PNG.
     */
    private static void print(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        List<String> lists = new ArrayList<>();
        // One-element arrays so the lambda can carry the last snapshot and the count across polls.
        String[] last = {""};
        int[] stable = {0};
        waitUntil(() -> {
            // runtime runs on every poll, so surfaces and pages added after content loads are
            // handled too.
            runtime(root);
            texts.clear();
            lists.clear();
            collect(root, texts, lists);
            String now = texts.toString() + lists;
            // The count grows only while the snapshot matches the previous one and is not empty;
            // any change, or a window with no text and no lists, resets it to 0. Example:
            // snapshots A, A, B reset at B, so 100 equal polls after the last change are needed.
            // If that never happens, print goes on after ten seconds.
            stable[0] = now.equals(last[0]) && !now.equals("[][]") ? stable[0] + 1 : 0;
            last[0] = now;
            return stable[0] >= 100;
        }, 10000);
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("texts: " + texts);
        System.out.println("lists: " + lists);
        savePng(name, root);
    }

    /** The texts (the first 40) and the list sizes that a view shows. */
    private static void collect(View view, List<String> texts, List<String> lists) {
        // Invisible and gone subtrees are skipped entirely, so hidden views never count toward the
        // snapshot.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Blank texts are ignored and at most 40 are kept, which bounds the snapshot print
        // compares.
        if (view instanceof TextView && texts.size() < 40 && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // A list is recorded as its class name plus its adapter's item count, so a change in
            // count changes the snapshot.
            lists.add(view.getClass().getSimpleName() + " " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, lists);
            }
        }
    }

    private static void savePng(String name, View root) throws Exception {
        // A root never laid out (width or height 0) is drawn at 1080 by 1920 instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measured and laid out at exactly that size before drawing, since draw uses the current
        // layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/example");
        dir.mkdirs();
        // Named after the job, so a later run overwrites the same file.
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + file.getPath());
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds or the time is up. */
    private static void waitUntil(Callable<Boolean> condition, long millis) throws Exception {
        // Each round checks the condition first, then moves the looper's clock 20 ms and sleeps 20
        // ms of real time, so posted delays and real background threads both move on. A condition
        // already true on entry returns without pumping.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle runs whatever is due now, whether the loop ended on the condition or on the
        // deadline.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
