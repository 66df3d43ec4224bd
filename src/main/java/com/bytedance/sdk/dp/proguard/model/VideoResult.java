package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.response.AuthorListResponse;

/**
 * A page of the users that a user follows (ApiClient.fetchFeed).
 */
public class VideoResult extends AuthorListResponse<AuthorInfo2> {
}
