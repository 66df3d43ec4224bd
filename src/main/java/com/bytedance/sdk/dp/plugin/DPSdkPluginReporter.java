package com.bytedance.sdk.dp.plugin;

/**
 * Reports of the plug-in loader. Its events are cached in the NativeKV store
 * "dpsdk_plugin_reporter" until the SDK sends them after the token step.
 */
public final class DPSdkPluginReporter {

    private static final DPSdkPluginReporter INSTANCE = new DPSdkPluginReporter();

    private DPSdkPluginReporter() {
    }

    public static DPSdkPluginReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The directory of the reporter's NativeKV files, or null when it uses NativeKV's default
     * directory (as it does here).
     */
    public String getNativeKVDir() {
        return null;
    }
}
