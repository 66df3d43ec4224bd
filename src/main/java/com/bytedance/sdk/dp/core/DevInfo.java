/*
 * The fields are plain statics with no locking or volatile, so a reader sees the Java defaults
 * (null, false, 0) until init has written them.
 */
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPToastController;

/**
 * The developer's settings for this process: filled by InitHelper from the config file and
 * DPSdkConfig, read everywhere else.
 */
public final class DevInfo {

    /**
     * An anonymous implementation that overrides nothing, so every answer is the interface's own
     * default. One shared instance is kept so that getPrivacyController never allocates.
     */
    private static final IDPPrivacyController DEFAULT_PRIVACY_CONTROLLER = new IDPPrivacyController() {
    };

    public static String sAppId;
    public static String sPartner;
    public static String sSecureKey;
    public static boolean sIsDebug;
    public static DPSdkConfig.InitListener sInitListener;
    public static IDPPrivacyController sPrivacyController;
    public static IDPToastController sToastController;
    public static int sImageCacheSize;
    public static DPSdkConfig.LiveConfig sLiveConfig;
    public static DPSdkConfig.LuckConfig sLuckConfig;
    public static String sOldPartner;
    public static String sOldUUID;
    public static String sContentUUID;
    public static boolean sDisableABTest;
    public static boolean sIsNewUser;
    public static int sAliveSeconds;
    public static int sInterestType;
    /** The host's user, set by IDPWidgetFactory.notifyUserInfo. */
    public static DPUser sLuckUser;

    private DevInfo() {
    }

    /**
     * The host's privacy controller, or one with the default answers when the host set none.
     */
    public static IDPPrivacyController getPrivacyController() {
        // The fallback is chosen on every call, so a controller set later takes effect from the
        // next call.
        return sPrivacyController != null ? sPrivacyController : DEFAULT_PRIVACY_CONTROLLER;
    }
}
