/*
 * Builds one descriptive line: the SDK version, the app id and partner read from DevInfo, and the
 * OS release and model read from Build. The line is meant for appending to init error messages.
 */
package com.bytedance.sdk.dp.utils;

import android.os.Build;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * A line about the SDK and the device, added to init errors.
 */
public final class SdkInfoHelper {

    private static final String SDK_VERSION = "3.5.0.1";

    private SdkInfoHelper() {
    }

    public static String getSdkInfo() {
        return "sdk_version=" + SDK_VERSION + ", app_id=" + DevInfo.sAppId + ", partner=" + DevInfo.sPartner
                + ", os=Android " + Build.VERSION.RELEASE + ", model=" + Build.MODEL;
    }
}
