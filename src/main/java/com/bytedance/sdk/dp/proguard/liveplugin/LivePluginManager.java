/*
 * Coordinates loading and initialising the live plugin for the process, turning any number of load
 * requests into a single register call on the ad SDK's plugin manager and then broadcasting the
 * outcome. Callers enter through init, loadPlugin or loadEntranceView, and tryLoadPlugin then
 * decides whether to wait, fail, give up or register. onPluginListener receives the register
 * result and posts it to the main thread, where installPlugin hands the class loader to
 * LiveHolder; LiveHolder's init result sets liveReady and is broadcast through onLiveInitResult.
 * The flags pluginLoading, pluginLoaded and liveReady hold the shared state and advance in that
 * order. init must run before any load, because it stores the context and creates the main-thread
 * handler that the result callbacks use.
 */
package com.bytedance.sdk.dp.proguard.liveplugin;

import static com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast;
import static com.bytedance.pangle.transform.ZeusTransformUtils.wrapperContextForParams;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.dp.IDPWidgetFactory.ILiveEntranceCallback;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.live.LiveHolder;
import com.bytedance.sdk.dp.proguard.live.VersionChecker;
import com.bytedance.sdk.dp.proguard.monitor.LiveMonitor;
import com.bytedance.sdk.dp.proguard.monitor.PluginEventReporter;
import com.bytedance.sdk.dp.proguard.zeus.ZeusConfigReader;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that drives loading of the live plugin. It listens for network changes so a load that
 * failed offline can be retried, and it fans the init result out to weakly held listeners and
 * entrance callbacks.
 */
public final class LivePluginManager extends ConnectivityManager.NetworkCallback implements ILiveListener, IPluginListener {

    private static final String TAG = "LiveService";
    /**
     * Package name passed with every wrapperContextForParams and preCheckCast call in this class.
     */
    private static final String ZEUS_HOST_PACKAGE = "com.byted.dpsdklivesp";
    /**
     * Package of the live plugin. It is used to query install state and version, and packageName
     * returns it.
     */
    private static final String PLUGIN_PACKAGE = "com.byted.live";
    /**
     * Version string sent with the register-finish reports. The register-start report passes the
     * same literal directly.
     */
    private static final String PLUGIN_VERSION = "3.5.0.1";
    /**
     * Result codes handled in onPluginListener; any other code is ignored there.
     * PLUGIN_LOAD_FAILED is also sent as the failure code in the load-failed report.
     */
    private static final int PLUGIN_LOAD_SUCCESS = 1000;
    private static final int PLUGIN_LOAD_FAILED = 1001;
    private static final int PLUGIN_STARTED = 1;

    /**
     * The same instance is passed to register as the plugin listener and is the target of the
     * broadcast in tryLoadPlugin.
     */
    public static final LivePluginManager INSTANCE = new LivePluginManager();

    /**
     * Starts as InnerManager's context and is replaced by the wrapped context in init.
     * tryLoadPlugin's network check, LiveHolder.init and the debug toasts all read it.
     */
    private static Context context = InnerManager.getContext();

    /**
     * Becomes true only when LiveHolder reports a successful init. Once it is true, loadPlugin and
     * loadEntranceView answer at once without queuing anything.
     */
    private boolean liveReady = false;
    /**
     * Defaults to true and is cleared only by init when the live config is missing, so loads
     * requested before init are not turned away by this flag.
     */
    private boolean liveEnabled = true;

    /**
     * Incremented just before each register call. The cap check and the success report both read
     * it.
     */
    private int retryCount;
    /**
     * pluginLoaded becomes true once a success result has been handled on the main thread.
     * pluginLoading stays true from the register call until installPlugin runs or a failure result
     * arrives.
     */
    private boolean pluginLoaded = false;
    private boolean pluginLoading = false;
    /**
     * Set just before register. Both result runnables subtract it from the current time to get the
     * reported duration.
     */
    private long loadStartTime;
    private Handler mainHandler;
    /**
     * Holds the listener of each loadPlugin call that has to wait. The same listener can be added
     * more than once if it calls again.
     */
    private ArrayList<WeakReference<ILiveListener>> initListeners = new ArrayList<>();
    /**
     * Filled by loadEntranceView while live is not ready yet.
     */
    private ArrayList<WeakReference<ILiveEntranceCallback>> entranceCallbacks = new ArrayList<>();
    /**
     * Set when a load fails because there is no network. onAvailable clears it before retrying, so
     * one reconnect triggers only one retry.
     */
    private boolean waitingForNetwork = false;
    /**
     * Entry point of the latest loadPlugin call, such as "init" or "entrance". Every monitor
     * report uses it, so an attempt started by one caller can be reported under a later caller's
     * entry.
     */
    private String pendingEntry = "";

