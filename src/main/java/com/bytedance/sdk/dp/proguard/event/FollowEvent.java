/*
 * A bus event describing a follow or unfollow outcome, built through chained setters that each
 * return the event.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;

/**
 * Result of a follow or unfollow request. A failed request is posted too, with success false.
 */
public class FollowEvent extends Event {
    /**
     * Defaults to false, so any event built without setSuccess(true) reports isError as true.
     */
    private boolean success;
    private boolean unfollow;
    private String userId;
    /**
     * Null unless setUser is called; receivers may get only the user id.
     */
    private AuthorInfo2 user;

    public FollowEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public FollowEvent setUnfollow(boolean unfollow) {
        this.unfollow = unfollow;
        return this;
    }

    public FollowEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FollowEvent setUser(AuthorInfo2 user) {
        this.user = user;
        return this;
    }

    /**
     * The inverse of success, so a posted failure answers true here.
     */
    public boolean isError() {
        return !success;
    }

    public boolean isUnfollow() {
        return unfollow;
    }

    public String getUserId() {
        return userId;
    }

    public AuthorInfo2 getUser() {
        return user;
    }
}
