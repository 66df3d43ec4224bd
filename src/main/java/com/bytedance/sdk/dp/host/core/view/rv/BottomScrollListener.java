/*
 * Tracks a RecyclerView's scroll position and turns it into overridable callbacks: load-more near
 * the bottom, reaching the top, scroll idle, single-item exposure and the left edge of the last
 * item. onScrolled records the latest dx/dy and the last visible position, and reports the edge
 * while dragging with the last item on screen. onScrollStateChanged stores the new state and, on
 * IDLE, decides from those stored values which callbacks fire. Both methods cache the layout
 * manager on first use, so it must be set on the RecyclerView before scrolling; managers other
 * than linear (grid included) and staggered grid leave the positions unchanged.
 */
package com.bytedance.sdk.dp.host.core.view.rv;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.LG;

/**
 * 用于 RecyclerView 判断底部阈值，并触发滚动到底部回调
 */
public abstract class BottomScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 最后可见的 item Pos
     */
    private int lastVisible;

    /**
     * 第一个可见的 item pos
     */
    private int firstVisible;

    /**
     * 最后一次 X 方向滑动距离
     */
    private int lastDx;

    /**
     * 最后一次 Y 方向滑动距离
     */
    private int lastDy;

    /**
     * 当前滑动状态：SCROLL_STATE_IDLE     SCROLL_STATE_DRAGGING      SCROLL_STATE_SETTLING
     */
    private int scrollState;

    /**
     * Taken from the RecyclerView by the first callback that finds one and never refreshed, so a
     * layout manager swapped in later is not seen here.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * 滑到底部可能需要加载更多，预留阈值，在这个阈值范围时回调
     *
     * @return the threshold (default is 2)
     */
    public int getLoadThreshold() {
        // Used in onScrollStateChanged: with 20 items and the default 2, onBottomScrolled fires at
        // idle once the last visible position is 18 or 19 after a downward scroll.
        return 2;
    }

    /**
     * RV 滚到底部时回调
     */
    public void onBottomScrolled() {
        // The default only logs; subclasses override it to react, for example by loading more.
        LG.d("DPRVScrollListener", "onBottomScrolled");
    }

    /**
     * RV 滚到顶部时回调
     */
    public void onReachTop() {
    }

    /**
     * RV 滚动停止（SCROLL_STATE_IDLE）时回调
     */
    public void onScrollIdle() {

    }

    /**
     * item 曝光状态回调
     *
     * @param state    可见部分超过五分之一为 true，否则为 false
     * @param position 当前 item 的位置
     */
    public void onItemExposed(boolean state, int position) {
    }

    /**
     * 边界变化回调
     *
     * @param point  最后可见 item 的左边界位置
     * @param isIdle 是否为闲置
     */
    public void onEdgeChanged(int point, boolean isIdle) {
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // Kept for onScrollStateChanged, which receives only the state: lastDy > 0 gates load-more
        // and lastDx > 0 picks which item is checked for exposure.
        lastDy = dy;
        lastDx = dx;

        if (layoutManager == null) {
            // 初始化 layoutManager
            layoutManager = rv.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }
        int firstCompletelyVisible = -1;
        // For LinearLayoutManager (and subclasses such as GridLayoutManager) this variable holds
        // the first completely visible position.
        if (ZeusTransformUtils.instanceOf(layoutManager, LinearLayoutManager.class)) {
            lastVisible = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, LinearLayoutManager.class, "com.byted.dpsdklivesp")).findLastVisibleItemPosition();
            firstCompletelyVisible = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, LinearLayoutManager.class, "com.byted.dpsdklivesp")).findFirstCompletelyVisibleItemPosition();
        } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
            // A failure while reading the staggered ranges is swallowed, so any value not yet
            // assigned keeps its prior content (firstCompletelyVisible stays -1).
            try {
                // The merged range is {first visible, last visible}; the first visible position
                // stands for the first item the flush-left check below looks at.
                lastVisible = ExposeTracker.getStaggeredVisibleRange((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))[1];
                firstCompletelyVisible = ExposeTracker.getStaggeredVisibleRange((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))[0];
            } catch (Exception e) {
            }
        }

        // 最后一个 item 可见时，拖动中回调其边界位置
        if (lastVisible == layoutManager.getItemCount() - 1) {
            // A settling fling with positive dx returns early; further down, only the DRAGGING
            // state reports the edge in any case.
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && dx > 0) {
                return;
            }
            // Position 0 fully visible while the last item is also visible, with its child flush
            // at the left, means nothing is scrolled off, so no edge is reported.
            if (firstCompletelyVisible == 0) {
                View view = rv.getChildAt(firstCompletelyVisible);
                if (view.getLeft() == 0) {
                    return;
                }
            }
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // isIdle is false here; onScrollStateChanged reports the same edge with true once
                // scrolling stops.
                checkEdgeExposure(false);
            }
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // Stored so that the next onScrolled can tell dragging from settling.
        scrollState = newState;

        if (layoutManager == null) {
            // 初始化 layoutManager
            layoutManager = rv.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }

        // With no laid-out children, as in an empty list, the load-more check is skipped.
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (childCount > 0) {
            // All three must hold: scrolling has stopped, the last visible position is within the
            // threshold of the end, and the final step moved down; a horizontal-only or upward
            // scroll (lastDy <= 0) never triggers loading.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible >= itemCount - getLoadThreshold() && lastDy > 0) {
                onBottomScrolled();
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
            // 停止滚动时第一个可见位置
            if (ZeusTransformUtils.instanceOf(layoutManager, LinearLayoutManager.class)) {
                // Uses the first partly visible position, unlike onScrolled, which uses the first
                // completely visible one.
                firstVisible = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, LinearLayoutManager.class, "com.byted.dpsdklivesp")).findFirstVisibleItemPosition();
            } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
                try {
                    firstVisible = ExposeTracker.getStaggeredVisibleRange((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))[0];
                } catch (Exception e) {
                }
            }

            // 第一个可见位置为 0 且无法继续向上滚动时，视为到达顶部
            if (firstVisible == 0 && !rv.canScrollVertically(-1)) {
                // canScrollVertically(-1) being false means nothing lies above, so a partly
                // visible position 0 does not count as the top.
                onReachTop();
            }

            // 未滑到列表末尾时检查单个 item 的曝光，否则回调边界位置
            if (firstVisible + 2 != layoutManager.getItemCount() - 1 && lastVisible != layoutManager.getItemCount() - 1) {
                // 向右滑动时检查下一个 item，否则检查当前第一个 item
                if (lastDx > 0) {
                    // Example: firstVisible 3 with a positive last horizontal step checks position
                    // 4, the item coming in; otherwise position 3 is checked.
                    checkItemExposure(layoutManager.findViewByPosition(firstVisible + 1), firstVisible + 1, RecyclerView.HORIZONTAL);
                } else {
                    checkItemExposure(layoutManager.findViewByPosition(firstVisible), firstVisible, RecyclerView.HORIZONTAL);
                }
            } else {
                // Reached when firstVisible + 2 is the last position or the last item is visible;
                // with 10 items, firstVisible 7 or lastVisible 9 reports the edge instead of an
                // item.
                checkEdgeExposure(true);
            }

        }

    }

    /**
     * 检查 item 的可见部分是否超过五分之一，并回调曝光状态
     *
     * @param child                  被展示的 item 的 view 视图
     * @param position               被展示 item 的位置
     * @param isVerticalOrHorizontal 检查的方向：RecyclerView.HORIZONTAL 或 RecyclerView.VERTICAL
     */
    private void checkItemExposure(View child, int position, int isVerticalOrHorizontal) {
        // The child must exist, be shown up its hierarchy and have some on-screen area; otherwise
        // no callback fires at all, neither true nor false.
        if (child != null && child.getVisibility() == android.view.View.VISIBLE && child.isShown() && child.getGlobalVisibleRect(new android.graphics.Rect())) {
            // 获取全局可见区域，看可见部分是否超过五分之一
            Rect rect = getVisibleRect(child);
            // Integer division: a 300px-wide item needs more than 60px visible for true, and only
            // the dimension matching the requested orientation is tested.
            boolean vertical = isVerticalOrHorizontal == RecyclerView.VERTICAL && rect.height() > child.getMeasuredHeight() / 5;
            boolean horizontal = isVerticalOrHorizontal == RecyclerView.HORIZONTAL && rect.width() > child.getMeasuredWidth() / 5;
            if (!vertical && !horizontal) {
                onItemExposed(false, position);
            } else {
                onItemExposed(true, position);
            }
        }
    }

    /**
     * Returns an empty Rect when the child is null, hidden or off screen; otherwise returns its
     * visible area in global coordinates.
     */
    private Rect getVisibleRect(View child) {
        Rect rect = new Rect();
        if (child != null && child.getVisibility() == android.view.View.VISIBLE && child.isShown() && child.getGlobalVisibleRect(rect)) {
            // 获取全局可见区域
            child.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    /**
     * Reports the left side of the last visible item's decorated bounds, margins included; does
     * nothing when that position has no attached view.
     */
    private void checkEdgeExposure(boolean isIdle) {
        Rect rect = new Rect();
        View child = layoutManager.findViewByPosition(lastVisible);
        if (child != null) {
            layoutManager.getDecoratedBoundsWithMargins(child, rect);
        } else {
            return;
        }
        onEdgeChanged(rect.left, isIdle);
    }
}
