/*
 * Loads a live-streaming plugin through the Zeus plugin framework and tracks whether live features
 * can be used. init checks the developer's live config, registers this singleton for network
 * callbacks and starts loadPlugin. loadPlugin queues listeners and calls tryLoadPlugin, which
 * registers INSTANCE with the ad manager. The ad manager reports back through onPluginListener,
 * which posts the result to the main thread, where initPlugin hands the class loader to
 * LiveInitHolder. Availability changes fan out through onAvailabilityChanged to weakly held
 * listeners and entrance callbacks, while the flags and tryCount carry state between these steps.
 */
package com.bytedance.sdk.dp.proguard.liveservice;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPWidgetFactory.ILiveEntranceCallback;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.init.LiveInitHelper;
import com.bytedance.sdk.dp.live.init.LiveInitHolder;
import com.bytedance.sdk.dp.live.init.LiveSdkSetup;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;
import com.bytedance.sdk.dp.proguard.liveapi.LiveAvailabilityListener;
import com.bytedance.sdk.dp.proguard.appinfo.AppInfoProvider;
import com.bytedance.sdk.dp.proguard.zeus.ZeusConfigReader;
import com.bytedance.sdk.dp.proguard.livestats.LivePluginMonitor;
import com.bytedance.sdk.dp.proguard.livestats.PluginRegisterReporter;
import com.bytedance.sdk.dp.utils.AssertHelper;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends NetworkCallback so the singleton itself can be passed to registerNetworkCallback, and
 * implements IPluginListener so it can be passed to the ad manager's register call; the private
 * constructor leaves INSTANCE as the one holder of the shared state.
 */
