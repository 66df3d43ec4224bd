/*
 * Maps view type numbers to item delegates and answers the adapter's three questions: which type
 * an item has, which delegate owns a type, and which delegate binds an item. Types come from list
 * order in addDelegates, and a type that is already taken keeps its first delegate.
 */
package com.bytedance.sdk.dp.proguard.holder;

import android.util.SparseArray;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.Iterator;
import java.util.List;

public class ItemDelegateManager {
    /**
     * SparseArray keeps its keys in ascending order, so index order here matches view type order.
     */
    private SparseArray<ItemViewDelegate> delegates = new SparseArray<>();

    // returns null when the view type is already taken
    public ItemDelegateManager addDelegate(int viewType, ItemViewDelegate delegate) {
        if (this.delegates.get(viewType) != null) {
            return null;
        }
        this.delegates.put(viewType, delegate);
        return this;
    }

    // view types are numbered from 1 in list order
    public ItemDelegateManager addDelegates(List<ItemViewDelegate> delegateList) {
        List wrappedDelegates = (List) ZeusTransformUtils.wrapperContextForParams(delegateList, List.class, "com.byted.dpsdklivesp");
        // A null list registers nothing; the result of addDelegate is ignored, so a delegate whose
        // type is already taken is silently dropped.
        if (wrappedDelegates != null) {
            Iterator it = wrappedDelegates.iterator();
            int viewType = 1;
            while (it.hasNext()) {
                addDelegate(viewType, (ItemViewDelegate) ZeusTransformUtils.preCheckCast(it.next(), ItemViewDelegate.class, "com.byted.dpsdklivesp"));
                viewType++;
            }
        }
        return this;
    }

    public int getViewType(Object item, int position) {
        // Scans from the highest type down, so when delegates 1 and 3 both claim an item, type 3
        // is returned; -1 means no delegate matched.
        for (int index = this.delegates.size() - 1; index >= 0; index--) {
            if (((ItemViewDelegate) ZeusTransformUtils.preCheckCast(this.delegates.valueAt(index), ItemViewDelegate.class, "com.byted.dpsdklivesp")).isForItem(item, position)) {
                return this.delegates.keyAt(index);
            }
        }
        return -1;
    }

    public void convert(ItemViewHolder holder, Object item, int position) {
        int size = this.delegates.size();
        // Scans from the lowest type up and binds with the first match only, so when delegates 1
        // and 3 both claim an item, delegate 1 binds it; an item no delegate claims is left
        // unbound.
        for (int index = 0; index < size; index++) {
            ItemViewDelegate delegate = (ItemViewDelegate) ZeusTransformUtils.preCheckCast(this.delegates.valueAt(index), ItemViewDelegate.class, "com.byted.dpsdklivesp");
            if (delegate.isForItem(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
    }

    public ItemViewDelegate getDelegate(int viewType) {
        // SparseArray.get returns null for a type nobody registered.
        return (ItemViewDelegate) ZeusTransformUtils.preCheckCast(this.delegates.get(viewType), ItemViewDelegate.class, "com.byted.dpsdklivesp");
    }
}
