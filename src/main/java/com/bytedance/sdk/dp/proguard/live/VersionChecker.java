package com.bytedance.sdk.dp.proguard.live;

import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.pangle.PangleChecker;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Debug-only check that shows a toast when the installed Pangle ad SDK is older than the required
 * minimum.
 */
public class VersionChecker {

    public static void checkVersionIfDebug() {
        if (!DevInfo.sIsDebug) {
            return;
        }
        checkSdkVersion();
    }

    private static void checkSdkVersion() {
        try {
            String sdkVersion;
            String minVersion = "4.2.0.2";
            if (PangleChecker.isVfSdk()) {
                sdkVersion = TTVfSdk.getVfManager().getSDKVersion();
                // This is a plain String.compareTo, which compares character by character rather
                // than by numeric version parts.
                if (minVersion.compareTo(sdkVersion) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至" + minVersion
                            + "或更高版本", Toast.LENGTH_LONG).show();
                }
            } else {
                sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                if (minVersion.compareTo(sdkVersion) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至" + minVersion
                            + "或更高版本", Toast.LENGTH_LONG).show();
                }
            }
            LG.d("VersionChecker", "openadsdk version: " + sdkVersion);
        } catch (Throwable e) {
            LG.e("VersionChecker", "checkOpenAdSdkVersion: ", e);
        }
    }
}
