package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a follow or unfollow; data is the result with the user.
 */
public class FollowResponse extends BaseResponse<FollowResult> {
}
