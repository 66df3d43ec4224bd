package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Offers a target (an ad to show) to the page whose scene id matches. The page clears the target
 * when it takes it, and marks the event handled when it may not show it.
 */
public class PageActionEvent extends Event {
    private final int sceneId;
    private Object target;
    private boolean handled;

    public PageActionEvent(int sceneId, Object target) {
        this.sceneId = sceneId;
        this.target = target;
    }

    public int getSceneId() {
        return sceneId;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void markHandled() {
        handled = true;
    }
}
