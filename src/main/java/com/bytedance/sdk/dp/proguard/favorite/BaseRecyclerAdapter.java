/*
 * Paged adapter for one home-page tab. Subclasses create and bind the rows, while the base keeps
 * the growing item list and asks the view model for the tab's next page whenever the last row is
 * bound.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one home-page tab. setData appends a page; binding the last row asks the view model
 * for the next page of the tab's page type.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> items = new ArrayList<>();
    protected final DPHomePageViewModel viewModel;
    private final DPWidgetUserProfileParam.PageType pageType;

    public BaseRecyclerAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam.PageType pageType) {
        this.viewModel = viewModel;
        this.pageType = pageType;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
        // This runs on every bind of the last row, so scrolling back to that row calls loadMore
        // again. A null view model turns paging off.
        if (position == items.size() - 1 && viewModel != null) {
            viewModel.loadMore(pageType);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Only appends: null or empty pages are ignored and nothing is ever removed. With 10 rows and
     * a page of 5, rows 10 to 14 are reported as inserted.
     */
    public void setData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}
