/*
 * Shows the related news as rows built by a NewsRelatedAdapter, and rebuilds every row whenever
 * the data, a removal or the maximum changes. setData copies the list and may put one ad from the
 * listener's related slot among the rows. The adapter exists only after setListener, so
 * setListener must come before setData.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The related news under a detail page, one row each, with one ad of the related slot as the third
 * row when an ad is ready. With a maximum set, only that many rows show until it is lifted (-1).
 */
public class DPNewsRelatedView extends LinearLayout {

    private final List<Object> items = new ArrayList<>();
    private NewsRelatedAdapter adapter;
    private NewsRelatedAdapter.Listener listener;
    private int maxShow = -1;

    public DPNewsRelatedView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DPNewsRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(NewsRelatedAdapter.Listener listener) {
        this.listener = listener;
        // Until this is called, showItems removes all rows and adds none.
        this.adapter = new NewsRelatedAdapter(getContext(), listener);
    }

    public void setData(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // An ad is asked for only when there is at least one news item and the listener has a
        // slot; obtainAd may still return null.
        if (!items.isEmpty() && listener != null && listener.getRelatedAdSlot() != null) {
            AdModel ad = AdManager.getInstance().obtainAd(listener.getRelatedAdSlot());
            if (ad != null) {
                // With 5 items the ad becomes the third row (index 2). With 1 item it goes to
                // index 1, after the only news row.
                items.add(Math.min(2, items.size()), ad);
            }
        }
        showItems();
    }

    /**
     * Positions count the ad row too; an out-of-range position is ignored.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            showItems();
        }
    }

    public void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
        showItems();
    }

    /**
     * True while the maximum hides some rows.
     */
    public boolean hasMore() {
        // For example, a maximum of 3 with 6 rows gives true; a maximum of -1 always gives false.
        return maxShow >= 0 && items.size() > maxShow;
    }

    private void showItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // A negative maximum shows every row, and 0 shows none.
        int count = maxShow < 0 ? items.size() : Math.min(maxShow, items.size());
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(items.get(i), this, i));
        }
    }
}
