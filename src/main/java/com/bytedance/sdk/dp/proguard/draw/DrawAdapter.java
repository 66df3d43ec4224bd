/*
 * Keeps its own copy of the feed list and turns each position into a page. The item's flags pick a
 * view type, the factory makes a holder of that type, and that holder builds, binds and shows its
 * view. The holder is released when RecyclerView recycles the view. setItems replaces the whole
 * list with a full refresh, while addItems appends and reports only the inserted range.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.host.core.view.holder.BaseHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the draw list, one per feed item, each a BaseHolder that the factory makes for the
 * item's type: a video, a draw ad (express or native) or a live room.
 */
class DrawAdapter extends RecyclerView.Adapter<DrawAdapter.PageHolder> {

    /**
     * Returned by getItemViewType and handed unchanged to the factory, which must make a holder
     * for each of the three values.
     */
    static final int TYPE_VIDEO = 0;
    static final int TYPE_AD = 1;
    static final int TYPE_LIVE = 2;

    interface HolderFactory {
        BaseHolder createHolder(int viewType);
    }

    private final List<FeedItem> items = new ArrayList<>();
    private final HolderFactory factory;

    DrawAdapter(HolderFactory factory) {
        this.factory = factory;
    }

    void setItems(List<FeedItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    void addItems(List<FeedItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Read before addAll so the range starts at the first new row: with 10 items and 5 added,
        // rows 10 to 14 are reported as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach RecyclerView without any
     * notification.
     */
    List<FeedItem> getItems() {
        return items;
    }

    FeedItem getItem(int position) {
        // Out-of-range positions such as -1 or items.size() give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FeedItem item = items.get(position);
        // The ad check runs first, so an item flagged both as ad and as live gets TYPE_AD.
        if (item.isAd()) {
            return TYPE_AD;
        }
        if (item.isLive()) {
            return TYPE_LIVE;
        }
        return TYPE_VIDEO;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = factory.createHolder(viewType);
        // Each PageHolder owns one BaseHolder, which creates the item view inside the given
        // parent.
        return new PageHolder(holder.createView(parent), holder);
    }

    @Override
    public void onBindViewHolder(PageHolder pageHolder, int position) {
        FeedItem item = items.get(position);
        // A view that showed another item before is rebound: its page resets what it played.
        boolean rebind = pageHolder.bound;
        // Set before binding and never cleared, so after release() in onViewRecycled the next bind
        // still counts as a rebind.
        pageHolder.bound = true;
        pageHolder.holder.bindViews(item, position, pageHolder.itemView);
        pageHolder.holder.showAd(rebind, item, position, pageHolder.itemView);
    }

    @Override
    public void onViewRecycled(PageHolder pageHolder) {
        // Recycling only asks the holder to release; the bound flag and the view are kept for the
        // next bind.
        pageHolder.holder.release();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final BaseHolder holder;
        boolean bound = false;

        PageHolder(View itemView, BaseHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
