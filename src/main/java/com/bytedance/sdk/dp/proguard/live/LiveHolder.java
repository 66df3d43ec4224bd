/*
 * Starts the live SDK for a given plugin version and guards it with a per-version crash counter
 * kept in the "dp_live" preferences under "LIVE_INIT" plus the version. init opens the
 * preferences, asks canInitLive whether the version may start, raises the counter, builds host
 * parameters from DevInfo and hands them to TTLiveCardHelper.initLive. The success callback
 * onInitSucceed starts commerce, sets the counter back to zero and reports true to the listener.
 * Attempts that never reach the callback therefore keep adding to the count. Each stage is also
 * reported to LiveMonitor.
 */
package com.bytedance.sdk.dp.proguard.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.android.liveplugin.api.ILiveHostContextParam;
import com.bytedance.android.livesdkapi.TTLiveService;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.openlive.ILiveInitCallback;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper;
import com.bytedance.sdk.dp.proguard.featureconfig.PluginBlockList;
import com.bytedance.sdk.dp.proguard.monitor.LiveMonitor;
import com.bytedance.sdk.dp.utils.LG;

public final class LiveHolder {
    public static final LiveHolder INSTANCE;
    /**
     * Assigned in init before any counter check; the counter helpers skip preference access while
     * it is null.
     */
    private static SharedPreferences sharedPrefs;

    /**
     * Forwards the flag to the live service's recommend controller; if no service is available
     * yet, the call is only logged and the setting is not kept for later.
     */
    public void setPersonalRecommend(boolean personalRecommend) {
        ILiveService service = TTLiveService.getLiveService();
        if (service != null) {
            service.getRecommendController().setNeedPersonalRecommend(personalRecommend);
        } else {
            LG.d("LiveHolder", "Live service not ready!");
        }
    }

    private LiveHolder() {
    }

    public void init(Context context, ILiveListener listener, ClassLoader classLoader, String version) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        listener = (ILiveListener) ZeusTransformUtils.wrapperContextForParams(listener, ILiveListener.class, "com.byted.dpsdklivesp");
        LG.d("LiveHolder", "init douyin login sdk and live sdk");
        // Must be opened before canInitLive, because the refusal check reads the counter from
        // these preferences.
        sharedPrefs = context.getSharedPreferences("dp_live", Context.MODE_PRIVATE);

        // A refused version gets false and the counter is left as is; success is the only thing
        // that resets it, so a version at the limit stays refused.
        if (!canInitLive(version)) {
            LG.w("LiveHolder", "live init not allowed! protected your app from crash!");
            if (listener != null) {
                listener.onLiveInitResult(false);
            }
            return;
        }
        // The count is raised before the SDK call, so a crash during init leaves the higher value
        // stored for the next launch.
        recordBeforeInit(version);

        DPSdkConfig.LiveConfig config = DevInfo.sLiveConfig;
        ILiveHostContextParam.Builder builder = new ILiveHostContextParam.Builder()
                .setIsDebug(DevInfo.sIsDebug)
                .setPartner(DevInfo.sPartner)
                .setPartnerSecret(DevInfo.sSecureKey)
                .setChannel("update")
                .setECHostAppId("YOUR_EC_HOST_APP_ID");

        // Token auth and login helper are set up only when both an auth object and a non-empty
        // client key are configured.
        if (config.tokenInjectionAuth != null && !TextUtils.isEmpty(config.clientKey)) {
            LiveLoginHelper.getInstance().init();
            builder.setInjectionAuth(new LiveTokenInjectionAuth(config.tokenInjectionAuth))
                    .setClientKey(config.clientKey);
        }

        ILiveListener finalListener;
        finalListener = listener;
        // Only the success path is wired to the listener here; a failure inside initLive produces
        // no callback from this code.
        ILiveInitCallback init = () -> onInitSucceed(version, finalListener);
        TTLiveCardHelper.initLive(config.generalAppId, builder, init);
    }

    private static void onInitSucceed(String version, ILiveListener listener) {
        listener = (ILiveListener) ZeusTransformUtils.wrapperContextForParams(listener, ILiveListener.class, "com.byted.dpsdklivesp");
        LG.d("LiveHolder", "live sdk init succeed");
        // Commerce runs first, but its exceptions are caught, so the counter reset and the
        // listener call still happen.
        INSTANCE.initCommerce();
        INSTANCE.recordAfterInit(version);
        if (listener != null) {
            listener.onLiveInitResult(true);
        }
    }

    private void initCommerce() {
        LG.d("LiveHolder", "try init commerce");
        try {
            LivePluginHelper.initLiveCommerce();
        } catch (Exception e) {
            LG.e("LiveHolder", "commerce init failed, msg = " + e.getMessage(), e);
        }
    }

    private boolean canInitLive(String version) {
        // Example: starts at 0, then 1, 2, 3 after three unfinished inits; on the next launch 3 <
        // 3 is false and init is refused.
        boolean allow = (sharedPrefs != null ? sharedPrefs.getInt("LIVE_INIT" + version, 0) : 0) < 3;
        if (!allow) {
            LG.w("LiveHolder", "plugin " + version + " crash count exceed 3, can not init live!");
        }

        boolean inBlockList = PluginBlockList.getInstance().getBlockList().contains(version);
        if (inBlockList) {
            LG.w("LiveHolder", "plugin " + version + " in block list, can not init live!");
        }

        boolean can = allow && !inBlockList;
        if (!can) {
            String scene;
            // allow true means only the block list failed; allow false splits into "crash" alone
            // or "both" depending on the block list.
            if (allow) {
                scene = "block_list";
            } else if (!inBlockList) {
                scene = "crash";
            } else {
                scene = "both";
            }
            LiveMonitor.INSTANCE.reportCannotInit(version, scene);
        }
        return can;
    }

    private void recordBeforeInit(String version) {
        if (sharedPrefs != null) {
            int count = sharedPrefs.getInt("LIVE_INIT" + version, 0) + 1;
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("LIVE_INIT" + version, count);
            LG.i("LiveHolder", "beforeLiveInit count = " + count);
            // commit writes synchronously, so the raised count is on disk before the SDK code that
            // might crash runs.
            editor.commit();
        }
        LiveMonitor.INSTANCE.reportInitStart(version);
    }

    private void recordAfterInit(String version) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("LIVE_INIT" + version, 0);
            LG.i("LiveHolder", "afterLiveInit count = " + 0);
            editor.commit();
        }
        LiveMonitor.INSTANCE.reportInitSuccess(version);
    }

    static {
        INSTANCE = new LiveHolder();
    }
}
