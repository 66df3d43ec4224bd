/*
 * Shows a mixed list in a RecyclerView by pairing each data object with the ItemDelegate that the
 * DelegateFinder returns for it, held in two lists that share indices. Data enters through the
 * constructor, inserts or updateItems, and each path resolves delegates via buildItemSplit or
 * getDelegate, so objects without a delegate are silently dropped. The delegate's item type is the
 * view type: onCreateViewHolder inflates it as a layout and hands the view to the matching
 * delegate, and binding gives the holder its delegate plus click handlers. Changes edit both lists
 * at the same index before notifying RecyclerView, while updateItems swaps everything through a
 * DiffUtil pass over the delegates.
 */
package com.bytedance.sdk.dp.proguard.adapter3;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemList;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.click.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Data objects as given; index i here matches index i in typeList, and each mutator below
     * changes both lists at the same index.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Delegate for each position, read by position in getItemViewType and onBindViewHolder.
     */
    private final ItemList typeList;
    /**
     * Maps an object to its delegate; a null result marks the object as unsupported.
     */
    private final DelegateFinder typeRegistry;
    private OnItemEventListener itemListener;

    /**
     * Starts empty, because buildItemSplit turns the null list into two empty lists.
     */
    public MultiTypeAdapter(DelegateFinder finder) {
        this((DelegateFinder) ZeusTransformUtils.wrapperContextForParams(finder, DelegateFinder.class, "com.byted.dpsdklivesp"), null);
    }

    public MultiTypeAdapter(DelegateFinder finder, List<Object> raw) {
        super();
        typeRegistry = (DelegateFinder) ZeusTransformUtils.wrapperContextForParams(finder, DelegateFinder.class, "com.byted.dpsdklivesp");
        // Unsupported objects are filtered out here: for raw [a, b, c] where b has no delegate,
        // items becomes [a, c] and typeList holds the delegates of a and c.
        ItemSplit itemSplit = buildItemSplit((List<Object>) ZeusTransformUtils.wrapperContextForParams(raw, List.class, "com.byted.dpsdklivesp"));
        items.addAll(itemSplit.items);
        typeList = new ItemList(itemSplit.types);
    }

    public void setItemListener(OnItemEventListener listener) {
        this.itemListener = (OnItemEventListener) ZeusTransformUtils.wrapperContextForParams(listener, OnItemEventListener.class, "com.byted.dpsdklivesp");
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed to inflate as the layout resource, so each delegate's
        // getItemType must be a layout id.
        View itemView = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(parent, "com.byted.dpsdklivesp")), viewType, parent, false, "com.byted.dpsdklivesp");
        // Only the first delegate whose type matches gets onViewAttached, however many positions
        // share that type; if none match, the view is returned without that call.
        for (Object type : typeList.getItems()) {
            ItemDelegate itemDele = (ItemDelegate) ZeusTransformUtils.preCheckCast(type, ItemDelegate.class, "com.byted.dpsdklivesp");
            if (itemDele.getItemType() == viewType) {
                itemDele.onViewAttached(itemView);
                break;
            }
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // An empty payload list asks the holder for a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        List<Object> paramObj = (List<Object>) ZeusTransformUtils.wrapperContextForParams(payloads, List.class, "com.byted.dpsdklivesp");
        // With no delegate at this position nothing is bound, so the holder keeps its previous
        // content and click handlers.
        ItemDelegate type = typeList.getItem(position);
        if (type != null) {
            // Handlers are reinstalled on each bind because a recycled holder may now show another
            // position and delegate.
            bindClickListeners(holder, type, position);
            holder.bind(type, position, paramObj);
        }
    }

    public void bindClickListeners(ItemViewHolder holder, ItemDelegate<?> delegate, int viewPosition) {
        if (holder == null) {
            return;
        }
        // Click order is the external listener, then the onItemClick hook, then the delegate; all
        // three run on each click with a valid position.
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read when the click happens, not taken from viewPosition,
                // because items may have shifted since binding; a holder without a valid position
                // yields -1 and the range check ignores it.
                int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return;
                }
                Object item = items.get(position);
                if (itemListener != null) {
                    itemListener.onItemClick(v, item, holder, position);
                }
                onItemClick(v, item, holder, position);
                delegate.onItemClick(holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The three handlers are asked in turn and the first to return true stops the
                // rest; for example, if the listener returns true, neither onItemLongClick nor the
                // delegate runs. Returning true tells the view system the long press was consumed.
                boolean isHandled = false;
                int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return isHandled;
                }
                Object item = items.get(position);
                if (itemListener != null) {
                    isHandled = itemListener.onItemLongClick(v, item, holder, position);
                }
                isHandled = isHandled || onItemLongClick(v, item, holder, position);
                isHandled = isHandled || delegate.onLongClick(holder, position);
                return isHandled;
            }
        });
    }

    /**
     * Subclass hook, empty by default, run after the external listener and before the delegate.
     */
    public void onItemClick(View v, Object item, ItemViewHolder holder, int position) {

    }

    /**
     * Returning false by default leaves the decision to the delegate's onLongClick.
     */
    public boolean onItemLongClick(View v, Object item, ItemViewHolder holder, int position) {
        return false;
    }

    public int getItemViewType(int position) {
        // The result both picks the layout to inflate and selects the delegate in
        // onCreateViewHolder.
        return typeList.getItem(position).getItemType();
    }

    @Override
    public int getItemCount() {
        // typeList has the same length, so either list could supply the count.
        return items.size();
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        recycleViewHolder((ItemViewHolder) ZeusTransformUtils.preCheckCast(holder, ItemViewHolder.class, "com.byted.dpsdklivesp"));
    }

    public void recycleViewHolder(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Each recycled holder gets unbind after the base handling.
        holder.unbind();
    }

    public List<Object> getItems() {
        // The live backing list is returned; changes made through it skip typeList and the
        // notifications, so data should go through the methods below to keep both lists paired.
        return items;
    }

    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public int getItemPosition(Object item) {
        // indexOf compares with equals and returns the first match, or -1 when the item is absent.
        return items.indexOf(item);
    }

    public void addItem(Object item) {
        insertItem(items.size(), item);
    }

    public void insertItem(int position, Object item) {
        // A position equal to the size appends; anything outside 0..size is ignored without
        // notice.
        if (position < 0 || position > items.size()) {
            return;
        }
        if (item == null) {
            return;
        }
        // Objects without a delegate are ignored rather than inserted.
        ItemDelegate type = typeRegistry.getDelegate(item);
        if (type == null) {
            return;
        }

        items.add(position, item);
        typeList.add(position, type);
        notifyItemInserted(position);
    }

    public int addItems(List<Object> list) {
        List<Object> paramObj = (List<Object>) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        return insertItems(items.size(), paramObj);
    }

    public int insertItems(int position, List<Object> list) {
        List<Object> paramObj = (List<Object>) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        // Returns -1 for an out-of-range position, 0 for a null or empty list, and otherwise the
        // count kept after filtering; for example, 5 objects with 2 unsupported insert 3 and
        // return 3.
        if (position < 0 || position > items.size()) {
            return -1;
        }
        if (paramObj == null || paramObj.isEmpty()) {
            return 0;
        }
        ItemSplit itemSplit = buildItemSplit(paramObj);
        items.addAll(position, itemSplit.items);
        typeList.addAll(position, itemSplit.types);
        // The range covers only the filtered objects, matching what was added to items.
        notifyItemRangeInserted(position, itemSplit.types.size());
        return itemSplit.items.size();
    }

    public void removeItem(Object item) {
        int position = getItemPosition(item);
        // indexOf yields -1 for an absent item, which ends the call here.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        typeList.remove(position);
        notifyItemRemoved(position);
    }

    public void clearItems() {
        // The size is taken before clearing so the removal notice covers the old range.
        int oldSize = items.size();
        items.clear();
        typeList.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    public void updateItems(List<Object> raw) {
        ItemSplit itemSplit = buildItemSplit((List<Object>) ZeusTransformUtils.wrapperContextForParams(raw, List.class, "com.byted.dpsdklivesp"));
        // An empty adapter takes a plain range insert and an empty new list a plain clear, so
        // DiffUtil runs only when both sides hold data.
        if (items.isEmpty()) {
            addItems(itemSplit.items);
        } else if (itemSplit.items.isEmpty()) {
            clearItems();
        } else {
            // 使用 DiffUtils 自动计算新旧数据刷新 UI
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return typeList.size();
                }

                @Override
                public int getNewListSize() {
                    return itemSplit.types.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPos, int newPos) {
                    ItemDelegate oldType = typeList.getItem(oldPos);
                    ItemDelegate newType = (ItemDelegate) ZeusTransformUtils.preCheckCast(itemSplit.types.get(newPos), ItemDelegate.class, "com.byted.dpsdklivesp");
                    // Identity and content are judged on the delegates, not the raw objects,
                    // through isSameItem and isSameContent.
                    return oldType != null && newType != null && oldType.isSameItem(newType);
                }

                @Override
                public boolean areContentsTheSame(int oldPos, int newPos) {
                    ItemDelegate oldType = typeList.getItem(oldPos);
                    ItemDelegate newType = (ItemDelegate) ZeusTransformUtils.preCheckCast(itemSplit.types.get(newPos), ItemDelegate.class, "com.byted.dpsdklivesp");
                    return oldType != null && newType != null && oldType.isSameContent(newType);
                }
            });
            // Both lists are replaced only after calculateDiff has read the old typeList and
            // before dispatchUpdatesTo, so rebinds triggered by the dispatch read the new data.
            items.clear();
            items.addAll(itemSplit.items);
            typeList.clear();
            typeList.addAll(itemSplit.types);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * The parameter shadows the items field; only the local list is read here.
     */
    private ItemSplit buildItemSplit(List<Object> items) {
        List<Object> paramObj = (List<Object>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (paramObj == null) {
            return new ItemSplit(new ArrayList<Object>(), new ArrayList<ItemDelegate>());
        }

        List<Object> newItems = new ArrayList<>();
        List<ItemDelegate> newTypeList = new ArrayList<>();
        // Input order is kept and duplicates stay, each with its own delegate lookup.
        for (Object item : paramObj) {
            ItemDelegate type = typeRegistry.getDelegate(item);
            if (type != null) {
                newItems.add(item);
                newTypeList.add(type);
            }
        }

        return new ItemSplit(newItems, newTypeList);
    }

    /**
     * Carries the filtered objects and their delegates as two lists of equal length.
     */
    private static class ItemSplit {
        List<Object> items;
        List<? extends ItemDelegate> types;

        public ItemSplit(List<Object> items, List<? extends ItemDelegate> types) {
            this.items = (List<Object>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
            this.types = (List<? extends ItemDelegate>) ZeusTransformUtils.wrapperContextForParams(types, List.class, "com.byted.dpsdklivesp");
        }
    }

    /**
     * Callbacks for code outside the adapter; onItemLongClick returning true stops the adapter's
     * own long-click handling.
     */
    public interface OnItemEventListener {
        void onItemClick(View v, Object item, ItemViewHolder holder, int position);

        boolean onItemLongClick(View v, Object item, ItemViewHolder holder, int position);
    }
}
