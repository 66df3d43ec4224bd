/*
 * Describes one item kind: which items it claims, the layout its holders use, how it fills a
 * holder, and optional click handlers the adapter calls after its own.
 */
package com.bytedance.sdk.dp.proguard.holder;

public abstract class ItemViewDelegate {
    public abstract void convert(ItemViewHolder holder, Object item, int position);

    // either a View or an Integer layout resource id
    public abstract Object getLayout();

    public abstract boolean isForItem(Object item, int position);

    public void onItemClick(ItemViewHolder holder, Object item, int position) {
    }

    public boolean onItemLongClick(ItemViewHolder holder, Object item, int position) {
        return false;
    }
}
