/*
 * Renders one video cell of an author grid: it shows the formatted like count and a cover image
 * sized from the width of the RecyclerView it was given, so that three cells fill a row. The same
 * width-based height is applied again when the view attaches, so the cell's layout matches the
 * size used to request the image.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;

class VideoAuthorItem extends ItemDelegate<FeedItem> {

    private RecyclerView recyclerView;

    public VideoAuthorItem(FeedItem data, RecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_item_author2_video, "layout", "ttdp_item_author2_video");
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        holder.setText(ZeusTransformUtils.mapRes(R.id.ttdp_item_author2_like, "id", "ttdp_item_author2_like"),
                NumberFormatUtils.format(data.getLikeCount(), 2));
        String img = null;
        // Prefers the single cover image URL and falls back to the first entry of the cover list;
        // if neither exists, loadImage receives a null URL.
        if (data.getCoverImage() != null) {
            img = data.getCoverImage().getUrl();
        }
        if (img == null && data.getCoverList() != null && !data.getCoverList().isEmpty()) {
            img = data.getCoverList().get(0).getUrl();
        }

        // three items per row, 125:165 aspect ratio
        int itemWidth = recyclerView.getWidth() / 3;
        // For a 1080px-wide RecyclerView, itemWidth is 360 and itemHeight is 360 * 165 / 125 =
        // 475, because integer division drops the .2.
        int itemHeight = itemWidth * 165 / 125;
        // The image is requested at half the cell size, which is 180 by 237 in that example.
        holder.loadImage(ZeusTransformUtils.mapRes(R.id.ttdp_item_author2_cover, "id", "ttdp_item_author2_cover"),
                img, itemWidth / 2, itemHeight / 2);
    }

    @Override
    public void onViewAttached(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Evaluates left to right as ((width / 3) * 165) / 125, the same formula as onBind; a
            // RecyclerView that has not been laid out yet reports width 0, which gives height 0.
            params.height = recyclerView.getWidth() / 3 * 165 / 125;
            view.setLayoutParams(params);
        }
    }
}
