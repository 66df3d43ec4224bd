/*
 * Base class for a list row. Each delegate holds one data object, reports its view type and fills
 * an ItemViewHolder in onBind; the other callbacks do nothing by default.
 */
package com.bytedance.sdk.dp.proguard.card;

import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.List;

public abstract class ItemDelegate<T> {
    protected T data;

    public ItemDelegate(T data) {
        this.data = data;
    }

    public abstract int getItemType();

    public void onViewAttached(View itemView) {
    }

    public abstract void onBind(ItemViewHolder holder);

    /**
     * The payloads are not read here, so a payload bind still runs a full onBind unless a subclass
     * overrides this.
     */
    public void bind(ItemViewHolder holder, List<Object> payloads) {
        payloads = (List<Object>) ZeusTransformUtils.wrapperContextForParams(payloads, List.class, "com.byted.dpsdklivesp");
        onBind(holder);
    }

    public void onItemClick(ItemViewHolder holder, int position) {
    }

    public boolean onLongClick(ItemViewHolder holder, int position) {
        return false;
    }

    public void onRecycled(ItemViewHolder holder) {
    }

    public boolean isSameItem(ItemDelegate<T> other) {
        return getClass() == other.getClass() && getItemType() == other.getItemType();
    }

    /**
     * Data is compared by reference, so an equal but distinct data object counts as changed
     * content.
     */
    public boolean isSameContent(ItemDelegate<T> other) {
        return getClass() == other.getClass() && data == other.data;
    }
}
