/*
 * Receiver contract for EventBus; EventBus.post only ever calls onEvent on the main thread.
 */
package com.bytedance.sdk.dp.proguard.bus;

public interface EventListener {
    void onEvent(Event event);
}
