package com.bytedance.sdk.dp.proguard.comment;

/**
 * The form of a follow or unfollow request.
 */
public class FollowRequestBuilder {
    public String enterFrom;
    public long authorId;
    public String userId;
    public int followType;

    public static FollowRequestBuilder create() {
        return new FollowRequestBuilder();
    }

    public FollowRequestBuilder setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public FollowRequestBuilder setAuthorId(long authorId) {
        this.authorId = authorId;
        return this;
    }

    public FollowRequestBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FollowRequestBuilder setFollowType(int followType) {
        this.followType = followType;
        return this;
    }
}
