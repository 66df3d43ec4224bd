/*
 * Binds one FeedItem to a list row whose layout id is also its view type. The dialog sets the
 * selected flag, and onBind reads it to pick the title colour.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;

/**
 * One episode row of DrawShareDialog: the item's title, in the accent colour when it is the
 * episode being played.
 */
public class FeedItemDelegate extends ItemDelegate<FeedItem> {

    /**
     * False by default. setSelected takes effect only at the next onBind, so the row must be bound
     * again to change colour.
     */
    private boolean selected = false;

    public FeedItemDelegate(FeedItem data) {
        super(data);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        // The mapped layout id doubles as the view type, so every row from this delegate shares
        // one type.
        return ZeusTransformUtils.mapRes(R.layout.ttdp_draw_mix_dialog_item_view, "layout", "ttdp_draw_mix_dialog_item_view");
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        int titleId = ZeusTransformUtils.mapRes(R.id.ttdp_draw_mix_item_title, "id", "ttdp_draw_mix_item_title");
        // The chosen colour resource is resolved on each bind from the row's own resources.
        int color = selected ? R.color.ttdp_draw_mix_selected_color : R.color.ttdp_draw_text_color;
        holder.setText(titleId, data.getTitle());
        holder.setTextColor(titleId, holder.itemView.getResources().getColor(color));
    }
}
