/*
 * Stand-in for the ad SDK's ad manager: version, bidding token, the ad loader, and the plug-in
 * install call. No real ad, no money and no network: tokens are opaque strings, and a plug-in
 * counts as installed in the host (the plug-in framework stand-in serves every plug-in).
 */
package com.bykv.vk.openvk;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.pangle.Zeus;

import java.lang.reflect.Method;

public class TTVfManager {

    /** Result code of a plug-in install that succeeded. */
    static final int PLUGIN_LOAD_SUCCESS = 1000;

    /** The version this stand-in answers, the lowest that the SDK accepts without a warning. */
    public String getSDKVersion() {
        return "4.2.0.2";
    }

    public String getBiddingToken(VfSlot slot, boolean isExpress, int adType) {
        return "token-" + slot.codeId + "-" + (isExpress ? "express" : "native") + "-" + adType;
    }

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative(context);
    }

    /**
     * Installs the plug-in that the listener names (packageName()) and answers its
     * onPluginListener(int, ClassLoader, Resources, Bundle) with success and the plug-in's class
     * loader. The listener is any object with those two methods.
     */
    public void register(Object pluginListener) {
        try {
            Class<?> type = pluginListener.getClass();
            Method name = type.getMethod("packageName");
            name.setAccessible(true);
            String packageName = (String) name.invoke(pluginListener);
            ClassLoader classLoader = Zeus.getPlugin(packageName).mClassLoader;
            Method callback = type.getMethod("onPluginListener", int.class, ClassLoader.class,
                    Resources.class, Bundle.class);
            callback.setAccessible(true);
            callback.invoke(pluginListener, PLUGIN_LOAD_SUCCESS, classLoader, null, null);
        } catch (ReflectiveOperationException e) {
            Log.e("TTVfManager", "not a plug-in listener: " + pluginListener, e);
        }
    }
}
