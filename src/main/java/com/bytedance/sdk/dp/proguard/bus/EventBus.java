/*
 * Process-wide event bus with lazily created single instance. register adds each listener at the
 * front of the list, unregister removes it, and post sends an event to every listener on the main
 * thread. Listeners run in order from the newest registration to the oldest.
 */
package com.bytedance.sdk.dp.proguard.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus. Listeners are called on the main thread: a post from the main thread is
 * delivered at once, a post from another thread is handed to the main looper.
 */
public class EventBus {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile EventBus instance;

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void register(EventListener listener) {
        // Newest first: the page on top (a detail page over its list) hears an event before the
        // pages under it, so it can take an ad that they would drop while hidden.
        if (listener != null && !listeners.contains(listener)) {
            // Inserting at index 0 means that registering A and then B gives dispatch order B, A.
            listeners.add(0, listener);
        }
    }

    public void unregister(EventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void post(final Event event) {
        // A null event is ignored and no listener is called.
        if (event == null) {
            return;
        }
        // On the main thread the listeners run before post returns. From any other thread post
        // returns at once and delivery happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    /**
     * The list is copy-on-write, so a listener may unregister itself while it is being called.
     */
    private void dispatch(Event event) {
        // Iterates over a snapshot: a listener registered during dispatch does not hear this
        // event. An exception from a listener propagates and skips the listeners after it.
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
