/*
 * Backs a RecyclerView list of mixed item kinds by handing each item to whichever registered
 * delegate claims it. The Context constructor registers the subclass's createDelegates list at
 * once, with view types numbered from 1. getItemViewType asks the delegate manager for a type, and
 * createItemViewHolder builds a holder from that type's delegate layout and wires its click
 * handlers. Binding passes the item to the manager's convert. The item list is shared by the
 * binding, click and mutation methods, and each mutation method sends the matching RecyclerView
 * notification right after changing it.
 */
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

public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Wrapped form of the constructor's context, used to create every holder; stays null when the
     * no-argument constructor is used.
     */
    protected Context context;
    private ItemDelegateManager delegates;
    /**
     * The single external listener; setItemEventListener replaces any earlier one, and it hears
     * each click before the adapter's own hooks.
     */
    private ItemEventListener listener;
    /**
     * Backing data for every position; getItems hands out this same list, so a caller that changes
     * it must send the RecyclerView notification itself.
     */
    private List<Object> items = new ArrayList();

    /**
     * Outside callback for item clicks; a long click returning true here stops the rest of the
     * long-click chain.
     */
    public interface ItemEventListener {
        void onItemClick(View view, Object item, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position);
    }

    /**
     * Called from the Context constructor before subclass field initializers have run, so
     * implementations must not rely on subclass fields; list order gives view types 1, 2, 3 and so
     * on.
     */
    public abstract List<ItemViewDelegate> createDelegates();

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        bindItemViewHolder((ItemViewHolder) ZeusTransformUtils.preCheckCast(viewHolder, ItemViewHolder.class, "com.byted.dpsdklivesp"), position);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * Registers the subclass's delegates immediately, so no registerDelegates call is needed
     * afterwards.
     */
    public MultiTypeAdapter(Context context) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        this.context = (Context) ZeusTransformUtils.wrapperContext(context2, "com.byted.dpsdklivesp");
        ItemDelegateManager itemDelegateManager = new ItemDelegateManager();
        this.delegates = itemDelegateManager;
        itemDelegateManager.addDelegates(createDelegates());
    }

    /**
     * Leaves context null and registers no delegates; registerDelegates must fill the manager
     * before RecyclerView asks for view types or holders.
     */
    public MultiTypeAdapter() {
        this.delegates = new ItemDelegateManager();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returns -1 when no delegate claims the item; createItemViewHolder maps that value to
        // type 1.
        return this.delegates.getViewType(this.items.get(position), position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // an item no delegate claimed (-1) falls back to the first registered type
        if (viewType == -1) {
            viewType = 1;
        }
        ItemViewHolder holder;
        // Requires a delegate registered under viewType, since its layout is read straight away.
        Object layout = this.delegates.getDelegate(viewType).getLayout();
        // a delegate supplies either a ready view or a layout resource id
        if (ZeusTransformUtils.instanceOf(layout, View.class)) {
            // The delegate's own View instance becomes this holder's item view.
            holder = ItemViewHolder.create(this.context, (View) ZeusTransformUtils.preCheckCast(layout, View.class, "com.byted.dpsdklivesp"));
        } else {
            holder = ItemViewHolder.create(this.context, viewGroup, ((Integer) ZeusTransformUtils.preCheckCast(layout, Integer.class, "com.byted.dpsdklivesp")).intValue());
        }
        // Listeners are wired once per holder here, not on every bind, so they read the position
        // at click time.
        bindClickListeners(viewGroup, holder, viewType);
        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder itemViewHolder, int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, unlike getItem.
        bindItem(itemViewHolder, this.items.get(position));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public List<Object> getItems() {
        return this.items;
    }

    /**
     * Returns null instead of throwing for an out-of-range position such as -1 or the list size.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Numbering restarts at 1 on every call and taken types are skipped: after a constructor that
     * registered two delegates (types 1 and 2), passing three more here adds only the third, as
     * type 3.
     */
    public void registerDelegates(List<ItemViewDelegate> delegateList) {
        List wrappedDelegates = (List) ZeusTransformUtils.wrapperContextForParams(delegateList, List.class, "com.byted.dpsdklivesp");
        this.delegates.addDelegates(wrappedDelegates);
    }

    private void bindItem(ItemViewHolder itemViewHolder, Object item) {
        // The delegate receives the holder's current adapter position, not the position argument
        // given to bindItemViewHolder.
        this.delegates.convert(itemViewHolder, item, itemViewHolder.getAdapterPosition());
    }

    public void addItems(List<Object> newItems) {
        List wrappedItems = (List) ZeusTransformUtils.wrapperContextForParams(newItems, List.class, "com.byted.dpsdklivesp");
        // A null or empty list changes nothing and sends no notification.
        if (wrappedItems == null || wrappedItems.size() == 0) {
            return;
        }
        this.items.addAll(wrappedItems);
        // The inserted range starts at the old size: with 5 items and 3 new ones it covers
        // positions 5 to 7.
        notifyItemRangeInserted(this.items.size() - wrappedItems.size(), wrappedItems.size());
    }

    public void insert(int position, Object item) {
        // Position may range from 0 to the current size; outside that, ArrayList throws
        // IndexOutOfBoundsException before any notification is sent.
        this.items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        this.items.remove(position);
        // Size after removal: removing position 2 from 5 items leaves 4, so positions 2 and 3 are
        // refreshed below; removing position 4 takes the early return because nothing followed it.
        int size = this.items.size();
        notifyItemRemoved(position);
        if (position == size) {
            return;
        }
        // positions after the removed item have shifted
        notifyItemRangeChanged(position, size - position);
    }

    public void clearItems() {
        this.items.clear();
        // Every position is gone, so the whole data set is reported as changed rather than as a
        // range.
        notifyDataSetChanged();
    }

    public void bindClickListeners(ViewGroup viewGroup, final ItemViewHolder itemViewHolder, final int viewType) {
        // A null holder, or one whose view type isItemEnabled rejects, gets no listeners at all.
        if (isItemEnabled(viewType) && itemViewHolder != null) {
            final ItemViewDelegate delegate = this.delegates.getDelegate(viewType);
            itemViewHolder.getItemView().setOnClickListener(new ClickListener() {
                @Override // com.bytedance.sdk.dp.proguard.click.ClickListener
                public void onSingleClick(View view) {
                    // Read at click time because a recycled holder may now show another position;
                    // NO_POSITION (-1) and stale indexes past the end fail the check below, and
                    // the click is then ignored.
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    if (adapterPosition < MultiTypeAdapter.this.items.size() && adapterPosition >= 0) {
                        Object item = MultiTypeAdapter.this.items.get(adapterPosition);
                        // Handlers run in a fixed order: the external listener, then the adapter
                        // hook, then the delegate, then the holder's onBind; none of them can stop
                        // the ones after it.
                        if (MultiTypeAdapter.this.listener != null) {
                            MultiTypeAdapter.this.listener.onItemClick(view, item, itemViewHolder, adapterPosition);
                        }
                        MultiTypeAdapter.this.onItemClick(view, item, itemViewHolder, adapterPosition);
                        delegate.onItemClick(itemViewHolder, item, adapterPosition);
                        itemViewHolder.onBind(adapterPosition, item);
                    }
                }
            });
            itemViewHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View view) {
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    int size = MultiTypeAdapter.this.items.size();
                    // Stays false for an out-of-range position, so the long click is then reported
                    // as not consumed.
                    boolean handled = false;
                    if (adapterPosition < size && adapterPosition >= 0) {
                        Object item = MultiTypeAdapter.this.items.get(adapterPosition);
                        // the first handler that consumes the long click ends the chain
                        if ((MultiTypeAdapter.this.listener != null && MultiTypeAdapter.this.listener.onItemLongClick(view, item, itemViewHolder, adapterPosition))
                                || MultiTypeAdapter.this.onItemLongClick(view, item, itemViewHolder, adapterPosition)
                                || delegate.onItemLongClick(itemViewHolder, item, adapterPosition)
                                || itemViewHolder.isLongClickable(adapterPosition, item)) {
                            handled = true;
                        }
                    }
                    return handled;
                }
            });
        }
    }

    /**
     * Subclasses return false for a view type so its holders are created without click or
     * long-click listeners.
     */
    public boolean isItemEnabled(int viewType) {
        return true;
    }

    /**
     * Adapter-level click hook, called after the external listener and before the delegate's
     * handler.
     */
    public void onItemClick(View view, Object item, ItemViewHolder itemViewHolder, int position) {
    }

    /**
     * Returning true consumes the long click and skips the delegate and holder checks.
     */
    public boolean onItemLongClick(View view, Object item, ItemViewHolder itemViewHolder, int position) {
        return false;
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.listener = (ItemEventListener) ZeusTransformUtils.wrapperContextForParams(itemEventListener, ItemEventListener.class, "com.byted.dpsdklivesp");
    }
}
