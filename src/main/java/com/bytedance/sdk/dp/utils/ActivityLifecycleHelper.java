/*
 * Keeps one process-wide count of started activities and passes every activity event to the
 * registered callbacks through a single Dispatcher registered with the Application. The count
 * changes before the callbacks run, so a callback that asks isForeground inside onActivityStarted
 * or onActivityStopped already sees the new state. The Dispatcher is registered only in the
 * constructor, so the first getInstance call must come after InnerManager.setContext; otherwise no
 * events arrive for the life of the process.
 */
package com.bytedance.sdk.dp.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: counts the started ones (the app is in the foreground while any
 * is started) and hands each event on to the registered callbacks, after the count is updated.
 */
public final class ActivityLifecycleHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built helper.
     */
    private static volatile ActivityLifecycleHelper sInstance;

    /**
     * Copy-on-write so a callback may register while an event is being dispatched; the running
     * loop keeps iterating its snapshot, and the new callback sees only later events. Registering
     * the same callback twice makes it run twice per event.
     */
    private final List<DefaultActivityLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Changed only in the Dispatcher's start and stop events, which the framework delivers on the
     * main thread.
     */
    private int startedCount;

    private ActivityLifecycleHelper() {
        Context context = InnerManager.getContext();
        // InnerManager normally holds the application context, which is the Application itself;
        // any other context gives a helper that never counts or dispatches.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Dispatcher());
        }
    }

    public static ActivityLifecycleHelper getInstance() {
        if (sInstance == null) {
            synchronized (ActivityLifecycleHelper.class) {
                if (sInstance == null) {
                    sInstance = new ActivityLifecycleHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean isForeground() {
        // E.g. one activity is started, and a second starts before the first stops: the count goes
        // 1, 2, then 1, so the app stays in the foreground across the switch.
        return startedCount > 0;
    }

    public void registerCallback(DefaultActivityLifecycleCallback callback) {
        // Null callbacks are dropped, so the dispatch loops need no null check.
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    private final class Dispatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Incremented before dispatch so the callbacks already see the app as foreground.
            startedCount++;
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Covers a stop for an activity that started before this helper existed: the count
            // stays 0 instead of going to -1, which would keep isForeground false even after the
            // next start.
            if (startedCount > 0) {
                startedCount--;
            }
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (DefaultActivityLifecycleCallback callback : callbacks) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * Activity events with empty defaults; override the ones needed.
     */
    public static class DefaultActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
