/*
 * Holds one list row's view and gives delegates helpers to fill it. A holder is built from either
 * a ready view or a layout inflated for the parent. Child views are found by id once and then
 * served from a cache, and each setter returns the holder so that several calls chain. onBind and
 * isLongClickable are hooks the adapter calls at the end of its click and long-click handling.
 */
package com.bytedance.sdk.dp.proguard.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    /**
     * The same view that super(view) stores in RecyclerView.ViewHolder's public itemView field;
     * this private copy shadows that field inside the class.
     */
    private View itemView;
    /**
     * Child views keyed by view id, filled lazily by findView.
     */
    private SparseArray<View> views;

    public ItemViewHolder(Context context, View view) {
        super(view);
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        this.context = (Context) ZeusTransformUtils.wrapperContext(context2, "com.byted.dpsdklivesp");
        this.itemView = view;
        this.views = new SparseArray<>();
    }

    public static ItemViewHolder create(Context context, View view) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        return new ItemViewHolder(context2, view);
    }

    public static ItemViewHolder create(Context context, ViewGroup viewGroup, int layoutId) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Inflated with attachToRoot false: the parent only supplies layout parameters, and
        // RecyclerView attaches the view itself.
        View view = (View) ZeusTransformUtils.inflate(LayoutInflater.from(context2), layoutId, viewGroup, false, "com.byted.dpsdklivesp");
        return new ItemViewHolder(context2, view);
    }

    // looks a child view up once and caches it by id
    public <T extends View> T findView(int viewId) {
        // The cast to T is unchecked, so asking for the wrong view class fails with
        // ClassCastException where the caller uses the result.
        T view = (T) ((View) ZeusTransformUtils.preCheckCast(this.views.get(viewId), View.class, "com.byted.dpsdklivesp"));
        if (view == null) {
            view = (T) this.itemView.findViewById(viewId);
            // A missing id stores null, so later calls for that id search the view tree again.
            this.views.put(viewId, view);
        }
        return view;
    }

    public View getItemView() {
        return this.itemView;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(viewId), TextView.class, "com.byted.dpsdklivesp");
        textView.setText(text);
        return this;
    }

    public ItemViewHolder setTextRes(int viewId, int resId) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(viewId), TextView.class, "com.byted.dpsdklivesp");
        // resId is a string resource that TextView looks up.
        textView.setText(resId);
        return this;
    }

    public ItemViewHolder setTextSize(int viewId, float size) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(viewId), TextView.class, "com.byted.dpsdklivesp");
        // The size is taken in scaled pixels (sp), TextView's default unit.
        textView.setTextSize(size);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int color) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(viewId), TextView.class, "com.byted.dpsdklivesp");
        // color is a packed ARGB value, not a color resource id.
        textView.setTextColor(color);
        return this;
    }

    public ItemViewHolder loadImage(int viewId, String url, int width, int height) {
        ImageView imageView = (ImageView) ZeusTransformUtils.preCheckCast(findView(viewId), ImageView.class, "com.byted.dpsdklivesp");
        // RGB_565 drops the alpha channel and uses half the memory of ARGB_8888.
        ImageRequest request = ImageLoader.with(this.context).load(url).tag("draw_video").config(Bitmap.Config.RGB_565).placeholder(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_grid_item_bg, "drawable", "ttdp_grid_item_bg")).centerCrop();
        // without a target size the image is fitted to the view
        if (width > 0 && height > 0) {
            request.resize(width, height);
        } else {
            request.fit();
        }
        request.into(imageView);
        return this;
    }

    public ItemViewHolder setBackgroundRes(int viewId, int resId) {
        // resId names a drawable resource used for the background.
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ItemViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so a hidden view takes no space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setTag(int viewId, Object tag) {
        // Tags the child view found by id, not the item view.
        findView(viewId).setTag(tag);
        return this;
    }

    public ItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View.OnClickListener wrappedListener = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        // Acts on the child view found by id; the item view's own click listener is set by the
        // adapter.
        findView(viewId).setOnClickListener(wrappedListener);
        return this;
    }

    public ItemViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View.OnLongClickListener wrappedListener = (View.OnLongClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnLongClickListener.class, "com.byted.dpsdklivesp");
        findView(viewId).setOnLongClickListener(wrappedListener);
        return this;
    }

    /**
     * Called by the adapter after every item click, once the delegate's onItemClick has run; empty
     * by default.
     */
    public void onBind(int position, Object item) {
    }

    /**
     * Last step of the adapter's long-click chain: returning true marks the long click as
     * consumed.
     */
    public boolean isLongClickable(int position, Object item) {
        return false;
    }
}
