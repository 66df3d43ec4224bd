/*
 * Binds what NewsItemBinder binds, then loads up to three covers, in order, into the three image
 * ids. CompactThreeImageBinder reuses this binding with another layout.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

import java.util.List;

/**
 * A news card with a row of three covers under the title, taken from the item's first three cover
 * images.
 */
class ThreeImageBinder extends NewsItemBinder {

    ThreeImageBinder(FeedItem item, boolean roundCorner) {
        super(item, roundCorner);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_three_image, "layout", "ttdp_news_item_three_image");
    }

    @Override
    public void onBind(ItemViewHolder viewHolder) {
        super.onBind(viewHolder);
        if (viewHolder == null || item == null) {
            return;
        }
        // Position i of this array pairs with cover i, so the order of the ids decides which cover
        // lands in which slot.
        int[] ids = {
                ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_image1, "id", "ttdp_news_image1"),
                ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_image2, "id", "ttdp_news_image2"),
                ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_image3, "id", "ttdp_news_image3")};
        List<ImageInfo> covers = item.getCoverList();
        // The loop stops at whichever runs out first. With two covers, i runs 0 and 1 and the
        // third slot gets nothing; with five, only the first three are used. A null list skips the
        // loop.
        for (int i = 0; covers != null && i < ids.length && i < covers.size(); i++) {
            // A null entry leaves its slot unloaded but does not shift later covers: with covers
            // a, null, c, slot one gets a and slot three gets c.
            if (covers.get(i) != null) {
                viewHolder.loadImage(ids[i], covers.get(i).getUrl(), 0, 0);
            }
        }
    }
}
