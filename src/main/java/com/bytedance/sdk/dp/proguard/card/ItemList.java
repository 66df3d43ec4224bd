/*
 * Holds the ordered row delegates that a list shows. The list is copied when the ItemList is
 * built, so later changes to the caller's list do not reach it. Positions index into this copy for
 * lookup, insertion and removal.
 */
package com.bytedance.sdk.dp.proguard.card;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemList {

    private final List<ItemDelegate> items;

    /**
     * A null argument gives an empty list; otherwise the entries are copied into a new ArrayList.
     */
    public ItemList(List<? extends ItemDelegate> items) {
        items = (List<? extends ItemDelegate>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
    }

    /**
     * position must be in 0..size()-1, or ArrayList throws IndexOutOfBoundsException.
     */
    public ItemDelegate getItem(int position) {
        return (ItemDelegate) ZeusTransformUtils.preCheckCast(items.get(position), ItemDelegate.class, "com.byted.dpsdklivesp");
    }

    public int size() {
        return items.size();
    }

    /**
     * Returns the internal list, not a copy, so changes made through it alter this ItemList.
     */
    public List<? extends ItemDelegate> getItems() {
        return items;
    }

    public void add(int index, ItemDelegate item2) {
        items.add(index, item2);
    }

    public void addAll(List<? extends ItemDelegate> items2) {
        items2 = (List<? extends ItemDelegate>) ZeusTransformUtils.wrapperContextForParams(items2, List.class, "com.byted.dpsdklivesp");
        items.addAll(items2);
    }

    /**
     * index may equal size() to append; for example, with 3 items, addAll(3, list) adds to the
     * end.
     */
    public void addAll(int index, List<? extends ItemDelegate> items2) {
        items2 = (List<? extends ItemDelegate>) ZeusTransformUtils.wrapperContextForParams(items2, List.class, "com.byted.dpsdklivesp");
        items.addAll(index, items2);
    }

    public void remove(int index) {
        items.remove(index);
    }

    public void clear() {
        items.clear();
    }
}
