package com.bytedance.sdk.dp.host.vod;

import com.bytedance.sdk.dp.proguard.layer.LayerCallback;

/**
 * Dispatches a layer callback to the implementing handler.
 */
public interface VodEventHandler {
    void dispatchEvent(LayerCallback callback);
}
