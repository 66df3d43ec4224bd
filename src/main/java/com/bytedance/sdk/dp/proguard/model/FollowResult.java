package com.bytedance.sdk.dp.proguard.model;

/**
 * The followed (or unfollowed) user as the server returns it.
 */
public class FollowResult {
    private AuthorInfo2 user;

    public AuthorInfo2 getUser() {
        return user;
    }

    public void setUser(AuthorInfo2 user) {
        this.user = user;
    }
}
