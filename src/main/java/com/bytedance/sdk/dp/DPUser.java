/*
 * Carries only a user id. setUserId returns this so it chains, and toString prints the id.
 */
package com.bytedance.sdk.dp;

/**
 * The host's logged-in user, handed over through IDPWidgetFactory.notifyUserInfo.
 */
public class DPUser {

    private long userId;

    public DPUser setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "DPUser{userId=" + userId + "}";
    }
}
