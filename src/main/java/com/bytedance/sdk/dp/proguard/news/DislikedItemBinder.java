/*
 * Gives a disliked feed item the disliked layout as its item type. onBind fills nothing and the
 * base setters are its only state, so everything the cell shows comes from the layout itself.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * Stands in the list for an item the user disliked: a one-line note instead of the card.
 */
class DislikedItemBinder extends BaseBinder<FeedItem> {

    DislikedItemBinder(FeedItem item, boolean roundCorner) {
        super(item);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_disliked, "layout", "ttdp_news_item_disliked");
    }

    @Override
    public void onBind(ItemViewHolder viewHolder) {
    }
}
