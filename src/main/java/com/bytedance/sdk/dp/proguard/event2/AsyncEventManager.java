/*
 * Gives the process one background thread, through a lazily created singleton, that runs posted
 * runnables now or after a delay and, every 30 seconds, hands the current wall-clock time to each
 * registered TimeEventListener. Posts and ticks all go through one MessageDispatcher and run one
 * at a time on its thread. The tick is first scheduled by addListener and then reposts itself
 * while running is true. Listeners sit in a copy-on-write set, so the tick can iterate it while
 * other threads add to it.
 */
package com.bytedance.sdk.dp.proguard.event2;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event.TimeEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {

    /**
     * The nested holder is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once even with concurrent callers.
     */
    private static class AsyncEventManagerHolder {
        static final AsyncEventManager instance = new AsyncEventManager();
    }

    private volatile boolean running = true;
    private static long flushIntervalMs = 30000L;
    CopyOnWriteArraySet<TimeEventListener> listeners;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Each listener is passed System.currentTimeMillis() read at its own call, and the
                // next tick is posted only after every listener returns, so ticks are 30000 ms
                // apart plus the listeners' run time.
                for (Object listener : AsyncEventManager.this.listeners) {
                    ((TimeEventListener) ZeusTransformUtils.preCheckCast(listener, TimeEventListener.class, "com.byted.dpsdklivesp")).onTimeEvent(System.currentTimeMillis());
                }

                // 周期性重新调度自身
                if (AsyncEventManager.this.running) {
                    AsyncEventManager.this.dispatcher.postDelayed(this, AsyncEventManager.flushIntervalMs);
                }
            } catch (OutOfMemoryError oom) {
            }

        }
    };
    private MessageDispatcher dispatcher;

    private AsyncEventManager() {
        this.listeners = new CopyOnWriteArraySet();
        this.dispatcher = new MessageDispatcher("AsyncEventManager-Thread");
        this.dispatcher.start();
    }

    public static AsyncEventManager getInstance() {
        return AsyncEventManager.AsyncEventManagerHolder.instance;
    }

    public void post(Runnable runnable) {
        Runnable runnable2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(runnable, Runnable.class, "com.byted.dpsdklivesp");
        if (runnable2 == null) {
            return;
        }

        this.dispatcher.post(runnable2);
    }

    public void postDelayed(Runnable runnable, long time) {
        Runnable runnable2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(runnable, Runnable.class, "com.byted.dpsdklivesp");
        if (runnable2 == null) {
            return;
        }
        this.dispatcher.postDelayed(runnable2, time);
    }

    public void addListener(TimeEventListener listener) {
        TimeEventListener listener2 = (TimeEventListener) ZeusTransformUtils.wrapperContextForParams(listener, TimeEventListener.class, "com.byted.dpsdklivesp");
        if (listener2 == null) {
            return;
        }

        try {
            this.listeners.add(listener2);
            if (this.running) {
                this.dispatcher.removeCallbacks(this.flushTask);
                this.dispatcher.postDelayed(this.flushTask, flushIntervalMs);
            }
        } catch (Throwable ignore) {
        }

    }
}
