/*
 * Stand-in for the live plug-in's helper: it starts the live SDK with the host parameters, and
 * the e-commerce part has nothing to set up here.
 */
package com.bytedance.android.openliveplugin;

import android.content.Context;
import android.util.Log;

import com.bytedance.android.liveplugin.api.ILiveHostContextParam;
import com.bytedance.android.livesdkapi.TTLiveService;
import com.bytedance.android.openlive.ILiveInitCallback;

public class LivePluginHelper {

    public static void initLive(Context context, String appId, ILiveHostContextParam param,
            ILiveInitCallback callback) {
        TTLiveService.initLive(appId, param, callback);
    }

    public static void initLiveCommerce() {
        Log.d("LivePluginHelper", "live commerce ready");
    }
}
