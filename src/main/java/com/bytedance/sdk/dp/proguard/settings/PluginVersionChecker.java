/*
 * Decides whether the SDK may run with the installed plug-in by turning its version into a string
 * and looking it up among PluginBlockList's blocked versions.
 */
package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.dp.plugin.DPSdkPluginHelper;
import com.bytedance.sdk.dp.proguard.featureconfig.PluginBlockList;
import com.bytedance.sdk.dp.utils.LG;

/**
 * Checks the installed SDK plug-in's version against the blocked versions.
 */
public final class PluginVersionChecker {

    private PluginVersionChecker() {
    }

    /** False when the installed plug-in version is blocked. */
    public static boolean check() {
        try {
            String version = String.valueOf(Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).getVersion());
            return !PluginBlockList.getInstance().getBlockList().contains(version);
        } catch (Throwable e) {
            LG.e("PluginVersionChecker", "plugin version check failed", e);
            return true;
        }
    }
}
