/*
 * Maps a BannerState to the empty item layout, the same layout NewsCardBinder and NewsHeaderBinder
 * return, so all three share one item type. onBind leaves the view untouched.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;

import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * The list cell of a BannerState; it holds the list's place for it and shows no fields of its own.
 */
class BannerBinder extends BaseBinder<BannerState> {

    BannerBinder(BannerState item) {
        super(item);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_item_empty, "layout", "ttdp_news_item_empty");
    }

    @Override
    public void onBind(ItemViewHolder viewHolder) {
    }
}
