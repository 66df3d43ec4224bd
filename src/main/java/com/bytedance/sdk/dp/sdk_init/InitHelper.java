/*
 * Runs the plugin-side SDK start-up: it checks the config file and user config, copies them into
 * DevInfo statics, sets up network interceptors, auth callbacks and AppLog, starts the video,
 * media and live services, and registers a callback with InitCallbackManager. The order matters:
 * copyLegacyGuideData prepares MMKV before stored data is read, SettingsManager is set up before
 * applyConfigToDevInfo reads its settings, and DevInfo is filled before initCacheConfig and
 * initAppLog read its fields. When the registered callback runs, it starts the token request,
 * sends the init and init-cost events and registers activity lifecycle hooks. The token callback
 * then refreshes auth and settings, preloads media and replays events cached in MMKV. State is
 * shared through DevInfo statics, InnerManager's context and the static timer handle.
 */
package com.bytedance.sdk.dp.sdk_init;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.plugin.DPSdkPlugin;
import com.bytedance.sdk.dp.plugin.DPSdkPluginHelper;
import com.bytedance.sdk.dp.plugin.DPSdkPluginReporter;
import com.bytedance.sdk.dp.proguard.auth.AuthCallback;
import com.bytedance.sdk.dp.proguard.auth.AuthManager;
import com.bytedance.sdk.dp.proguard.upload.EventLogger;
import com.bytedance.sdk.dp.proguard.image.ImageCacheManager;
import com.bytedance.sdk.dp.proguard.initialization.SdkInitializer;
import okhttp3.Interceptor;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.ao.MediaService;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.redpacket.RedPacketService;
import com.bytedance.sdk.dp.proguard.interceptor.SaltInterceptor;
import com.bytedance.sdk.dp.proguard.interceptor.UserAgentInterceptor;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.startup.StartupHelper;
import com.bytedance.sdk.dp.proguard.startup.StartupTask;
import com.bytedance.sdk.dp.proguard.token.TokenCallback;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.proguard.token.TokenParams;
import com.bytedance.sdk.dp.proguard.video.VideoService;
import com.bytedance.sdk.dp.utils.ActivityLifecycleHelper;
import com.bytedance.sdk.dp.utils.AssertHelper;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InitCallbackManager;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.KvStore;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.PrefsHelper;
import com.bytedance.sdk.dp.utils.SdkInfoHelper;
import com.bytedance.sdk.dp.utils.TimerHelper;
import com.bytedance.sdk.dp.utils.service.ServiceManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件侧的 SDK 初始化实现
 */
public class InitHelper implements SdkInitializer {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance hands other
     * threads a fully constructed instance.
     */
    private static volatile SdkInitializer sSdkInitializer;

    /**
     * Handle of the 30-second timer scheduled when the app goes to the background; static so
     * onActivityStarted can cancel it, and each background stop overwrites it with the newest
     * handle.
     */
    private static TimerHelper.TimerHandle sTimerHandle = null;

