/*
 * Reserves gaps the size of the drawable to the right of and below every item, then paints the
 * drawable into each child's right-hand gap. With no drawable set, items get zero offsets and
 * nothing is drawn.
 */
package com.bytedance.sdk.dp.host.core.flexlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces flex items by a drawable: its width to the right of each item and its height below it
 * (0 when the drawable has no size); the drawable is drawn in those gaps.
 */
public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable drawable;

    public FlexboxItemDecoration(Context context) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Negative intrinsic sizes, which a drawable with no size reports as -1, are clamped to 0.
        // For example, a 10x8 drawable gives each item a right offset of 10 and a bottom offset of
        // 8.
        outRect.set(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int width = Math.max(0, drawable.getIntrinsicWidth());
            // Only the vertical strip to the right of each child is painted. The bottom gap is
            // reserved but left unpainted.
            drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom());
            drawable.draw(c);
        }
    }
}
