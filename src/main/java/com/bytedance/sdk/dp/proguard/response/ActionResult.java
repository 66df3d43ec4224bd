package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.ItemCount;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of the dislike-cards request; data is the item count.
 */
public class ActionResult extends BaseResponse<ItemCount> {
}
