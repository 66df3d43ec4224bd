/*
 * Draws grid lines for a RecyclerView laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves a dividerSize gap to the right of and below
 * each item, dropping the bottom gap in the last row and the right gap in the last column. onDraw
 * paints a strip below every visible child and one to the right of each child not in the last
 * column. Both paths use getSpanCount and the adapter's item count to place a position in a row or
 * column; with any other layout manager no item counts as last row or column.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable paints every strip, with setBounds called before each draw.
     */
    private final GradientDrawable divider;
    /**
     * Strip thickness in pixels, converted from dp in the constructors.
     */
    private final int dividerSize;

    public GridDividerDecoration(Context context) {
        super();
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // A null context falls back to InnerManager's context; the drawable keeps its own color
        // and the thickness is 1dp.
        divider = (GradientDrawable) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getResources(context == null ? InnerManager.getContext() : context, "com.byted.dpsdklivesp").getDrawable(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.db, "drawable", "ttdp_gird_divider")), GradientDrawable.class, "com.byted.dpsdklivesp");
        dividerSize = ScreenUtils.dp2px(1f);
    }

    public GridDividerDecoration(Context context, int color, int width) {
        super();
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        divider = (GradientDrawable) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getResources(context == null ? InnerManager.getContext() : context, "com.byted.dpsdklivesp").getDrawable(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.db, "drawable", "ttdp_gird_divider")), GradientDrawable.class, "com.byted.dpsdklivesp");
        divider.setColor(color);
        // width is taken in dp; for example, 2 becomes the pixel size of 2dp.
        dividerSize = ScreenUtils.dp2px(width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bottom strips are painted first, so right strips are drawn over any spot where the two
        // meet.
        drawBottomDividers(c, parent);
        drawRightDividers(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 stays for any other layout manager; isLastColumn and isLastRow only use the span
        // count after an instanceOf test, so it never reaches a modulo.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (ZeusTransformUtils.instanceOf(layoutManager, GridLayoutManager.class)) {
            spanCount = ((GridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, GridLayoutManager.class, "com.byted.dpsdklivesp")).getSpanCount();
        } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
            spanCount = ((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp")).getSpanCount();
        }
        return spanCount;
    }

    public void drawBottomDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        // Only attached children are visited, and every one of them gets a bottom strip, last row
        // included.
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ZeusTransformUtils.preCheckCast(childAt.getLayoutParams(), RecyclerView.LayoutParams.class, "com.byted.dpsdklivesp");
            int left = childAt.getLeft() - layoutParams.leftMargin;
            // The right edge reaches dividerSize past the child, so the bottom strip also fills
            // the corner under the right strip; a child ending at x=100 with a 2px divider gets a
            // strip to x=102.
            int right = childAt.getRight() + layoutParams.rightMargin + dividerSize;
            int bottom = childAt.getBottom() + layoutParams.bottomMargin;
            int dividerBottom = bottom + dividerSize;
            if (divider != null) {
                divider.setBounds(left, bottom, right, dividerBottom);
                divider.draw(c);
            }
        }
    }

    public void drawRightDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ZeusTransformUtils.preCheckCast(childAt.getLayoutParams(), RecyclerView.LayoutParams.class, "com.byted.dpsdklivesp");
            int top = childAt.getTop() - layoutParams.topMargin;
            int bottom = childAt.getBottom() + layoutParams.bottomMargin;
            int left = childAt.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            // Items in the last column get a zero-width bounds and draw nothing; the rest keep a
            // right divider of full width. With 3 spans, positions 2, 5 and 8 draw none.
            if (isLastColumn(parent, parent.getChildAdapterPosition(childAt), getSpanCount(parent), parent.getAdapter().getItemCount())) {
                right = left;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * childCount is the adapter's item count, and pos is an adapter position.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (ZeusTransformUtils.instanceOf(layoutManager, GridLayoutManager.class)) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
            // In a vertical staggered grid spans are columns, so the modulo test applies; in a
            // horizontal one spans are rows and the last column is the final group of positions,
            // e.g. 10 items with 3 spans give 10 - 10 % 3 = 9, so only position 9 counts.
            if (((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp")).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else if (pos >= childCount - childCount % spanCount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isLastColumn with the two tests swapped per orientation.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (ZeusTransformUtils.instanceOf(layoutManager, GridLayoutManager.class)) {
            // For 10 items with 3 spans the bound is 10 - 1 = 9, so position 9 alone forms the
            // last row.
            if (pos >= childCount - childCount % spanCount) {
                return true;
            }
        } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
            if (((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp")).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the position-based overload, which RecyclerView's default four-argument
     * getItemOffsets calls with the view's layout position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // For non-grid managers spanCount is -1 and both tests fail, so every item gets both gaps.
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // The last-row test wins: with 10 items and 3 spans, position 9 gets only a right gap,
        // while position 8, in the last column, gets only a bottom gap.
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }
}
