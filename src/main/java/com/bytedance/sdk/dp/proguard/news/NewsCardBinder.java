/*
 * Maps a NewsCard to the shared empty item layout, the same item type BannerBinder and
 * NewsHeaderBinder use. The roundCorner argument is not used and onBind writes nothing, so the
 * cell keeps its list slot without content.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.NewsCard;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * The list cell of a NewsCard; it holds the list's place for it and shows no fields of its own.
 */
class NewsCardBinder extends BaseBinder<NewsCard> {

    NewsCardBinder(NewsCard item, boolean roundCorner) {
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
