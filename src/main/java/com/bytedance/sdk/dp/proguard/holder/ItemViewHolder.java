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
    private View itemView;
    private SparseArray<View> views;

    public ItemViewHolder(Context context, View view) {
        super(view);
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        this.context = (Context) ZeusTransformUtils.wrapperContext(context2, "com.byted.dpsdklivesp");
        this.itemView = view;
        this.views = new SparseArray<>();
    }

    /**
     * Wraps an existing view as is; nothing is inflated.
     */
    public static ItemViewHolder create(Context context, View view) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        return new ItemViewHolder(context2, view);
    }

    public static ItemViewHolder create(Context context, ViewGroup viewGroup, int i) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Inflated against the parent for layout params but not attached, as RecyclerView attaches
        // holders itself.
        View view = (View) ZeusTransformUtils.inflate(LayoutInflater.from(context2), i, viewGroup, false, "com.byted.dpsdklivesp");
        return new ItemViewHolder(context2, view);
    }

    // looks a child view up once and caches it by id
    public <T extends View> T findView(int i) {
        T t = (T) ((View) ZeusTransformUtils.preCheckCast(this.views.get(i), View.class, "com.byted.dpsdklivesp"));
        // A null lookup is not cached, so a missing id is searched again on every call.
        if (t == null) {
            t = (T) this.itemView.findViewById(i);
            this.views.put(i, t);
        }
        return t;
    }

    public View getItemView() {
        return this.itemView;
    }

    /**
     * Every setter throws if the id is absent, since findView returns null and the cast or call
     * proceeds; all return this for chaining.
     */
    public ItemViewHolder setText(int i, String str) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(i), TextView.class, "com.byted.dpsdklivesp");
        textView.setText(str);
        return this;
    }

    public ItemViewHolder setTextRes(int i, int i2) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(i), TextView.class, "com.byted.dpsdklivesp");
        textView.setText(i2);
        return this;
    }

    public ItemViewHolder setTextSize2(int i, float f) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(i), TextView.class, "com.byted.dpsdklivesp");
        textView.setTextSize(f);
        return this;
    }

    public ItemViewHolder setTextColor2(int i, int i2) {
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(findView(i), TextView.class, "com.byted.dpsdklivesp");
        textView.setTextColor(i2);
        return this;
    }

    public ItemViewHolder loadImage(int i, String str, int i2, int i3) {
        ImageView imageView = (ImageView) ZeusTransformUtils.preCheckCast(findView(i), ImageView.class, "com.byted.dpsdklivesp");
        // The tag groups these loads so they can be handled together, and RGB_565 halves memory
        // per pixel compared with ARGB_8888.
        ImageRequest request = ImageLoader.with(this.context).load(str).tag("draw_video").config(Bitmap.Config.RGB_565).placeholder(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_grid_item_bg, "drawable", "ttdp_grid_item_bg")).centerCrop();
        // without a target size the image is fitted to the view
        if (i2 > 0 && i3 > 0) {
            request.resize(i2, i3);
        } else {
            request.fit();
        }
        request.into(imageView);
        return this;
    }

    public ItemViewHolder setBackgroundRes(int i, int i2) {
        findView(i).setBackgroundResource(i2);
        return this;
    }

    public ItemViewHolder setVisible(int i, boolean z) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden view takes no space.
        findView(i).setVisibility(z ? 0 : 8);
        return this;
    }

    public ItemViewHolder setTag2(int i, Object obj) {
        findView(i).setTag(obj);
        return this;
    }

    public ItemViewHolder setOnClickListener2(int i, View.OnClickListener onClickListener) {
        View.OnClickListener onClickListener2 = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(onClickListener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        findView(i).setOnClickListener(onClickListener2);
        return this;
    }

    public ItemViewHolder setOnLongClickListener2(int i, View.OnLongClickListener onLongClickListener) {
        View.OnLongClickListener onLongClickListener2 = (View.OnLongClickListener) ZeusTransformUtils.wrapperContextForParams(onLongClickListener, View.OnLongClickListener.class, "com.byted.dpsdklivesp");
        findView(i).setOnLongClickListener(onLongClickListener2);
        return this;
    }

    public void onBind(int i, Object obj) {
    }

    public boolean isLongClickable(int i, Object obj) {
        return false;
    }
}
