package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a dislike report.
 */
public class DislikeResponse extends BaseResponse<Object> {
}
