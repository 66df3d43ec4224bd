package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Offers a target (an ad to show) to the detail page. The page clears the target when it takes it,
 * and cancels the event when it may not show it now.
 */
public class DelayedShowEvent extends Event {
    private Object target;
    private boolean cancelled;

    public DelayedShowEvent(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void cancel() {
        cancelled = true;
    }
}
