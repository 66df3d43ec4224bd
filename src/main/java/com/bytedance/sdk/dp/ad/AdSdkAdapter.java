/*
 * Gives callers one adapter whose register call forwards a plug-in listener to the Vf ad SDK
 * manager when PangleChecker reports that flavour, and to the open ad SDK's manager otherwise.
 */
package com.bytedance.sdk.dp.ad;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.proguard.pangle.PangleChecker;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Reaches the ad SDK's manager: the Vf flavour when the host ships it, else the open one.
 */
public final class AdSdkAdapter {

    private AdSdkAdapter() {
    }

    public static AdManagerAdpater getAdManager() {
        // A new stateless adapter is built on each call, and PangleChecker is asked again at every
        // register.
        return new AdManagerAdpater() {
            @Override
            public void register(IPluginListener listener) {
                if (PangleChecker.isVfSdk()) {
                    TTVfSdk.getVfManager().register(listener);
                } else {
                    TTAdSdk.getAdManager().register(listener);
                }
            }
        };
    }
}
