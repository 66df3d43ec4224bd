package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<>();
    private TaskHandler handler;
    private volatile boolean running = true;
    private static long interval = 30000;

    public static AsyncEventManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        static final AsyncEventManager INSTANCE = new AsyncEventManager();
    }

    private AsyncEventManager() {
        handler = new TaskHandler("AsyncEventManager-Thread");
        handler.start();
    }


    public void post(Runnable r) {
        Runnable r2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp");
        if (r2 == null) {
            return;
        }
        handler.post(r2);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        Runnable r2 = (Runnable) ZeusTransformUtils.wrapperContextForParams(r, Runnable.class, "com.byted.dpsdklivesp");
        if (r2 == null) {
            return;
        }
        handler.postDelayed(r2, delayMillis);
    }

    public void addListener(TimeEventListener listener) {
        TimeEventListener listener2 = (TimeEventListener) ZeusTransformUtils.wrapperContextForParams(listener, TimeEventListener.class, "com.byted.dpsdklivesp");
        if (listener2 == null) {
            return;
        }
        try {
            listeners.add(listener2);
            if (running) {
                handler.removeCallbacks(pollTask);
                handler.postDelayed(pollTask, interval);
            }
        } catch (Throwable thr) {
        }
    }

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (Object obj : listeners) {
                    TimeEventListener listener = (TimeEventListener) ZeusTransformUtils.preCheckCast(obj, TimeEventListener.class, "com.byted.dpsdklivesp");
                    try {
                        listener.onTimeEvent(System.currentTimeMillis());
                    } catch (Throwable thr) {
                    }
                }
                if (running) {
                    handler.postDelayed(this, interval);
                }
            } catch (OutOfMemoryError th) {
            }
        }
    };
}
