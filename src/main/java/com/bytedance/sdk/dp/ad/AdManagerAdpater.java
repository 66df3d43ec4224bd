package com.bytedance.sdk.dp.ad;

/**
 * The ad SDK's manager, whichever flavour of the ad SDK the host ships.
 */
public interface AdManagerAdpater {

    /** Asks the ad SDK to install and load the listener's plug-in. */
    void register(IPluginListener listener);
}
