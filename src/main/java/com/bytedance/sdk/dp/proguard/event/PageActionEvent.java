/*
 * Carries an ad offer to a page. The sender fills the slot id, the ad model and the finish
 * callback. The receiving page compares getSceneId with its own and may take or swap the target
 * through setTarget.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

/**
 * Offers a target (an ad to show) to the page whose scene id (the ad slot's owner hash) matches.
 * The page clears the target when it takes it, and marks the event handled when it may not show
 * it; then onFinish runs, so the sender can try again later.
 */
public class PageActionEvent extends Event {
    private int sceneId;
    private String codeId;
    private Object target;
    private Runnable onFinish;

    /**
     * The slot id is stored as the scene id that getSceneId returns.
     */
    public void setSlotId(int slotId) {
        this.sceneId = slotId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setAdModel(AdModel adModel) {
        this.target = adModel;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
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

    /**
     * This only runs onFinish, and it does nothing when no callback was set.
     */
    public void markHandled() {
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