public final class LiveService extends ConnectivityManager.NetworkCallback
        implements IPluginListener, LiveAvailabilityListener {
    public static final LiveService INSTANCE = new LiveService();

    /**
     * Starts as the InnerManager context and is replaced in init; the network check, the debug
     * toasts, checkPluginConfig and config() all read it.
     */
    private static Context appContext = InnerManager.getContext();
    /**
     * Rebuilt in init on the given context's main looper; onPluginListener posts through it so
     * result handling and listener calls happen on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by the listener built in initPlugin, once LiveInitHolder reports its result.
     */
    private boolean liveAvailable = false;
    /**
     * Turned off in init when there is no live config; afterwards loadPlugin only answers false.
     */
    private boolean liveEnabled = true;
    /**
     * True from initPlugin until the next register attempt or a load failure; it marks the window
     * where the plugin is loaded but its init has not reported yet.
     */
    private boolean pluginLoaded = false;

    /**
     * True between the register call and a 1000 or 1001 result, so overlapping loads do not
     * register twice.
     */
    private boolean pluginLoading = false;
    /**
     * Counts register attempts; tryLoadPlugin stops at 5, and nothing here resets it.
     */
    private int tryCount;

    /**
     * Weak references, so queued listeners are not kept alive by this singleton; entries are never
     * removed, and collected ones are skipped when notifying.
     */
    private ArrayList<WeakReference<LiveAvailabilityListener>> pendingCallbacks = new ArrayList<>();
    private ArrayList<WeakReference<ILiveEntranceCallback>> entranceCallbacks = new ArrayList<>();

    /**
     * Set when a load is skipped for lack of network and consumed by onAvailable; scene holds the
     * label of the latest loadPlugin call and is sent with every monitoring event.
     */
    private boolean retryOnNetwork = false;
    private String scene = "";

    private LiveService() {
    }

    public boolean isAvailable() {
        return liveAvailable;
    }

    public boolean isEnabled() {
        return liveEnabled;
    }

    /**
     * Wraps the context so it can be handed to code inside the plugin package.
     */
    public final void init(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class,
                "com.byted.dpsdklivesp");

        // A missing config or an aid of 0 disables live and returns before the network callback is
        // registered or any load starts.
        if (null == DevInfo.sLiveConfig
                || DevInfo.sLiveConfig.aid == 0) {
            liveEnabled = false;
            LG.d("LiveService", "developer did not choose live! What a pity...");
            return;
        }

        // Only does work in debug builds.
        checkPluginConfig();

        LiveSdkSetup.setup();
        LiveInitHelper.INSTANCE.prepare();

        // The handler is rebuilt here so later posts use the looper of the context passed in.
        appContext = context;
        mainHandler = new Handler(context.getMainLooper());
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager cm = (ConnectivityManager) ZeusTransformUtils.preCheckCast(
                context.getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class,
                "com.byted.dpsdklivesp");
        if (cm != null) {
            // From now on onAvailable fires as networks come up, which drives the retry after a
            // load skipped for no network.
            cm.registerNetworkCallback(request, this);
        }

        LG.d("LiveService", "init live");

        LiveInitHolder.INSTANCE.initCommerce();

        // Saved for the register start and finish reports, and sent to the monitor as installed or
        // not installed.
        pluginInstalled = Zeus.isPluginInstalled("com.byted.live");
        if (pluginInstalled) {
            LG.d("LiveService", "zeus already installed plugin");
            LivePluginMonitor.INSTANCE.monitorAvailabilityInit(true);
        } else {
            LivePluginMonitor.INSTANCE.monitorAvailabilityInit(false);
        }

        // Starts loading at once with no listener; results reach listeners added later through
        // pendingCallbacks.
        loadPlugin(null, "init");
    }

    /**
     * Debug-only check of the ZEUS_PLUGIN_LIVE manifest JSON against LIVE_API_VERSION_CODE. A
     * missing API code throws AssertionError, a missing plugin entry skips the check, a mismatch
     * goes to AssertHelper.throwNow, bad JSON is only printed, and a non-numeric field raises
     * NumberFormatException, which is not caught here.
     */
    private void checkPluginConfig() {
        if (!DevInfo.sIsDebug) {
            return;
        }

        boolean mIsAndroidX = DevInfo.sLiveConfig.mIsAndroidX;
        String apiVersionCode = ZeusConfigReader.read(appContext, "LIVE_API_VERSION_CODE");
        if (null == apiVersionCode) {
            throw new AssertionError("LIVE_API_VERSION_CODE null");
        }

        String value = ZeusConfigReader.read(appContext, "ZEUS_PLUGIN_LIVE");
        if (null == value) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(value);

            /**
             * Expected versions derive from LIVE_API_VERSION_CODE;
             * AndroidX builds are offset by 5
             */
            int currentVersion = Integer.parseInt(apiVersionCode);
            // Example: an API code of 100 expects apiVersionCode 100, min 100 and max 104; with
            // AndroidX it expects 105, 105 and 109.
            int currentMinPluginVersion = currentVersion;
            int currentMaxPluginVersion = currentVersion + 4;
            if (mIsAndroidX) {
                currentVersion += 5;
                currentMinPluginVersion = currentVersion;
                currentMaxPluginVersion = currentVersion + 4;
            }

            // optString gives an empty string for a missing key, which parseInt rejects.
            int apiVersionCodeInManifest = Integer.parseInt(jsonObject.optString("apiVersionCode"));
            if (apiVersionCodeInManifest != currentVersion) {
                AssertHelper.throwNow("AndroidManifest.xml ZEUS_PLUGIN_LIVE的apiVersionCode填写有误!");
            }

            int minPluginVersion = Integer.parseInt(jsonObject.optString("minPluginVersion"));
            if (minPluginVersion != currentMinPluginVersion) {
                AssertHelper.throwNow("AndroidManifest.xml ZEUS_PLUGIN_LIVE的minPluginVersion填写有误!");
            }

            int maxPluginVersion = Integer.parseInt(jsonObject.optString("maxPluginVersion"));
            if (maxPluginVersion != currentMaxPluginVersion) {
                AssertHelper.throwNow("AndroidManifest.xml ZEUS_PLUGIN_LIVE的maxPluginVersion填写有误!");
            }

            String packageName = jsonObject.optString("packageName");
            if (!packageName.equals("com.byted.live")) {
                AssertHelper.throwNow("AndroidManifest.xml ZEUS_PLUGIN_LIVE的packageName填写有误!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LG.d("LiveService", "on network available");
        // Only a load that tryLoadPlugin skipped for lack of network is retried; the flag is
        // cleared first so a fresh failure can set it again.
        if (retryOnNetwork) {
            LG.d("LiveService", "retry load plugin when network available");
            retryOnNetwork = false;
            // Reuses the last scene with no listener, since any listeners were already queued by
            // the earlier call.
            loadPlugin(null, scene);
        }
    }

    /**
     * Notifies the queued availability listeners first, then answers each live entrance callback
     * with a new entrance view when the value is true, or onFailed when it is false or no view is
     * built.
     */
    @Override
    public void onAvailabilityChanged(boolean isAvailableChanage) {
        for (WeakReference<LiveAvailabilityListener> callback : pendingCallbacks) {
            if (callback.get() != null) {
                ((LiveAvailabilityListener) ZeusTransformUtils.preCheckCast(callback.get(),
                        LiveAvailabilityListener.class, "com.byted.dpsdklivesp"))
                        .onAvailabilityChanged(isAvailableChanage);
            }
        }

        // Copies the live referents into a strong list so none can be collected between the check
        // and the call.
        List<ILiveEntranceCallback> callbacks = new ArrayList<>();
        for(WeakReference<ILiveEntranceCallback> callback : entranceCallbacks) {
            if (callback.get() != null) {
                callbacks.add(callback.get());
            }
        }
        if (!callbacks.isEmpty()) {
            for (ILiveEntranceCallback callback : callbacks) {
                if (isAvailableChanage) {
                    // Builds the view from the InnerManager context, not the context given at
                    // registration.
                    View view = TTLiveHelper.createLiveEntranceView(InnerManager.getContext());
                    if (view != null) {
                        callback.onEntranceViewCreated(view);
                    } else {
                        callback.onFailed();
                    }
                } else {
                    callback.onFailed();
                }
            }
        }
    }


    /**
     * When live is already available the view is built at once from the given context; otherwise
     * the callback is stored weakly and answered later through onAvailabilityChanged after a load
     * started under the scene "entrance".
     */
    public final void registerEntranceCallback(Context context, ILiveEntranceCallback callback) {
        callback = (ILiveEntranceCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                ILiveEntranceCallback.class, "com.byted.dpsdklivesp");

        if (liveAvailable) {
            View view = TTLiveHelper.createLiveEntranceView(context);
            if (view != null) {
                callback.onEntranceViewCreated(view);
            } else {
                callback.onFailed();
            }
            return;
        }

        entranceCallbacks.add(new WeakReference<>(callback));
        // Passes a null listener, so nothing is added to pendingCallbacks; the entrance callback
        // alone carries the result.
        loadPlugin((LiveAvailabilityListener) ZeusTransformUtils.preCheckCast(null,
                LiveAvailabilityListener.class, "com.byted.dpsdklivesp"), "entrance");
    }


    /**
     * Checks run in order: disabled answers false, available answers true, loaded but not yet
     * initialised queues the listener, and otherwise the listener is queued and a load is tried.
     */
    public final void loadPlugin(LiveAvailabilityListener listener, String scene) {
        listener = (LiveAvailabilityListener) ZeusTransformUtils.wrapperContextForParams(listener,
                LiveAvailabilityListener.class, "com.byted.dpsdklivesp");

        if (!liveEnabled) {
            LG.e("LiveService", "developer did not choose live!");
            if (null != listener) {
                listener.onAvailabilityChanged(false);
            }
            return;
        }

        // Stored before the availability checks, so even a call that returns early relabels later
        // monitoring events.
        this.scene = scene;

        LG.d("LiveService", "prepare live sdk");
        if (liveAvailable) {
            LG.d("LiveService", "live already available");
            if (null != listener) {
                listener.onAvailabilityChanged(true);
            }
            return;
        }

        /**
         * 插件初始化前再次调用loadPlugin
         */
        if (pluginLoaded) {
            // initPlugin has already run, so starting another load here would only reset
            // pluginLoaded; the listener waits for LiveInitHolder's answer instead.
            LG.d("LiveService", "live plugin already loaded, wait for inited");
            if (null != listener) {
                pendingCallbacks.add(new WeakReference<>(listener));
            }
            return;
        }

        /**
         * 还没有调用init，插件初始化结果在callback里反馈
         */
        if (null != listener) {
            pendingCallbacks.add(new WeakReference<>(listener));
        }
        tryLoadPlugin();
    }

    /**
     * Guards run in order: a load already in flight, no network, the retry cap and a missing ad
     * manager; tryCount grows only after all of them pass.
     */
    private void tryLoadPlugin() {
        if (pluginLoading) {
            LG.d("LiveService", "live plugin is loading...just wait");
            return;
        }

        // Tells every listener false, reports error code 1003 and flags a retry for onAvailable,
        // without using up a try.
        if (!NetworkUtils.isActive(appContext)) {
            LG.d("LiveService", "no network, failed");
            onAvailabilityChanged(false);
            LivePluginMonitor.INSTANCE.monitorLoadFailed(scene, 1003, 0);
            retryOnNetwork = true;
            return;
        }

        // Example: calls with tryCount 0 through 4 each register and raise it to 5 at most, so the
        // sixth attempt reports error code 1002 and stops.
        if (this.tryCount >= 5) {
            LG.d("LiveService", "live plugin try count exceed 5, give up...");
            onAvailabilityChanged(false);
            LivePluginMonitor.INSTANCE.monitorLoadFailed(scene, 1002, 0);
            if (DevInfo.sIsDebug) {
                Toast.makeText(appContext, "重试次数过多，不加载插件", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        AdManagerAdpater adManager = AdSdkAdapter.getAdManager();
        // Listeners hear false before the RuntimeException reaches the caller of loadPlugin or
        // init.
        if (adManager == null) {
            INSTANCE.onAvailabilityChanged(false);
            throw new RuntimeException("LiveService TTAdSdk is not init, please check.");
        }

        // Flags are set before register so that a reentrant call, or a result that comes back at
        // once, sees the load as in flight.
        this.tryCount++;
        this.pluginLoading = true;
        this.pluginLoaded = false;
        LG.d("LiveService", "live plugin try load, try count = " + tryCount);
        // Both result handlers subtract this to get the reported duration.
        this.loadStartTime = System.currentTimeMillis();
        PluginRegisterReporter.INSTANCE.reportRegisterStart(pluginInstalled, "3.1.0.0");
        adManager.register(INSTANCE);
    }

    private long loadStartTime;
    private boolean pluginInstalled = false;

    /**
     * Code 1000 with a class loader is success, 1001 is failure and 1 is logged; any other code,
     * including 1000 with a null loader, changes nothing and leaves pluginLoading true.
     */
    @Override
    public void onPluginListener(final int code, final ClassLoader classLoader, final Resources resources, final Bundle data) {
        // Load results are handled on the main thread
        if (code == 1000 && classLoader != null) {
            LG.d("LiveService", "plugin load success");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    long duration = System.currentTimeMillis() - loadStartTime;
                    // Reads the installed plugin version for both reports and for LiveInitHolder.
                    int version = Zeus.getPlugin("com.byted.live").getVersion();
                    LivePluginMonitor.INSTANCE.monitorLoadSucceeded(scene, tryCount, duration, String.valueOf(version));
                    PluginRegisterReporter.INSTANCE.reportRegisterFinish(pluginInstalled, "3.1.0.0",
                            1, 0, String.valueOf(version), duration);
                    // liveAvailable stays false here; it changes only when LiveInitHolder calls
                    // the listener built in initPlugin.
                    INSTANCE.initPlugin(classLoader, String.valueOf(version));
                }
            });
        } else if (code == 1001) {
            LG.e("LiveService", "plugin load failed");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int error_code = -1;
                    if (null != data) {
                        // The failure bundle's "code" entry is reported as the error code, with -1
                        // when the bundle or the key is missing.
                        error_code = data.getInt("code", -1);
                    }
                    long duration = System.currentTimeMillis() - loadStartTime;
                    LivePluginMonitor.INSTANCE.monitorLoadFailed(scene, 1001, duration);
                    PluginRegisterReporter.INSTANCE.reportRegisterFinish(pluginInstalled, "3.1.0.0",
                            0, error_code, "", duration);
                    // Clearing both flags lets a later loadPlugin try again while the try count
                    // allows.
                    INSTANCE.pluginLoading = false;
                    INSTANCE.pluginLoaded = false;
                    INSTANCE.onAvailabilityChanged(false);
                    if (DevInfo.sIsDebug) {
                        Toast.makeText(appContext, "直播插件加载失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else if (code == 1) {
            LG.d("LiveService", "plugin is loading...");
        }
    }

    /**
     * 仅在插件加载完毕后可以调用
     */
    private void initPlugin(ClassLoader classLoader, String version) {
        // Marks the plugin as loaded but not available; the anonymous listener stores
        // LiveInitHolder's result in liveAvailable and then fans it out through
        // onAvailabilityChanged.
        pluginLoaded = true;
        pluginLoading = false;
        LiveAvailabilityListener listener = new LiveAvailabilityListener() {
            @Override
            public void onAvailabilityChanged(boolean isAvailableChanage) {
                liveAvailable = isAvailableChanage;
                INSTANCE.onAvailabilityChanged(isAvailableChanage);
                if (DevInfo.sIsDebug) {
                    Toast.makeText(appContext,
                            "直播插件已加载 版本号" + Zeus.getPlugin("com.byted.live").getVersion(),
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        LiveInitHolder.INSTANCE.init(appContext, listener, classLoader, version);
    }

    /**
     * Describes the plugin setup for the plugin side; with no ZEUS_PLUGIN_LIVE entry or bad JSON
     * the bundle comes back empty.
     */
    public Bundle config() {
        Bundle bundle = new Bundle();
        String value = ZeusConfigReader.read(appContext, "ZEUS_PLUGIN_LIVE");
        if (null != value) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                String versionCode = jsonObject.optString("apiVersionCode");
                versionCode = TextUtils.join(".", versionCode.split("(?!^)"));
                bundle.putString("sdk_version", versionCode);

                bundle.putString("plugin_version", "0.0.0.0");
                bundle.putString("app_id", AppInfoProvider.get().getAppId());

                LG.d("LiveService", "bundle = " + bundle);
            } catch (JSONException e) {
            }
        }
        return bundle;
    }

    public String packageName() {
        return "com.byted.live";
    }
}
