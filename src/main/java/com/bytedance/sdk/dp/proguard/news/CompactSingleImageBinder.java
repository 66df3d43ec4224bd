/*
 * Reuses SingleImageBinder's binding, which loads the first cover into ttdp_news_image, and swaps
 * only the layout for the compact single-image one. That layout therefore needs the ids the parent
 * binds.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * The compact news card with one small cover.
 */
class CompactSingleImageBinder extends SingleImageBinder {

    CompactSingleImageBinder(FeedItem item, boolean roundCorner) {
        super(item, roundCorner);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_compact_single_image, "layout", "ttdp_news_item_compact_single_image");
    }
}