    /**
     * Sampled once in init and sent with the register start and finish events. It is not refreshed
     * after a load installs the plugin.
     */
    private boolean pluginInstalled = false;

    private LivePluginManager() {
    }

    public boolean isLiveReady() {
        return liveReady;
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    /**
     * Forwards the flag to LiveHolder as its personal-recommend setting. It changes neither
     * liveEnabled nor any loading state.
     */
    public void setPluginEnabled(boolean enabled) {
        LiveHolder.INSTANCE.setPersonalRecommend(enabled);
    }

    /**
     * Live stays disabled for the process when no live config or general app id is set. Every
     * later loadPlugin call then reports false right away.
     */
    public final void init(Context ctx) {
        // The wrapped context replaces ctx, and that wrapped context is the one stored and used
        // below.
        ctx = (Context) wrapperContextForParams(ctx, Context.class, ZEUS_HOST_PACKAGE);
        if (DevInfo.sLiveConfig == null || TextUtils.isEmpty(DevInfo.sLiveConfig.generalAppId)) {
            liveEnabled = false;
            LG.d(TAG, "developer did not choose live! What a pity...");
            return;
        }
        VersionChecker.checkVersionIfDebug();
        context = ctx;
        // Posts plugin callbacks to the main looper so the state flags are only changed on that
        // thread. This must be set before loadPlugin, because onPluginListener uses it.
        mainHandler = new Handler(ctx.getMainLooper());
        NetworkRequest request = new NetworkRequest.Builder().build();
        // The system service may come back null. Registration is then skipped, so a load that
        // fails offline is not retried automatically on reconnect.
        ConnectivityManager cm = (ConnectivityManager) preCheckCast(
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE),
                ConnectivityManager.class,
                ZEUS_HOST_PACKAGE);
        if (cm != null) {
            // The callback is registered for any network, so onAvailable fires on each reconnect.
            cm.registerNetworkCallback(request, this);
        }
        LG.d(TAG, "init live");
        // Install state is read once here. Later reports reuse this value even after a load has
        // installed the plugin.
        pluginInstalled = Zeus.isPluginInstalled(PLUGIN_PACKAGE);
        if (pluginInstalled) {
            LG.d(TAG, "zeus already installed plugin");
            LiveMonitor.INSTANCE.reportAvailabilityInit(true);
        } else {
            LiveMonitor.INSTANCE.reportAvailabilityInit(false);
        }
        // Loads eagerly at init with no listener. Results reach only callers that registered
        // later.
        loadPlugin(null, "init");
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LG.d(TAG, "on network available");
        // Retries only after an offline failure in tryLoadPlugin, and replays the last entry that
        // was recorded.
        if (waitingForNetwork) {
            LG.d(TAG, "retry load plugin when network available");
            waitingForNetwork = false;
            // Passes no listener. Callers that were waiting are reached through the lists they
            // were added to earlier.
            loadPlugin(null, pendingEntry);
        }
    }

