/*
 * Stand-in for the ad SDK's entry point ("Ob" flavour): only the SDK version is asked.
 */
package com.ttshell.sdk.api.config;

public class TTObSdk {

    private static final AdManager MANAGER = new AdManager();

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static class AdManager {

        public String getSDKVersion() {
            return "4.2.0.2";
        }
    }
}
