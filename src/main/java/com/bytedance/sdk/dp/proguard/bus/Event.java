/*
 * Subclasses post themselves with send(), and EventBus.post decides the thread and order of
 * delivery.
 */
package com.bytedance.sdk.dp.proguard.bus;

/**
 * Base of the events that travel over {@link EventBus}.
 */
public class Event {

    /**
     * Posts this event to every listener registered on the bus.
     */
    public void send() {
        EventBus.getInstance().post(this);
    }
}
