/*
 * Callback that receives each tick as a long time value.
 */
package com.bytedance.sdk.dp.proguard.event;

/**
 * Called on each tick of AsyncEventManager / LogSendManager.
 */
public interface TimeEventListener {
    void onTimeEvent(long time);
}
