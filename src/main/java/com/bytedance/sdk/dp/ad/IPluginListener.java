/*
 * Implemented by each plug-in handed to AdManagerAdpater.register: packageName and config describe
 * the plug-in, and onPluginListener receives the outcome.
 */
package com.bytedance.sdk.dp.ad;

import android.content.res.Resources;
import android.os.Bundle;

/**
 * A plug-in that the ad SDK installs and loads: it says which package it is and with which config,
 * and hears the result (a code, and the plug-in's class loader and resources).
 */
public interface IPluginListener {

    void onPluginListener(int result, ClassLoader classLoader, Resources resources, Bundle bundle);

    Bundle config();

    String packageName();
}
