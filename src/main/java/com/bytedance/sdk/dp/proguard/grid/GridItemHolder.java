/*
 * Grid cell delegate for ordinary feed videos. The adapter asks isForItem which rows it owns,
 * getLayout for a new cell sized from the list width, and convert to fill that cell with the
 * cover, title and like count. setRecyclerView must be called before getLayout or convert, because
 * both read the list width through it.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.holder.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;

/**
 * Grid cell for card style 1: the cover, the title and the like count of one video, half the
 * list wide; the dislike button hands the item to the click listener.
 */
class GridItemHolder extends ItemViewDelegate {

    /**
     * The list the cells belong to; its width sizes every cell.
     */
    protected RecyclerView recyclerView;
    protected GridAdGroup.OnItemClickListener clickListener;
    protected DPWidgetGridParams gridParams;
    protected String category;

    /**
     * Two columns: each cell is half the list wide.
     */
    public static int getItemWidth(int recyclerViewWidth) {
        return recyclerViewWidth / 2;
    }

    public static int getItemHeight(int recyclerViewWidth) {
        // The cell height is the cell width times the factor. A 1080 px list gives 540 * 1.6149733
        // = 872.08, which is cut to 872.
        return (int) (getItemWidth(recyclerViewWidth) * 1.6149733F);
    }

    public void setClickListener(GridAdGroup.OnItemClickListener clickListener) {
        // The listener is stored as ZeusTransformUtils.wrapperContextForParams returns it, not as
        // it was passed in.
        this.clickListener = (GridAdGroup.OnItemClickListener) ZeusTransformUtils.wrapperContextForParams(clickListener, GridAdGroup.OnItemClickListener.class, "com.byted.dpsdklivesp");
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setGridParams(DPWidgetGridParams gridParams, String category) {
        this.gridParams = gridParams;
        this.category = category;
    }

    @Override
    public Object getLayout() {
        View convertView = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(R.layout.ttdp_item_grid, "layout", "ttdp_item_grid"), recyclerView, false, "com.byted.dpsdklivesp");
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        int recyclerViewWidth = recyclerView.getWidth();
        // While the list has no width yet, the cell keeps the size from its layout file.
        if (params != null && recyclerViewWidth > 0) {
            params.width = getItemWidth(recyclerViewWidth);
            params.height = getItemHeight(recyclerViewWidth);
            convertView.setLayoutParams(params);
        }
        return convertView;
    }

    @Override
    public boolean isForItem(Object item, int position) {
        // Ad cells (AdPlaceholderItem is a FeedItem too) go to AdHolder.
        return ZeusTransformUtils.instanceOf(item, FeedItem.class)
                && !((FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp")).isAd();
    }

    @Override
    public void convert(final ItemViewHolder holder, Object data, final int position) {
        final FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class, "com.byted.dpsdklivesp");
        int width = recyclerView.getWidth();
        // The cover is requested at the cell size worked out from the current list width, the same
        // size getLayout gives the cell.
        holder.loadImage(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_cover, "id", "ttdp_grid_item_cover"),
                item.getCoverUrl(), getItemWidth(width), getItemHeight(width));
        holder.setText(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_title, "id", "ttdp_grid_item_title"), item.getTitle());
        // NumberFormatUtils formats the like count with 2 as its second argument, and a fixed
        // suffix is added.
        holder.setText(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_like, "id", "ttdp_grid_item_like"),
                NumberFormatUtils.format(item.getLikeCount(), 2) + "赞");
        holder.setOnClickListener(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_dislike, "id", "ttdp_grid_item_dislike"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time rather than taken from convert, so it
                    // follows rows that moved after binding. With no listener set, the click is
                    // ignored.
                    clickListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
