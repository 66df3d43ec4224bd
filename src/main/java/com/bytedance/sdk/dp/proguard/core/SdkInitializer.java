package com.bytedance.sdk.dp.proguard.core;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

/**
 * The media side of init. The token step ends init, so its result is what the host's
 * InitListener hears.
 */
public final class SdkInitializer {

    private static final String TAG = "SdkInitializer";

    private SdkInitializer() {
    }

    public static void init(Context context, DPSdkConfig config) {
        if (InnerManager.getContext() == null) {
            InnerManager.setContext(context);
        }
        LG.d(TAG, "media init, debug = " + (config != null && config.isDebug()));
    }

    public static void setTokenResult(boolean success) {
        LG.d(TAG, "init result: " + success);
        DPSdkConfig.InitListener listener = DevInfo.sInitListener;
        if (listener != null) {
            listener.onInitComplete(success);
        }
    }
}
