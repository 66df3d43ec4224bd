/*
 * Holds one row's views for a RecyclerView and links the row to its ItemDelegate. bind stores the
 * delegate and runs either its full onBind or its payload bind. unbind later lets that same
 * delegate clean up in onRecycled. Child views are found by id on first use and cached. The
 * setters return the holder so calls can be chained.
 */
package com.bytedance.sdk.dp.proguard.card;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> views;
    /**
     * The delegate from the latest non-null bind, kept so that unbind can reach onRecycled.
     */
    private ItemDelegate binder;

    public ItemViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * A null delegate returns early and keeps the previous binder. A null or empty payload list
     * means a full onBind; a non-empty one goes to the delegate's bind.
     */
    public void bind(ItemDelegate binder2, int position, List<Object> payloads) {
        payloads = (List<Object>) ZeusTransformUtils.wrapperContextForParams(payloads, List.class, "com.byted.dpsdklivesp");
        if (binder2 == null) {
            return;
        }

        this.binder = binder2;
        if (payloads == null || payloads.isEmpty()) {
            binder2.onBind(this);
        } else {
            binder2.bind(this, payloads);
        }
    }

    /**
     * Does nothing before the first bind. binder is not cleared here, so a second call reaches the
     * same delegate's onRecycled again.
     */
    public void unbind() {
        if (binder == null) {
            return;
        }

        binder.onRecycled(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = (View) ZeusTransformUtils.preCheckCast(views.get(viewId), View.class, "com.byted.dpsdklivesp");
        if (view == null) {
            // If the id is not found, null is cached, and the search repeats on the next call for
            // that id.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView v = (TextView) ZeusTransformUtils.preCheckCast(getView(viewId), TextView.class, "com.byted.dpsdklivesp");
        v.setText(text);
        return this;
    }

    public ItemViewHolder setTextSize(int viewId, float size) {
        TextView v = (TextView) ZeusTransformUtils.preCheckCast(getView(viewId), TextView.class, "com.byted.dpsdklivesp");
        v.setTextSize(size);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int color) {
        TextView v = (TextView) ZeusTransformUtils.preCheckCast(getView(viewId), TextView.class, "com.byted.dpsdklivesp");
        v.setTextColor(color);
        return this;
    }

    public ItemViewHolder loadImage(int viewId, String url, int width, int height) {
        ImageView imageView = (ImageView) ZeusTransformUtils.preCheckCast(getView(viewId), ImageView.class, "com.byted.dpsdklivesp");
        ImageRequest request = ImageLoader.with(ZeusTransformUtils.getContext(itemView, "com.byted.dpsdklivesp"))
                .load(url)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .placeholder(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_grid_item_bg, "drawable", "ttdp_grid_item_bg"))
                .centerCrop();
        // Use the explicit size when both dimensions are given, otherwise fit the target view
        if (width > 0 && height > 0) {
            // For example, 200x300 resizes to exactly that size, while 0x300 or any negative value
            // falls through to fit().
            request.resize(width, height);
        } else {
            request.fit();
        }
        request.into(imageView);
        return this;
    }

    public ItemViewHolder setVisible(int viewId, boolean visible) {
        // GONE is used, so a hidden view gives up its layout space instead of only turning
        // invisible.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setTag(int viewId, Object obj) {
        getView(viewId).setTag(obj);
        return this;
    }

    public ItemViewHolder setOnClickListener(final int viewId, View.OnClickListener listener) {
        listener = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
