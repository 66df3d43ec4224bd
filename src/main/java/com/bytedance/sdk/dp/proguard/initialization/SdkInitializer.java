/*
 * Init callback that takes the context, the name of the host's config file and the SDK config.
 */
package com.bytedance.sdk.dp.proguard.initialization;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;

/**
 * Runs the plug-in side of init (InitHelper). configFile names the config file that the host
 * ships.
 */
public interface SdkInitializer {

    void init(Context context, String configFile, DPSdkConfig config);
}