    /**
     * The unsynchronized check skips the lock after the first call, and the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static SdkInitializer getInstance() {
        if (sSdkInitializer == null) {
            synchronized (InitHelper.class) {
                if (sSdkInitializer == null) {
                    sSdkInitializer = new InitHelper();
                }
            }
        }
        return sSdkInitializer;
    }


    /**
     * Entry point of plugin start-up; the steps run strictly in sequence, and a non-numeric app id
     * throws IllegalArgumentException before any service is started.
     */
    @Override
    public void init(Context context, String configFile, DPSdkConfig userConfig) {
        // The context is passed through ZeusTransformUtils with the plugin package string, and the
        // wrapped value replaces the parameter for the rest of init.
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        LG.d("InitHelperBase", "plugin init start");
        // Runs first so MMKV is initialized and legacy guide preferences are migrated before any
        // service reads stored data.
        copyLegacyGuideData(context);
        MediaService mediaService = (MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp");
        // When the media service rejects the plugin version, the plugin package is uninstalled; an
        // uninstall failure is only printed, and init carries on with the remaining steps either
        // way.
        if (!mediaService.checkPluginVersion()) {
            LG.d("InitHelperBase", "plugin init failed, plugin version in block list");
            try {
                Zeus.unInstallPlugin(DPSdkPluginHelper.getPackageName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A null user config is replaced by a default-built one, so every later userConfig call
        // has a non-null receiver.
        if (userConfig == null) {
            userConfig = new DPSdkConfig.Builder().build();
        }
        // Makes the wrapped context available to code that reads InnerManager.getContext(), such
        // as initAppLog and the event senders in this class.
        InnerManager.setContext(context);

        // Applies the debug flag before config parsing so its logs follow it; applyConfigToDevInfo
        // sets it again from the same value.
        LG.DEBUG = userConfig.isDebug();
        // The required fields are asserted in turn: the settings object, site id, partner, secure
        // key and app id.
        if (!TextUtils.isEmpty(configFile)) {
            SettingsManager.getInstance().setup(context, configFile);
            AssertHelper.throwNull(SettingsManager.getInstance().getSettings(),
                    "config file must not be null, please check your config file!");
            AssertHelper.throwEmpty(SettingsManager.getInstance().getSettings().siteId,
                    "site_id must not be null, please check your config file!");
            AssertHelper.throwEmpty(SettingsManager.getInstance().getSettings().partner,
                    "partner must not be null, please check your config file!");
            AssertHelper.throwEmpty(SettingsManager.getInstance().getSettings().secureKey,
                    "secure_key must not be null, please check your config file!");
            String appId = SettingsManager.getInstance().getSettings().appId;
            AssertHelper.throwEmpty(appId,
                    "app_id not must be null, please check your config file!");
            // The app id must parse as a long; for example "123456" passes, while "12ab" makes
            // parseLong throw, which is rethrown as IllegalArgumentException carrying the SDK
            // info.
            try {
                Long.parseLong(appId);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("InitHelperBase: AppId parsing failed, AppId = " + appId + "\n" + SdkInfoHelper.getSdkInfo());
            }
            LG.d("InitHelperBase", "config file parser success: " + SettingsManager.getInstance().getSettings().toString());
        } else {
            AssertHelper.throwNow("config file must not be null");
        }

        // The luck config is checked only when red packet params exist and empower has not been
        // called; see checkLuckConfig.
        checkLuckConfig(userConfig); // 红包配置校验

        InnerManager.setContext(context);

        // Must come after the settings setup, because it copies partner, secure key and app id
        // from them, and before initCacheConfig and initAppLog, which read DevInfo.sPartner,
        // sImageCacheSize and sAppId.
        applyConfigToDevInfo(userConfig);

        // 初始化网络和缓存
        initCacheConfig();

        // 初始化内部授权
        initAuthCallback();

        // 初始化 AppLog
        initAppLog(context, userConfig);
        StartupTask.getInstance().start();

        VideoService videoService = (VideoService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(VideoService.class), VideoService.class, "com.byted.dpsdklivesp");
        videoService.initVideo();

        ((MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp")).init(context, userConfig);

        // 初始化直播
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        // The live config passed here is the same object stored in DevInfo.sLiveConfig.
        liveService.init(userConfig.getLiveConfig(), context);

        // Registered last; the token parameters it builds read DevInfo fields at call time, so
        // they see the values set above.
        initAccountCallbacks();
    }

    /**
     * The salt interceptor is keyed by DevInfo.sPartner and added ahead of the user-agent
     * interceptor; both partner and image cache size must already be copied into DevInfo.
     */
    private static void initCacheConfig() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(SaltInterceptor.getInstance(DevInfo.sPartner));
        interceptors.add(UserAgentInterceptor.getInstance());
        HttpClient.getInstance().setInterceptors(interceptors);

        ImageCacheManager.setCacheSize(DevInfo.sImageCacheSize);
    }

    /**
     * Enabled state comes from the red packet service, the VOD params map holds a single
     * vod_version entry from the media service, and the partner comes from DevInfo; each call
     * looks its service up again.
     */
    private static void initAuthCallback() {
        AuthManager.getInstance().registerCallback(new AuthCallback() {
            @Override
            public boolean isEnabled() {
                RedPacketService redPacketService = (RedPacketService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(RedPacketService.class), RedPacketService.class, "com.byted.dpsdklivesp");
                return redPacketService.isEnabled();
            }

            @Override
            public Map<String, String> getVodParams() {
                Map<String, String> params = new HashMap<>();
                MediaService mediaService = (MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp");
                params.put("vod_version", mediaService.getVodVersion());
                return params;
            }

            @Override
            public String getPartner() {
                return DevInfo.sPartner;
            }
        });
    }

    /**
     * Builds the token request inputs and result handling, then wraps both and registers them with
     * InitCallbackManager, so the token request starts only when initialization reports a result.
     */
    private static void initAccountCallbacks() {
        // Extra params always hold oaid, uuid and dev_log_aid; original_partner, original_uuid and
        // content_uuid are added only when non-empty, so null or "" values are left out.
        TokenParams tokenParams = new TokenParams() {
            @Override
            public Map<String, String> getExtraParams() {
                Map<String, String> params = new HashMap<>();
                params.put("oaid", DeviceInfoUtils.getOaid());
                params.put("uuid", DeviceInfoUtils.getUuid());
                params.put("dev_log_aid", DevInfo.sAppId);
                if (!TextUtils.isEmpty(DevInfo.sOldPartner)) {
                    params.put("original_partner", DevInfo.sOldPartner);
                }
                if (!TextUtils.isEmpty(DevInfo.sOldUUID)) {
                    params.put("original_uuid", DevInfo.sOldUUID);
                }
                if (!TextUtils.isEmpty(DevInfo.sContentUUID)) {
                    params.put("content_uuid", DevInfo.sContentUUID);
                }
                return params;
            }

            @Override
            public String getSignKey() {
                return DeviceInfoUtils.getUuid();
            }

            @Override
            public String getPartner() {
                return DevInfo.sPartner;
            }
        };
        // Each step looks its service up from ServiceManager afresh; the media token result and
        // red packet reset come before the refresh, and the live service is notified last, after
        // cached events are replayed.
        TokenCallback tokenCallback = new TokenCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                ((MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp")).setTokenResult(isSuccess);
                ((RedPacketService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(RedPacketService.class), RedPacketService.class, "com.byted.dpsdklivesp")).reset();
                // Auth and settings are refreshed on both success and failure. Only drawPreload
                // depends on isSuccess, while preloadDrawFeed and the event flush always run.
                AuthManager.getInstance().refresh();
                SettingsManager.getInstance().update();
                if (isSuccess) {
                    ((MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp")).drawPreload();
                }
                ((MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp")).preloadDrawFeed();
                // Events cached by the plugin reporter under MMKV are replayed once the token
                // step has finished.
                flushPluginEvents();
                ((LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp")).onTokenRefresh();
            }
        };
        // The wrapped token params and callback are created once in the instance initializer, so
        // every onResult hands the same wrapped pair to TokenHelper.
        InitCallbackManager.InitCallback wrappedCallback = new InitCallbackManager.InitCallback() {
            private final TokenParams wrappedParams;
            private final TokenCallback wrappedCallback;

            {
                wrappedParams = (TokenParams) ZeusTransformUtils.wrapperContextForParams(tokenParams, TokenParams.class, "com.byted.dpsdklivesp");
                wrappedCallback = (TokenCallback) ZeusTransformUtils.wrapperContextForParams(tokenCallback, TokenCallback.class, "com.byted.dpsdklivesp");
            }
            @Override
            public void onResult(boolean success) {
                // Only the device id from AppLog depends on success; the steps below run whether
                // or not initialization succeeded.
                if (success) {
                    DeviceInfoUtils.setDid(AppLog.getDid());
                }
                // StartupHelper runs before the token request starts, and sendInitCostEvent runs
                // last, so its init_cost includes the steps before it.
                StartupHelper.run();
                TokenHelper.getInstance().start(wrappedParams, wrappedCallback);
                sendInitLog();
                registerLifecycleCallbacks();
                sendInitCostEvent();
            }
        };
        InitCallbackManager.getInstance().registerCallback(wrappedCallback);
    }


    /**
     * Returns without checking when red packet params are absent, when empower has already been
     * called, when no luck config is set, or when the luck switch is off. Only past all of these
     * are the application, the three ad code ids and the login callback asserted non-null.
     */
    private static void checkLuckConfig(DPSdkConfig userConfig) {
        boolean isParamsInit = ((RedPacketService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(RedPacketService.class), RedPacketService.class, "com.byted.dpsdklivesp")).hasParams();
        LG.d("InitHelperBase", "red params has: " + isParamsInit);
        if (!isParamsInit) {
            return;
        }
        boolean empowerHasBeenCalled = ((RedPacketService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(RedPacketService.class), RedPacketService.class, "com.byted.dpsdklivesp")).hasEmpower();
        LG.d("InitHelperBase", "red params has empower: " + empowerHasBeenCalled);
        if (empowerHasBeenCalled) { // 若授权则不校验
            return;
        }
        // 存在配置
        boolean luckConfigExist = userConfig.getLuckConfig() != null ? true : false;
        LG.d("InitHelperBase", "LuckConfig is null");
        if (!luckConfigExist) {
            return;
        }
        // 开关关闭
        if (userConfig.getLuckConfig() != null && !userConfig.getLuckConfig().mEnableLuck) {
            LG.d("InitHelperBase", "red params enable: false");
            return;
        }
        DPSdkConfig.LuckConfig luckConfig = userConfig.getLuckConfig();
        AssertHelper.throwNull(luckConfig, "LuckConfig not be null");
        AssertHelper.throwNull(luckConfig.mApplication, "LuckConfig.mApplication not be null");
        AssertHelper.throwNull(luckConfig.mAdCodeIdBox, "LuckConfig.mAdCodeIdBox not be null");
        AssertHelper.throwNull(luckConfig.mAdCodeIdMoney, "LuckConfig.mAdCodeIdMoney not be null");
        AssertHelper.throwNull(luckConfig.mAdCodeIdSignIn, "LuckConfig.mAdCodeIdSignIn not be null");
        AssertHelper.throwNull(luckConfig.mLoginCallback, "LuckConfig.mLoginCallback not be null");
    }

    /**
     * Returns early when the user config says the developer initializes AppLog; otherwise AppLog
     * is set up with DevInfo.sAppId, so applyConfigToDevInfo must have run, and it uses
     * InnerManager's context rather than the parameter.
     */
    private static void initAppLog(Context context, DPSdkConfig userConfig) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (!userConfig.isNeedInitAppLog()) {
            LG.d("InitHelperBase", "applog init by developer");
            return;
        }
        InitConfig initConfig = new InitConfig(DevInfo.sAppId, "dpsdk");
        initConfig.setUriConfig(0);
        initConfig.setAbEnable(true);
        initConfig.setAutoStart(true);
        AppLog.init(InnerManager.getContext(), initConfig);
    }

    /**
     * Credentials come from the parsed settings and the other options from the user config; all
     * land in DevInfo statics, and the secure key is also handed to DigestUtils.
     */
    private static void applyConfigToDevInfo(DPSdkConfig userConfig) {
        DevInfo.sPartner = SettingsManager.getInstance().getSettings().partner;
        DevInfo.sSecureKey = SettingsManager.getInstance().getSettings().secureKey;
        DevInfo.sAppId = SettingsManager.getInstance().getSettings().appId;

        DevInfo.sIsDebug = userConfig.isDebug();
        DevInfo.sInitListener = userConfig.getInitListener();
        DevInfo.sPrivacyController = userConfig.getPrivacyController();
        DevInfo.sImageCacheSize = userConfig.getImageCacheSize();
        DevInfo.sLiveConfig = userConfig.getLiveConfig();
        DevInfo.sToastController = userConfig.getToastController();

        DevInfo.sOldPartner = userConfig.getOldPartner();
        DevInfo.sOldUUID = userConfig.getOldUUID();
        DevInfo.sContentUUID = userConfig.getContentUUID();
        DevInfo.sDisableABTest = userConfig.isDisableABTest();
        DevInfo.sIsNewUser = userConfig.isNewUser();
        DevInfo.sAliveSeconds = userConfig.getAliveSeconds();

        DevInfo.sInterestType = userConfig.getInterestType();
        // Valid interest types are 1 through 29 except 15 and 18; for example 15 or 30 is logged
        // as an error, but the value stays in DevInfo.sInterestType.
        if (DevInfo.sInterestType < 1 || DevInfo.sInterestType > 29
                || DevInfo.sInterestType == 15 || DevInfo.sInterestType == 18) {
            LG.e("InitHelperBase", "interest type invalid, type value = " + DevInfo.sInterestType);
        }
        DevInfo.sLuckConfig = userConfig.getLuckConfig();

        DigestUtils.setSecureKey(DevInfo.sSecureKey);
        LG.DEBUG = userConfig.isDebug();
    }

    /**
     * Sends open_dpsdk_init with fixed SDK version, category and partner type plus the host
     * package name, which is an empty string when no context is set. It runs once after init
     * completes and again 30 seconds after the app goes to the background.
     */
    static void sendInitLog() {
        final Context context = InnerManager.getContext();
        String packageName  = context != null ? context.getApplicationContext().getPackageName() : "";

        // If a put fails, the exception is swallowed and the event is still sent with the keys
        // added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_version", "3.5.0.1");
            jsonObject.put("category", "hotsoon_video_detail_draw");
            jsonObject.put("partner_type", "default");
            jsonObject.put("package_name", packageName);
        } catch (JSONException e) {
            // ignore
        }

        EventLogger.instance.sendEvent("open_dpsdk_init", null, jsonObject, null);

        LG.i("InitHelperBase", "sendInitLog, params = " + jsonObject);
    }

    /**
     * Sends t_sdk_init with the same fields plus init_result and init_cost, the milliseconds since
     * DPSdkPlugin.sStartInitTime; for example, a start of 10,000 ms and a current elapsedRealtime
     * of 10,850 ms give an init_cost of 850.
     */
    static void sendInitCostEvent() {
        final Context context = InnerManager.getContext();
        String packageName  = context != null ? context.getApplicationContext().getPackageName() : "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_version", "3.5.0.1");
            jsonObject.put("category", "hotsoon_video_detail_draw");
            jsonObject.put("partner_type", "default");
            jsonObject.put("package_name", packageName);
            jsonObject.put("init_result", "true");
            jsonObject.put("init_cost", SystemClock.elapsedRealtime() - DPSdkPlugin.sStartInitTime);
        } catch (JSONException e) {
            // ignore
        }

        EventLogger.instance.sendEvent("t_sdk_init", null, jsonObject, null);

        LG.i("InitHelperBase", "sendInitCostEvent, params = " + jsonObject);

        // Clears the start time once the cost has been reported.
        DPSdkPlugin.sStartInitTime = 0;
    }

    /**
     * Each call registers one more lifecycle callback; it schedules the delayed init log when the
     * app leaves the foreground and cancels it when an activity starts with the app in the
     * foreground.
     */
    static void registerLifecycleCallbacks() {
        final ActivityLifecycleHelper lifecycle = ActivityLifecycleHelper.getInstance();
        final TimerHelper timer = TimerHelper.getInstance();
        ActivityLifecycleHelper.DefaultActivityLifecycleCallback callback =
                new ActivityLifecycleHelper.DefaultActivityLifecycleCallback() {

                    @Override
                    public void onActivityStopped(Activity activity) {
                        LG.i("InitHelperBase", "activity -> " + ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp") + " onStopped, isForeground = " + lifecycle.isForeground());
                        /* 程序退后台 30s 后再上报日志 */
                        if (!lifecycle.isForeground()) {
                            // A 30,000 ms timer that resends the init log; the handle is kept so
                            // onActivityStarted can cancel it if the app returns within that
                            // window.
                            sTimerHandle = timer.schedule(30 * 1000, false, new TimerHelper.TimerTask() {
                                @Override
                                public void run() {
                                    sendInitLog();
                                }
                            });
                        }

                        if (!lifecycle.isForeground()) {
                            // Clears the dpRedPointKey flag each time an activity stops while the
                            // app is in the background.
                            PrefsHelper.getInstance().putBoolean("dpRedPointKey", false);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        LG.i("InitHelperBase", "activity -> " + ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp") + " onStarted, isForeground = " + lifecycle.isForeground());
                        // Cancels the pending background log only when the app is in the
                        // foreground again and a timer has been scheduled.
                        if (lifecycle.isForeground() && sTimerHandle != null) {
                            timer.cancel(sTimerHandle);
                        }
                    }
                };
        lifecycle.registerCallback(callback);
    }

    /**
     * Initializes MMKV if no root dir is set, using the plugin reporter's directory when it has
     * one, then replays the register-start and register-finish events cached under the
     * dpsdk_plugin_reporter id. Without a context MMKV is not initialized here, but mmkvWithID is
     * still called.
     */
    private static void flushPluginEvents() {
        // 确保 MMKV 已完成初始化
        if (MMKV.getRootDir() == null) {
            Context context = InnerManager.getContext();
            if (context != null) {
                if (DPSdkPluginReporter.getInstance().getMMKVDir() != null) {
                    MMKV.initialize(context, DPSdkPluginReporter.getInstance().getMMKVDir());
                } else {
                    MMKV.initialize(context);
                }
            }
        }

        MMKV kv = MMKV.mmkvWithID("dpsdk_plugin_reporter");
        sendCachedEvents(kv, "video_plugin_register_start");
        sendCachedEvents(kv, "video_plugin_register_finish");
    }

    /**
     * The stored value is a JSON array of JSON strings, one per event; each is parsed into an
     * object and sent under the key name. A missing key sends nothing, and a parse error stops the
     * loop with earlier events already sent. The finally block clears the key in every case, so
     * each cached event is replayed at most once.
     */
    private static void sendCachedEvents(MMKV kv, String eventName) {
        try {
            String array = kv.getString(eventName, null);
            JSONArray jsonArray = new JSONArray();
            if (array != null) {
                jsonArray = new JSONArray(array);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(jsonArray.optString(i));
                EventLogger.instance.sendEvent(eventName, null, jsonObject, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            kv.putString(eventName, null);
        }
    }

    /**
     * Imports the dpsdk_guide SharedPreferences into the MMKV-backed KvStore. It is skipped when
     * the dataHadCopied flag is set or PrefsHelper says no copy is needed; on any Throwable the
     * error is logged and the flag stays false, so the next start tries again.
     */
    private static void copyLegacyGuideData(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (context == null) {
            return;
        }

        // Switches to the application context, which lives as long as the process, before storing
        // it and setting up MMKV.
        context = context.getApplicationContext();
        // PrefsHelper finds the old guide data through InnerManager's context, which init sets
        // only after this copy.
        InnerManager.setContext(context);
        // Same MMKV setup as flushPluginEvents: the reporter's directory when set, otherwise the
        // default root, and skipped when a root dir already exists.
        if (MMKV.getRootDir() == null) {
            if (DPSdkPluginReporter.getInstance().getMMKVDir() != null) {
                MMKV.initialize(context, DPSdkPluginReporter.getInstance().getMMKVDir());
            } else {
                MMKV.initialize(context);
            }
        }

        MMKV mmkv = PrefsHelper.getInstance().getKv();
        boolean copied = mmkv.getBoolean("dataHadCopied", false);

        final boolean needCopy = PrefsHelper.isLegacyCopyNeeded();
        if (!copied && needCopy) {
            try {
                long start = System.currentTimeMillis();
                KvStore.open("dpsdk_guide").getKv()
                        .importFromSharedPreferences(context.getSharedPreferences("dpsdk_guide", Context.MODE_PRIVATE));
                Log.i("InitHelperBase", "sp copy cost : " + (System.currentTimeMillis() - start));
                PrefsHelper.clearLegacy();
                // The flag is set only after both the import and the clearing of the legacy store
                // succeed, so a failure in either leaves it false for a retry.
                mmkv.putBoolean("dataHadCopied", true);
            } catch (Throwable e) {
                Log.e("InitHelperBase", "sp data copy failed :" + e.getMessage());
            }
        }
    }

}
