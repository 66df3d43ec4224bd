/*
 * Staggered-card variant of the grid cell. It inflates its own layout, fixes the card at half the
 * list width, sizes only the cover from that width, and adds the author name after the base
 * binding.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * Card for style 2 (the staggered double feed): the cover is sized like RoundedAdHolder's card,
 * the title and author below it make the cards' heights differ.
 */
class GridCardItemHolder extends GridItemHolder {

    @Override
    public Object getLayout() {
        View convertView = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(R.layout.ttdp_item_grid_card, "layout", "ttdp_item_grid_card"), recyclerView, false, "com.byted.dpsdklivesp");
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        int recyclerViewWidth = recyclerView.getWidth();
        // Until the list is laid out its width is 0, and the sizes from the layout file are kept.
        if (params != null && recyclerViewWidth > 0) {
            params.width = recyclerViewWidth / 2;
            convertView.setLayoutParams(params);
            View cover = convertView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_cover, "id", "ttdp_grid_item_cover"));
            // The card height is never set, so the text below the cover decides it.
            cover.getLayoutParams().height = getCoverHeight(recyclerViewWidth);
        }
        return convertView;
    }

    private static int getCoverHeight(int recyclerViewWidth) {
        // Half the width minus 12 dp, times the factor. For a 1080 px list at 3 px per dp: (540 -
        // 36) * 1.6149733 = 813.9, which is cut to 813.
        return (int) ((recyclerViewWidth / 2 - ScreenUtils.dp2px(12.0F)) * 1.6149733F);
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class, "com.byted.dpsdklivesp");
        // An item with no author shows an empty string.
        holder.setText(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_author, "id", "ttdp_grid_item_author"),
                item.getAuthor() == null ? "" : item.getAuthor().getName());
    }
}
