/*
 * In debug builds, checks the versions of AppLog and of whichever ad SDK is on the classpath
 * against minimum values and toasts a warning if either is too old. The AppLog check needs its
 * header, so when the header is not yet available an IDataObserver defers the checks until
 * onIdLoaded; otherwise they run at once. Both check methods write into static warning fields, and
 * showVersionWarning must run after them to combine the results.
 */
package com.bytedance.sdk.dp.proguard.ui;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;

import org.json.JSONObject;

public class VersionChecker {

    /**
     * Stay empty unless a check finds a problem; an empty value means no warning for that SDK.
     */
    private static String appLogWarning = "";
    private static String adSdkWarning = "";

    public static void checkVersions() {
        // Release builds skip every check and never show a warning.
        if (!DevInfo.sIsDebug) {
            return;
        }
        if (AppLog.getHeader() == null) {
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String did, String iid, String ssid) {
                    // Runs the same three steps as the immediate path once ids are loaded; the
                    // other callbacks are left empty.
                    checkAppLogVersion();
                    checkOpenAdSdkVersion();
                    showVersionWarning();
                }

                @Override
                public void onRemoteIdGet(boolean newUser, String deviceId, String iid, String ssid, String userUniqueID, String region, String claims) {

                }

                @Override
                public void onAbVidsChange(String vids, String extraVids) {

                }

                @Override
                public void onRemoteAbConfigGet(boolean newUser, JSONObject data) {

                }

                @Override
                public void onRemoteConfigGet(boolean newUser, JSONObject data) {

                }
            });
        } else {
            checkAppLogVersion();
            checkOpenAdSdkVersion();
            showVersionWarning();
        }
    }

    private static void checkAppLogVersion() {
        JSONObject header = AppLog.getHeader();
        if (header != null) {
            try {
                String appLogVersion = header.getString("sdk_version_name");
                // String.compareTo compares character by character, so "6.2.2" against "6.1.9" is
                // positive and sets the warning, while an equal "6.2.2" does not. A missing
                // sdk_version_name makes getString throw, which is logged and leaves the warning
                // empty.
                if ("6.2.2".compareTo(appLogVersion) > 0) {
                    appLogWarning = "AppLog版本过低，推荐版本为6.2.2";
                }
                LG.d("VersionCheckerUtil", "applog version: " + appLogVersion);
            } catch (Throwable e) {
                LG.e("VersionCheckerUtil", "checkAppLogVersion: ", e);
            }
        }
    }

    private static void checkOpenAdSdkVersion() {
        try {
            String adVersion = null;
            // Probes the three ad SDK entry classes in this order and checks only the first one
            // found, each against its own threshold; if none exists, the anomaly warning is set
            // instead. A null version makes compareTo throw, which the catch below logs.
            if (isClassAvailable("com.ttshell.sdk.api.TTObNative")) {
                adVersion = TTObSdk.getAdManager().getSDKVersion();
                if ("2.8.1.0".compareTo(adVersion) > 0) {
                    adSdkWarning = "穿山甲版本过低，推荐版本为4.2.0.2";
                }
            } else if (isClassAvailable("com.bykv.vk.openvk.TTVfNative")) {
                adVersion = TTVfSdk.getVfManager().getSDKVersion();
                if ("3.4.6.3".compareTo(adVersion) > 0) {
                    adSdkWarning = "穿山甲版本过低，推荐版本为3.4.6.3";
                }
            } else if (isClassAvailable("com.bytedance.sdk.openadsdk.TTAdNative")) {
                adVersion = TTAdSdk.getAdManager().getSDKVersion();
                if ("4.2.0.2".compareTo(adVersion) > 0) {
                    adSdkWarning = "穿山甲版本过低，推荐版本为4.2.0.2";
                }
            } else {
                adSdkWarning = "穿山甲接入版本异常";
            }
            LG.d("VersionCheckerUtil", "openadsdk version: " + adVersion);
        } catch (Throwable e) {
            LG.e("VersionCheckerUtil", "checkOpenAdSdkVersion: ", e);
        }
    }

    private static void showVersionWarning() {
        String text;
        // Joins both warnings with a newline when both are set, else uses whichever is non-empty;
        // with neither set the text is empty and no toast appears.
        if (!StringUtils.isEmpty(appLogWarning) && !StringUtils.isEmpty(adSdkWarning)) {
            text = appLogWarning + "\n" + adSdkWarning;
        } else if (StringUtils.isEmpty(appLogWarning)) {
            text = adSdkWarning;
        } else {
            text = appLogWarning;
        }
        if (!StringUtils.isEmpty(text)) {
            // Uses the no-controller path so a host toast controller cannot swallow the warning.
            ToastHelper.showToastNoController(InnerManager.getContext(), text);
        }
    }

    /**
     * 判断一个类是否存在
     *
     * @param className 包名＋类名
     * @return 存在true，否则false
     */
    private static boolean isClassAvailable(String className) {
        // Returns false for an empty name or on ClassNotFoundException; any other exception
        // propagates to the calling check's catch.
        if (TextUtils.isEmpty(className)) return false;
        try {
            // 使下面的 catch 在 forName 未声明受检异常时仍可编译
            if (false) {
                throw (ClassNotFoundException) null;
            }
            ZeusTransformUtils.forName(className, "com.byted.dpsdklivesp");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
