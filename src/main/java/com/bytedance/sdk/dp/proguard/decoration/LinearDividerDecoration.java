/*
 * Paints a line between the children of a LinearLayoutManager list and reserves room for it after
 * each item. Vertical lists get horizontal lines spanning the width minus the start and end
 * offsets, and horizontal lists get vertical lines spanning the height. Each line sits at the end
 * edge of a child's decorated bounds, inside the gap getItemOffsets reserves, with optional extra
 * lines before the first and after the last visible child.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused for each getDecoratedBoundsWithMargins call, so drawing allocates no Rect per child.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int dividerSize;
    /**
     * LinearLayoutManager.HORIZONTAL is 0 and VERTICAL is 1; an orientation never set validly
     * stays 0 and draws horizontally.
     */
    private int orientation;
    /**
     * 0 means no offset, and the padding or parent edge is used instead.
     */
    private int startOffset;
    private int endOffset;
    private boolean drawFirstDivider = false;
    private boolean drawLastDivider = false;

    public LinearDividerDecoration(int orientation) {
        super();
        setOrientation(orientation);
        // The default line is 1px and black.
        dividerSize = 1;
        divider = new ColorDrawable(Color.parseColor("#000000"));
    }

    public LinearDividerDecoration(int orientation, int height, int color) {
        super();
        // height is in pixels and is the line thickness in either orientation.
        dividerSize = height;
        divider = new ColorDrawable(color);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Other values are ignored, keeping the previous orientation.
        if (orientation == LinearLayoutManager.HORIZONTAL || orientation == LinearLayoutManager.VERTICAL) {
            this.orientation = orientation;
        }
    }

    public void setDividerColor(int color) {
        this.divider = new ColorDrawable(color);
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setDrawFirstDivider(boolean first) {
        drawFirstDivider = first;
    }

    public void setDrawLastDivider(boolean drawLast) {
        drawLastDivider = drawLast;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * Draws horizontal divider lines for a vertical list.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }

        // save and restore bracket the clipRect so the clip does not reach later drawing on the
        // canvas.
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            // Offsets replace the padding only when nonzero; with a width of 1080 and endOffset
            // 32, right is 1048.
            left = startOffset != 0 ? startOffset : parent.getPaddingLeft();
            right = endOffset != 0 ? parent.getWidth() - endOffset : parent.getWidth() - parent.getPaddingRight();
            // Lines are clipped to the padded area, so none shows over the padding.
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = startOffset != 0 ? startOffset : 0;
            right = endOffset != 0 ? parent.getWidth() - endOffset : parent.getWidth();
        }

        final int childCount = parent.getChildCount();

        if (drawFirstDivider) {
            final View child = parent.getChildAt(0);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // No top gap is reserved, so this line covers the top dividerSize pixels of the first
            // child; translation is added so lines follow animating children.
            final int top = bounds.top + Math.round(child.getTranslationY());
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        // Without drawLastDivider the last attached child gets no line, so 5 visible children give
        // 4 lines; that child need not be the adapter's last item.
        for (int i = 0; i < (drawLastDivider ? childCount : childCount - 1); i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The decorated bottom includes the dividerSize offset, so the line fills exactly the
            // reserved gap.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Draws vertical divider lines for a horizontal list.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }

        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            // Only padding bounds the line here; the start and end offsets apply to vertical lists
            // alone.
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();

        if (drawFirstDivider) {
            final View child = parent.getChildAt(0);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int left = bounds.left + Math.round(child.getTranslationX());
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        for (int i = 0; i < (drawLastDivider ? childCount : childCount - 1); i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // As in drawVertical but on the x axis: the line fills the right gap reserved by
            // getItemOffsets.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item reserves the gap, the last one included, even when drawLastDivider is
            // off.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
