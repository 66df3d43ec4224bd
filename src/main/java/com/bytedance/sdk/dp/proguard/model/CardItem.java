package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a block or unblock of an author.
 */
public class CardItem extends BaseResponse<Object> {
}
