/*
 * A bus event naming which of four actions was taken: like, unlike, follow or unfollow. The type
 * is fixed at construction.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * A like or follow change made on the user home page.
 */
public class ActionEvent extends Event {
    public enum ActionType {
        LIKE, UN_LIKE, FOLLOW, UN_FOLLOW
    }

    private final ActionType actionType;

    public ActionEvent(ActionType actionType) {
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
