/*
 * Extends BaseResponse with FeedResponse as its data type and adds one AuthorInfo2 user field,
 * which stays null until setUser runs.
 */
package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

/**
 * The followed (or unfollowed) user as the server returns it. As the answer of the liked list,
 * its data is the page of liked items.
 */
public class FollowResult extends BaseResponse<FeedResponse> {
    private AuthorInfo2 user;

    public AuthorInfo2 getUser() {
        return user;
    }

    public void setUser(AuthorInfo2 user) {
        this.user = user;
    }
}
