package com.bytedance.sdk.dp.proguard.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.holder.ItemDelegateManager;
import com.bytedance.sdk.dp.proguard.holder.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.click.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose row views come from a list of delegates, each delegate owning one view type and
 * deciding which items it renders.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    protected Context context;
    private ItemDelegateManager delegates;
    private ItemEventListener listener;
    private List<Object> items = new ArrayList();

    public interface ItemEventListener {
        void onItemClick(View view, Object obj, ItemViewHolder itemViewHolder, int i);

        boolean onItemLongClick(View view, Object obj, ItemViewHolder itemViewHolder, int i);
    }

    public abstract List<ItemViewDelegate> createDelegates();

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        bindItemViewHolder((ItemViewHolder) ZeusTransformUtils.preCheckCast(viewHolder, ItemViewHolder.class, "com.byted.dpsdklivesp"), i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * The no-argument constructor below leaves the context unset and registers no delegates, so
     * those come from registerDelegates.
     */
    public MultiTypeAdapter(Context context) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        this.context = (Context) ZeusTransformUtils.wrapperContext(context2, "com.byted.dpsdklivesp");
        ItemDelegateManager itemDelegateManager = new ItemDelegateManager();
        this.delegates = itemDelegateManager;
        // createDelegates runs from the constructor, before subclass fields are initialised, so an
        // override must not depend on its own instance state.
        itemDelegateManager.addDelegates(createDelegates());
    }

    public MultiTypeAdapter() {
        this.delegates = new ItemDelegateManager();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Asks the delegates which type claims the item; -1 comes back when none does.
        return this.delegates.getViewType(this.items.get(i), i);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // an item no delegate claimed (-1) falls back to the first registered type
        if (i == -1) {
            i = 1;
        }
        ItemViewHolder create;
        // The view type doubles as the delegate key, so a type with no registered delegate yields
        // null here.
        Object layout = this.delegates.getDelegate(i).getLayout();
        // a delegate supplies either a ready view or a layout resource id
        if (ZeusTransformUtils.instanceOf(layout, View.class)) {
            create = ItemViewHolder.create(this.context, (View) ZeusTransformUtils.preCheckCast(layout, View.class, "com.byted.dpsdklivesp"));
        } else {
            create = ItemViewHolder.create(this.context, viewGroup, ((Integer) ZeusTransformUtils.preCheckCast(layout, Integer.class, "com.byted.dpsdklivesp")).intValue());
        }
        // Listeners are attached once per created holder, not per bind; they look up the current
        // position at click time.
        bindClickListeners(viewGroup, create, i);
        return create;
    }

    public void bindItemViewHolder(ItemViewHolder itemViewHolder, int i) {
        bindItem(itemViewHolder, this.items.get(i));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public List<Object> getItems() {
        return this.items;
    }

    public Object getItem(int i) {
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    public void registerDelegates(List<ItemViewDelegate> list) {
        List list2 = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        this.delegates.addDelegates(list2);
    }

    private void bindItem(ItemViewHolder itemViewHolder, Object obj) {
        // Uses the holder's current adapter position rather than the bind index, and the first
        // delegate in key order whose isForItem matches renders the item.
        this.delegates.convert(itemViewHolder, obj, itemViewHolder.getAdapterPosition());
    }

    public void addItems(List<Object> list) {
        List list2 = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        if (list2 == null || list2.size() == 0) {
            return;
        }
        this.items.addAll(list2);
        notifyItemRangeInserted(this.items.size() - list2.size(), list2.size());
    }

    public void insert(int i, Object obj) {
        this.items.add(i, obj);
        notifyItemInserted(i);
    }

    public void removeItem(int i) {
        this.items.remove(i);
        int size = this.items.size();
        notifyItemRemoved(i);
        // When the last item was removed, no later positions shifted and only the removal is
        // reported.
        if (i == size) {
            return;
        }
        // positions after the removed item have shifted
        notifyItemRangeChanged(i, size - i);
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void bindClickListeners(ViewGroup viewGroup, final ItemViewHolder itemViewHolder, final int i) {
        // A holder for a disabled type gets no listeners at all.
        if (isItemEnabled(i) && itemViewHolder != null) {
            final ItemViewDelegate delegate = this.delegates.getDelegate(i);
            itemViewHolder.getItemView().setOnClickListener(new ClickListener() {
                @Override // com.bytedance.sdk.dp.proguard.click.ClickListener
                public void onSingleClick(View view) {
                    // The position is read at click time because the holder may have been rebound
                    // or moved since it was created; -1 or a stale index is ignored.
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    if (adapterPosition < MultiTypeAdapter.this.items.size() && adapterPosition >= 0) {
                        Object obj = MultiTypeAdapter.this.items.get(adapterPosition);
                        if (MultiTypeAdapter.this.listener != null) {
                            MultiTypeAdapter.this.listener.onItemClick(view, obj, itemViewHolder, adapterPosition);
                        }
                        // Click handlers all run in order: the external listener, this adapter,
                        // the delegate, then the holder rebinding itself.
                        MultiTypeAdapter.this.onItemClick(view, obj, itemViewHolder, adapterPosition);
                        delegate.onItemClick(itemViewHolder, obj, adapterPosition);
                        itemViewHolder.onBind(adapterPosition, obj);
                    }
                }
            });
            itemViewHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View view) {
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    int size = MultiTypeAdapter.this.items.size();
                    boolean handled = false;
                    if (adapterPosition < size && adapterPosition >= 0) {
                        Object obj = MultiTypeAdapter.this.items.get(adapterPosition);
                        // the first handler that consumes the long click ends the chain
                        if ((MultiTypeAdapter.this.listener != null && MultiTypeAdapter.this.listener.onItemLongClick(view, obj, itemViewHolder, adapterPosition))
                                || MultiTypeAdapter.this.onItemLongClick(view, obj, itemViewHolder, adapterPosition)
                                || delegate.onItemLongClick(itemViewHolder, obj, adapterPosition)
                                || itemViewHolder.isLongClickable(adapterPosition, obj)) {
                            handled = true;
                        }
                    }
                    return handled;
                }
            });
        }
    }

    public boolean isItemEnabled(int i) {
        return true;
    }

    public void onItemClick(View view, Object obj, ItemViewHolder itemViewHolder, int i) {
    }

    public boolean onItemLongClick(View view, Object obj, ItemViewHolder itemViewHolder, int i) {
        return false;
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.listener = (ItemEventListener) ZeusTransformUtils.wrapperContextForParams(itemEventListener, ItemEventListener.class, "com.byted.dpsdklivesp");
    }
}
