/*
 * Signals the delegate on a return to the foreground and on a long timer posted to the main
 * looper. Lifecycle callbacks count started activities. When a start follows a moment with zero
 * started activities, onReenter notifies true and restarts the timer. The timer fires just over
 * three hours after scheduling and calls onTimerFired. That method notifies false and reschedules
 * only if lastActiveTime is at least three hours old. Lifecycle callbacks and this handler both
 * run on the main thread, so the counters are touched from one thread.
 */
package com.bytedance.sdk.dp.proguard.strategy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.al.LocationProvider;
import com.bytedance.sdk.dp.proguard.util2.Logger;

public class TimerStrategy extends BaseStrategy {

    /**
     * Any message on this handler fires the timer, because its what value is not checked.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("TimerStrategy", "timerHandler", "strategy trigger timer false");
            onTimerFired();
        }
    };

    /**
     * Activities started but not yet stopped.
     */
    private int activityCount = 0;
    /**
     * Set only when a stop leaves the count at zero, and read on the next start to detect the
     * return.
     */
    private boolean inBackground = false;
    /**
     * Captured at construction and compared in onTimerFired; no method in this class changes it.
     */
    private long lastActiveTime = System.currentTimeMillis();

    /**
     * Registers callbacks and then arms the timer, so the first check happens 3 h 1 s after
     * construction.
     */
    public TimerStrategy(LocationProvider sDKContext) {
        super(sDKContext);
        registerLifecycle();
        scheduleTimer();
    }

    private void registerLifecycle() {
        Application app = (Application) ZeusTransformUtils.preCheckCast((Application) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getContext(sdkContext,"com.byted.dpsdklivesp").getApplicationContext(), Application.class, "com.byted.dpsdklivesp"), Application.class, "com.byted.dpsdklivesp");
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
                activityCount++;
                // Example: the last activity stops (count 1 to 0, inBackground true), then one
                // starts (0 to 1), and onReenter runs once. Switching between activities normally
                // starts the new one before the old stops, so the count stays above zero.
                if (inBackground) {
                    onReenter();
                    inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
                activityCount--;
                // Recomputed on every stop, so a stop that leaves other activities running clears
                // the flag.
                inBackground = (activityCount == 0);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Activity activity2 = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
            }
        });
    }

    /**
     * Cancels the pending timer before notifying, then starts a full new interval.
     */
    private void onReenter() {
        Logger.log("TimerStrategy", "appReenter", "strategy trigger focus true");
        cancelTimer();
        notifyDelegate(true);
        scheduleTimer();
    }

    /**
     * The threshold is 3*60*60*1000 = 10,800,000 ms, and scheduleTimer waits 1000 ms longer, so
     * the first fire after construction passes. If the check fails nothing is rescheduled, and the
     * timer stays stopped until the next re-entry.
     */
    private void onTimerFired() {
        // 3 hour
        if (System.currentTimeMillis() - lastActiveTime >= 3 * 60 * 60 * 1000L) {
            notifyDelegate(false);
            scheduleTimer();
        }
    }

    private void scheduleTimer() {
        // Cancelling first keeps at most one pending message.
        cancelTimer();
        timerHandler.sendEmptyMessageDelayed(1, 3 * 60 * 60 * 1000L + 1000L);
    }

    private void cancelTimer() {
        // A null token removes every callback and message on this handler.
        timerHandler.removeCallbacksAndMessages(null);
    }

}
