/*
 * Contract for an object that receives and dispatches each PlayerEvent.
 */
package com.bytedance.sdk.dp.host.vod;

import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;

public interface VodEventHandler {
    void dispatchEvent(PlayerEvent callback);
}
