/*
 * Unlike the other cells, this one extends ItemDelegate directly rather than BaseBinder. It
 * therefore receives no category, params, listener or ad slot and has no tap handlers. It returns
 * the shared empty layout and binds nothing.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.model.NewsHeader;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * The list cell of a NewsHeader; it holds the list's place for it and shows no fields of its own.
 */
class NewsHeaderBinder extends ItemDelegate<NewsHeader> {

    NewsHeaderBinder(NewsHeader item) {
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
