/*
 * Adds the cover to what NewsItemBinder binds. The parent's onBind runs first, then the first
 * entry of the item's cover list is loaded into ttdp_news_image. LargeImageBinder and
 * CompactSingleImageBinder reuse this binding and change only the layout.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

import java.util.List;

/**
 * A news card with one cover beside the title; the cover is the item's first cover image.
 */
class SingleImageBinder extends NewsItemBinder {

    SingleImageBinder(FeedItem item, boolean roundCorner) {
        super(item, roundCorner);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_single_image, "layout", "ttdp_news_item_single_image");
    }

    @Override
    public void onBind(ItemViewHolder viewHolder) {
        super.onBind(viewHolder);
        if (viewHolder == null || item == null) {
            return;
        }
        List<ImageInfo> covers = item.getCoverList();
        // With no list, an empty list or a null first entry, no image is loaded; the two zeros go
        // to loadImage as they are.
        if (covers != null && !covers.isEmpty() && covers.get(0) != null) {
            viewHolder.loadImage(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_image, "id", "ttdp_news_image"), covers.get(0).getUrl(), 0, 0);
        }
    }
}
