/*
 * Receives player events through a single callback method.
 */
package com.bytedance.sdk.dp.host.vod;

import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;

public interface VodEventCallback {

    void onVodEvent(PlayerEvent event);
}