    /**
     * Broadcasts one result to every live init listener and entrance callback. It is called from
     * the failure paths here and from the listener that installPlugin gives LiveHolder. On true,
     * each entrance callback gets its own newly created view, or onFailed if creation returns
     * null.
     */
    @Override
    public void onLiveInitResult(boolean result) {
        // Dead weak references are skipped and never removed, so both lists only grow. Init
        // listeners are notified on every result, not just once.
        for (Object obj : initListeners) {
            WeakReference<ILiveListener> ref = (WeakReference<ILiveListener>) preCheckCast(obj, WeakReference.class, ZEUS_HOST_PACKAGE);
            if (ref.get() != null) {
                ((ILiveListener) preCheckCast(ref.get(), ILiveListener.class, ZEUS_HOST_PACKAGE)).onLiveInitResult(result);
            }
        }
        // Live callbacks are copied out before any is invoked.
        List<ILiveEntranceCallback> callbacks = new ArrayList<>();
        for (Object obj : entranceCallbacks) {
            WeakReference<ILiveEntranceCallback> ref = (WeakReference<ILiveEntranceCallback>) preCheckCast(obj, WeakReference.class, ZEUS_HOST_PACKAGE);
            if (ref.get() != null) {
                callbacks.add(ref.get());
            }
        }
        if (!callbacks.isEmpty()) {
            for (Object obj : callbacks) {
                ILiveEntranceCallback callback = (ILiveEntranceCallback) preCheckCast(obj, ILiveEntranceCallback.class, ZEUS_HOST_PACKAGE);
                if (result) {
                    // Uses the application context, not the context passed to loadEntranceView.
                    View entranceView = TTLiveHelper.createLiveEntranceView(InnerManager.getContext());
                    if (entranceView != null) {
                        callback.onEntranceViewCreated(entranceView);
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
     * Answers at once when live is ready. Otherwise it queues the callback and starts or joins a
     * load under the entry "entrance", so the callback hears the next broadcast result.
     */
    public final void loadEntranceView(Context ctx, ILiveEntranceCallback callback) {
        callback = (ILiveEntranceCallback) wrapperContextForParams(callback, ILiveEntranceCallback.class, ZEUS_HOST_PACKAGE);
        if (liveReady) {
            View entranceView = TTLiveHelper.createLiveEntranceView(ctx);
            if (entranceView != null) {
                callback.onEntranceViewCreated(entranceView);
            } else {
                callback.onFailed();
            }
            return;
        }
        // The callback is held only weakly. A caller that keeps no other reference may never be
        // called back.
        entranceCallbacks.add(new WeakReference<>(callback));
        // The listener is null, so loadPlugin adds nothing to initListeners and the queued
        // entrance callback is the only waiter.
        loadPlugin((ILiveListener) preCheckCast(null, ILiveListener.class, ZEUS_HOST_PACKAGE), "entrance");
    }

    /**
     * Each call takes exactly one path. Disabled reports false, ready reports true at once, loaded
     * but not yet initialised queues the listener, and anything else queues the listener and calls
     * tryLoadPlugin. A null listener is allowed and then only the broadcast lists are involved.
     */
    public final void loadPlugin(ILiveListener listener, String entry) {
        listener = (ILiveListener) wrapperContextForParams(listener, ILiveListener.class, ZEUS_HOST_PACKAGE);
        if (!liveEnabled) {
            LG.e(TAG, "developer did not choose live!");
            if (listener != null) {
                listener.onLiveInitResult(false);
            }
            // Queued entrance callbacks hear it too, as on the other failure paths.
            onLiveInitResult(false);
            return;
        }
        // The entry is recorded before the ready and loaded checks, so later monitor reports use
        // the newest caller's entry.
        pendingEntry = entry;
        LG.d(TAG, "prepare live sdk");
        if (liveReady) {
            LG.d(TAG, "live already available");
            if (listener != null) {
                listener.onLiveInitResult(true);
            }
            return;
        }
        // When the plugin is loaded but its init has not finished, the listener only queues.
        // installPlugin's listener notifies it later.
        if (pluginLoaded) {
            LG.d(TAG, "live plugin already loaded, wait for inited");
            if (listener != null) {
                initListeners.add(new WeakReference<>(listener));
            }
            return;
        }
        if (listener != null) {
            initListeners.add(new WeakReference<>(listener));
        }
        tryLoadPlugin();
    }

    /**
     * At most 5 register attempts are made per process, counted before each register. Failures
     * from being offline are not counted, but each one notifies all listeners with false.
     */
    private void tryLoadPlugin() {
        // A register call is already in flight. The caller's listener was queued by loadPlugin and
        // will hear that call's result.
        if (pluginLoading) {
            LG.d(TAG, "live plugin is loading...just wait");
        } else if (!NetworkUtils.isActive(context)) {
            LG.d(TAG, "no network, failed");
            onLiveInitResult(false);
            // Duration is reported as 0 because no register call was started.
            LiveMonitor.INSTANCE.reportLoadFailed(pendingEntry, 1003, 0L);
            waitingForNetwork = true;
        } else if (retryCount >= 5) {
            LG.d(TAG, "live plugin try count exceed 5, give up...");
            onLiveInitResult(false);
            LiveMonitor.INSTANCE.reportLoadFailed(pendingEntry, 1002, 0L);
            if (DevInfo.sIsDebug) {
                Toast.makeText(context, "重试次数过多，不加载插件", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The plugin manager is fetched again on every attempt rather than cached.
            AdManagerAdpater plugin = AdSdkAdapter.getAdManager();
            if (plugin == null) {
                // All listeners get false before the exception, so waiting callers are not left
                // hanging.
                INSTANCE.onLiveInitResult(false);
                // The exception leaves loadPlugin and reaches its caller, whether that is init,
                // loadEntranceView or the network callback.
                throw new RuntimeException("LiveService TTAdSdk is not init, please check.");
            }
            // Counted before register, so an attempt counts even if its result never arrives.
            retryCount++;
            pluginLoading = true;
            // pluginLoading blocks concurrent attempts until the success runnable reaches
            // installPlugin or the failure runnable resets it.
            pluginLoaded = false;
            LG.d(TAG, "live plugin try load, try count = " + retryCount);
            loadStartTime = System.currentTimeMillis();
            PluginEventReporter.INSTANCE.reportRegisterStart(pluginInstalled, "3.5.0.1");
            // The outcome arrives through onPluginListener on this same instance.
            plugin.register(INSTANCE);
        }
    }

    /**
     * Turns the plugin manager's result code into state changes by posting each handled case to
     * mainHandler, so the flags are only changed on the main thread. PLUGIN_STARTED only logs, and
     * any other code is dropped.
     */
    @Override
    public void onPluginListener(int result, ClassLoader classLoader, Resources resources, Bundle bundle) {
        // A success result without a class loader is ignored. The load stays marked as loading, so
        // later attempts only wait.
        if (result == PLUGIN_LOAD_SUCCESS && classLoader != null) {
            LG.d(TAG, "plugin load success");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Guards against a second success callback running install twice.
                    if (pluginLoaded) {
                        return;
                    }
                    pluginLoaded = true;
                    long duration = System.currentTimeMillis() - loadStartTime;
                    // The version read here is both reported and passed to installPlugin as a
                    // string.
                    String version = String.valueOf(Zeus.getPlugin(PLUGIN_PACKAGE).getVersion());
                    LiveMonitor.INSTANCE.reportLoadSuccess(pendingEntry, retryCount, duration, version);
                    // Reports 1 and 0 in the two positions where the failure path reports 0 and
                    // the bundle's error code.
                    PluginEventReporter.INSTANCE.reportRegisterFinish(
                            pluginInstalled,
                            PLUGIN_VERSION,
                            1,
                            0,
                            version,
                            duration);
                    // installPlugin clears pluginLoading, which ends the in-flight phase that
                    // tryLoadPlugin started.
                    INSTANCE.installPlugin(classLoader, version);
                }
            });
        } else if (result == PLUGIN_LOAD_FAILED) {
            LG.e(TAG, "plugin load failed");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The host's error code comes from the bundle, or -1 when it is missing.
                    int errorCode = bundle != null ? bundle.getInt("code", -1) : -1;
                    long duration = System.currentTimeMillis() - loadStartTime;
                    // The load-failed report always carries 1001. The host's own error code goes
                    // only to the event reporter below.
                    LiveMonitor.INSTANCE.reportLoadFailed(
                            pendingEntry,
                            PLUGIN_LOAD_FAILED,
                            duration);
                    PluginEventReporter.INSTANCE.reportRegisterFinish(
                            pluginInstalled,
                            PLUGIN_VERSION,
                            0,
                            errorCode,
                            "",
                            duration);
                    // Both flags are cleared so that the next loadPlugin runs a fresh
                    // tryLoadPlugin instead of waiting.
                    pluginLoading = false;
                    pluginLoaded = false;
                    // The retry count is not reset, so later loads can still try until the limit
                    // of 5 is reached.
                    onLiveInitResult(false);
                    if (DevInfo.sIsDebug) {
                        Toast.makeText(context, "直播插件加载失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else if (result == PLUGIN_STARTED) {
            LG.d(TAG, "plugin is loading...");
        }
    }

    /**
     * liveReady is set only by the init result from LiveHolder. Loading the plugin alone does not
     * make live ready.
     */
    private final void installPlugin(ClassLoader classLoader, String version) {
        // Cleared before LiveHolder.init, so from here on only pluginLoaded prevents a second
        // register.
        pluginLoading = false;
        ILiveListener listener = new ILiveListener() {
            @Override
            public void onLiveInitResult(boolean result) {
                // A false result leaves pluginLoaded true, so later loadPlugin calls only queue
                // listeners and do not retry.
                liveReady = result;
                LivePluginManager.INSTANCE.onLiveInitResult(result);
                if (DevInfo.sIsDebug) {
                    Toast.makeText(context, "直播插件已加载 版本号" + Zeus.getPlugin(PLUGIN_PACKAGE).getVersion(), Toast.LENGTH_LONG).show();
                }
            }
        };
        // Uses the context stored in init, not the context passed by an entrance caller.
        LiveHolder.INSTANCE.init(context, listener, classLoader, version);
    }

    /**
     * Builds a bundle with the SDK version, plugin version and app id from the config JSON read
     * under the key ZEUS_PLUGIN_LIVE. The bundle is returned to the caller.
     */
    public Bundle config() {
        Bundle bundle = new Bundle();
        String config = ZeusConfigReader.read(context, "ZEUS_PLUGIN_LIVE");
        if (config != null) {
            try {
                JSONObject object = new JSONObject(config);
                String apiVersionCode = object.optString("apiVersionCode");
                // put a dot between every character of apiVersionCode
                String sdkVersion = TextUtils.join(".", apiVersionCode.split("(?!^)"));
                String pluginVersion = "0.0.0.0";
                bundle.putString("sdk_version", sdkVersion);
                bundle.putString("plugin_version", pluginVersion);
                bundle.putString("app_id", SettingsManager.getInstance().getAppId());
                LG.d(TAG, "bundle = " + bundle);
            } catch (JSONException e) {
            }
        }
        // An empty bundle is returned when no config can be read.
        return bundle;
    }

    public String packageName() {
        return PLUGIN_PACKAGE;
    }
}
