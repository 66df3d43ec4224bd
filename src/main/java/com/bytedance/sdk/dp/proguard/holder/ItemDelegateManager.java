package com.bytedance.sdk.dp.proguard.holder;

import android.util.SparseArray;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.Iterator;
import java.util.List;

public class ItemDelegateManager {
    private SparseArray<ItemViewDelegate> delegates = new SparseArray<>();

    // returns null when the view type is already taken
    public ItemDelegateManager addDelegate(int i, ItemViewDelegate itemViewDelegate) {
        // Silently keeps the earlier delegate, so calling addDelegates twice does not replace
        // delegates; keys restart at 1 each time.
        if (this.delegates.get(i) != null) {
            return null;
        }
        this.delegates.put(i, itemViewDelegate);
        return this;
    }

    // view types are numbered from 1 in list order
    public ItemDelegateManager addDelegates(List<ItemViewDelegate> list) {
        List list2 = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        if (list2 != null) {
            Iterator it = list2.iterator();
            int i = 1;
            while (it.hasNext()) {
                addDelegate(i, (ItemViewDelegate) ZeusTransformUtils.preCheckCast(it.next(), ItemViewDelegate.class, "com.byted.dpsdklivesp"));
                i++;
            }
        }
        return this;
    }

    public int getViewType(Object obj, int i) {
        // Searches from the highest key down, so a later-registered delegate wins type lookup,
        // while convert searches upward and can pick a different delegate.
        for (int size = this.delegates.size() - 1; size >= 0; size--) {
            if (((ItemViewDelegate) ZeusTransformUtils.preCheckCast(this.delegates.valueAt(size), ItemViewDelegate.class, "com.byted.dpsdklivesp")).isForItem(obj, i)) {
                return this.delegates.keyAt(size);
            }
        }
        return -1;
    }

    public void convert(ItemViewHolder itemViewHolder, Object obj, int i) {
        int size = this.delegates.size();
        for (int i2 = 0; i2 < size; i2++) {
            ItemViewDelegate itemViewDelegate = (ItemViewDelegate) ZeusTransformUtils.preCheckCast(this.delegates.valueAt(i2), ItemViewDelegate.class, "com.byted.dpsdklivesp");
            if (itemViewDelegate.isForItem(obj, i)) {
                itemViewDelegate.convert(itemViewHolder, obj, i);
                return;
            }
        }
    }

    public ItemViewDelegate getDelegate(int i) {
        return (ItemViewDelegate) ZeusTransformUtils.preCheckCast(this.delegates.get(i), ItemViewDelegate.class, "com.byted.dpsdklivesp");
    }
}
