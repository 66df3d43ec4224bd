/*
 * Inherits SingleImageBinder's binding, so the wide cover is the item's first cover loaded into
 * ttdp_news_image. Only the layout differs, and it needs that id for the cover to be loaded.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * A news card with one wide cover under the title.
 */
class LargeImageBinder extends SingleImageBinder {

    LargeImageBinder(FeedItem item, boolean roundCorner) {
        super(item, roundCorner);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_large_image, "layout", "ttdp_news_item_large_image");
    }
}
