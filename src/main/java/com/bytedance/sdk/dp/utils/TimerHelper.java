/*
 * Schedules tasks on a Handler bound to the main looper, so every task runs on the main thread
 * whatever thread calls schedule. Each schedule wraps its task in a Runnable of its own and keeps
 * it in the returned TimerHandle. cancel removes that Runnable from the queue.
 */
package com.bytedance.sdk.dp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay, once or repeatedly.
 */
public final class TimerHelper {

    private static final TimerHelper INSTANCE = new TimerHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TimerHelper() {
    }

    public static TimerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the task after delayMs; with repeat it runs again every delayMs until cancelled.
     */
    public TimerHandle schedule(final long delayMs, final boolean repeat, final TimerTask task) {
        final TimerHandle handle = new TimerHandle();
        handle.runnable = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (repeat) {
                    // The next run is posted only after this one ends, so the period is delayMs
                    // plus the task's own running time. The same Runnable is posted again, which
                    // is why cancel still finds it.
                    handler.postDelayed(this, delayMs);
                }
            }
        };
        handler.postDelayed(handle.runnable, delayMs);
        return handle;
    }

    public void cancel(TimerHandle handle) {
        if (handle != null && handle.runnable != null) {
            // A null handle is ignored; only pending posts of this handle's Runnable are removed.
            handler.removeCallbacks(handle.runnable);
        }
    }

    /**
     * A scheduled task.
     */
    public interface TimerTask {
        void run();
    }

    /**
     * Identifies a scheduled task for cancel.
     */
    public static final class TimerHandle {
        private Runnable runnable;
    }
}
