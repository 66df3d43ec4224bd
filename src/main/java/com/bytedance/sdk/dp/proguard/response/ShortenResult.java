package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of the video model request; data is the item's video model.
 */
public class ShortenResult extends BaseResponse<VideoModel2> {
}
