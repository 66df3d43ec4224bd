/*
 * Keeps a second, separate singleton dispatcher thread whose work here is a 5-second tick: each
 * registered TimeEventListener is called with the current wall-clock time, then the task reposts
 * itself while running is true. The first addListener call starts the tick, and listeners live in
 * a copy-on-write set so the dispatcher thread can iterate it while other threads register.
 */
package com.bytedance.sdk.dp.proguard.event2;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event.TimeEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager {

    private static class LogSendManagerHolder {
        static final LogSendManager instance = new LogSendManager();
        private LogSendManagerHolder() {
        }
    }
    private volatile boolean running = true;
    private static long flushIntervalMs = 5000L;
    CopyOnWriteArraySet<TimeEventListener> listeners;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (Object listener : LogSendManager.this.listeners) {
                    ((TimeEventListener) ZeusTransformUtils.preCheckCast(listener, TimeEventListener.class, "com.byted.dpsdklivesp")).onTimeEvent(System.currentTimeMillis());
                }

                // 周期性重新调度自身
                if (LogSendManager.this.running) {
                    LogSendManager.this.dispatcher.postDelayed(this, LogSendManager.flushIntervalMs);
                }
            } catch (OutOfMemoryError oom) {
            }

        }
    };
    private MessageDispatcher dispatcher;

    private LogSendManager() {
        this.listeners = new CopyOnWriteArraySet();
        this.dispatcher = new MessageDispatcher("LogSendManager-Thread");
        this.dispatcher.start();
    }

    public static LogSendManager getInstance() {
        return LogSendManagerHolder.instance;
    }

    public void addListener(TimeEventListener listener) {
        TimeEventListener listener2 = (TimeEventListener) ZeusTransformUtils.wrapperContextForParams(listener, TimeEventListener.class, "com.byted.dpsdklivesp");
        if (listener2 == null) {
            return;
        }
        try {
            this.listeners.add(listener2);
            if (this.running) {
                // Any pending flushTask is dropped before a fresh one is posted, so each added
                // listener restarts the countdown at a full 5000 ms instead of starting a second
                // tick chain; for example, adds at 0 and 3000 ms with no tick between them give
                // the first tick at about 8000 ms.
                this.dispatcher.removeCallbacks(this.flushTask);
                this.dispatcher.postDelayed(this.flushTask, flushIntervalMs);
            }
        } catch (Throwable ignore) {
        }

    }

}
