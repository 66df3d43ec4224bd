/*
 * Stand-in for the ad SDK's entry point ("Ad" flavour): its manager answers the SDK version and
 * installs plug-ins like the "Vf" manager does.
 */
package com.bytedance.sdk.openadsdk;

import com.bykv.vk.openvk.TTVfSdk;

public class TTAdSdk {

    private static final AdManager MANAGER = new AdManager();

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static class AdManager {

        public String getSDKVersion() {
            // Fixed string in this stub; the real SDK reports its own installed version.
            return "4.2.0.2";
        }

        /** See TTVfManager.register: answers the plug-in listener with an installed plug-in. */
        public void register(Object pluginListener) {
            TTVfSdk.getVfManager().register(pluginListener);
        }
    }
}
