/*
 * Receives the old and new network types. NetworkChangeReceiver calls it only when the two differ.
 */
package com.bytedance.sdk.dp.host.act;

/**
 * Told by NetworkChangeReceiver when the network type (NetworkUtils.getNetworkType) changes.
 */
public interface NetworkChangeListener {

    void onNetworkChanged(int oldNetworkType, int currNetworkType);
}
