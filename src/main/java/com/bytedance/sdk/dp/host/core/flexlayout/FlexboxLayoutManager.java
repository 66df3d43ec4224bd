/*
 * Places every adapter item from left to right and wraps to a new row when the next item would
 * pass the content width. Each row is as tall as its tallest item.
 */
package com.bytedance.sdk.dp.host.core.flexlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out in rows from the start edge (flex direction row, wrap, justify flex start): a row
 * that is full goes on in the next row. Item decorations (FlexboxItemDecoration) add their spacing
 * around each item.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps all views and lays out every item again from position 0 on each pass, including
        // items that fall outside the visible area.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // The first item of a row never wraps, so an item wider than the content width sits
            // alone on its row and overflows. For example, with width 300, zero padding and items
            // 120, 120 and 100 wide, the third item starts at 240. Since 240+100 > 300, it moves
            // to the next row.
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > width) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The widths and heights include decoration offsets, so the FlexboxItemDecoration gaps
            // push later items right and later rows down.
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
