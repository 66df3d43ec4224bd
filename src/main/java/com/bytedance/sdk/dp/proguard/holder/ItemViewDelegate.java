package com.bytedance.sdk.dp.proguard.holder;

public abstract class ItemViewDelegate {
    public abstract void convert(ItemViewHolder itemViewHolder, Object obj, int i);

    // either a View or an Integer layout resource id
    public abstract Object getLayout();

    /**
     * Must give a consistent answer for the same item, since type lookup and binding each ask
     * separately.
     */
    public abstract boolean isForItem(Object obj, int i);

    public void onItemClick(ItemViewHolder itemViewHolder, Object obj, int i) {
    }

    public boolean onItemLongClick(ItemViewHolder itemViewHolder, Object obj, int i) {
        return false;
    }
}
