/*
 * initDp takes the context, the config file name and the built DPSdkConfig; isInitSuccess reports
 * the outcome afterwards.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * The SDK as the host sees it. The loader reaches the implementation by name and calls initDp
 * once; the second argument names the config file that the host ships.
 */
public interface IDPSdk {

    void initDp(Context context, String configName, DPSdkConfig config);

    boolean isInitSuccess();
}
