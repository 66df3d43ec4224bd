/*
 * Eager singleton: the one instance is built when the class loads, so getInstance() returns the
 * same object every time without locking. It has no mutable state.
 */
package com.bytedance.sdk.dp.plugin;

/**
 * Reports of the plug-in loader. Its events are cached in the MMKV store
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
     * The directory of the reporter's MMKV files, or null when it uses MMKV's default
     * directory (as it does here).
     */
    public String getMMKVDir() {
        return null;
    }
}
