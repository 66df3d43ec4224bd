/*
 * Turns RecyclerView scroll events into callbacks for subclasses: bottom reached with a prefetch
 * margin, top reached, the left edge of the last item, and whether one item is visible enough.
 * onScrolled records dx, dy and the last visible position. onScrollStateChanged records the state
 * and, on idle, works out the first visible position. Each idle decision therefore uses values
 * from the most recent onScrolled call. The layout manager is looked up lazily on whichever
 * callback first finds one.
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
 * Hooks default to no-ops, except onBottomScrolled, which only logs; subclasses override the ones
 * they need.
 */
public abstract class RvScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "DPRVScrollListener";
    /**
     * Set the first time the RecyclerView reports a manager and not refreshed afterwards.
     */
    private RecyclerView.LayoutManager layoutManager;
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Written by onScrollStateChanged and read by onScrolled to recognise a settling fling.
     */
    private int scrollState;
    private int scrollDy;
    private int scrollDx;

    public void onBottomScrolled() {
        LG.d(TAG, "onBottomScrolled");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Kept so the next idle state change knows the direction of the latest scroll.
        scrollDy = dy;
        scrollDx = dx;
        if (layoutManager == null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {
                layoutManager = manager;
            } else {
                return;
            }
        }
        if (ZeusTransformUtils.instanceOf(layoutManager, LinearLayoutManager.class)) {
            lastVisiblePos = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, LinearLayoutManager.class,
                 "com.byted.dpsdklivesp")).findLastVisibleItemPosition();
        } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
            try {
                // Index 1 of the range is the last visible position; if the helper throws, the
                // previous value stays.
                lastVisiblePos = StaggeredPositionHelper.findVisibleRange((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))[1];
            } catch (Exception e) {
                // do nothing.
            }
        }
        // With 10 items, a last visible position of 9 counts as the end. With 0 items, NO_POSITION
        // (-1) also matches, but dispatchEdge then finds no view and returns.
        boolean lastOfList = (lastVisiblePos == layoutManager.getItemCount() - 1);
        if (lastOfList) {
            // While a rightward fling is still settling at the end, the edge is not reported yet.
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && dx > 0) {
                return; // in the last position, state settling, return.
            }
            dispatchEdge(false);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        if (layoutManager == null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {
                layoutManager = manager;
            } else {
                return;
            }
        }
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (childCount > 0) {
            // With the default prefetch of 2 and 20 items, stopping with last visible position 18
            // or more counts as the bottom. It fires only if the last dy was positive, meaning a
            // downward scroll.
            boolean arriveAtBottom = newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePos >= itemCount - getPrefetchCount();
            if (arriveAtBottom && scrollDy > 0) {
                onBottomScrolled();
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
            if (ZeusTransformUtils.instanceOf(layoutManager, LinearLayoutManager.class)) {
                firstVisiblePos = ((LinearLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, LinearLayoutManager.class,
                        "com.byted.dpsdklivesp")).findFirstVisibleItemPosition();
            } else if (ZeusTransformUtils.instanceOf(layoutManager, StaggeredGridLayoutManager.class)) {
                try {
                    firstVisiblePos = StaggeredPositionHelper.findVisibleRange((StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(layoutManager, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp"))[0];
                } catch (Exception e) {
                    // do nothing.
                }
            }

            // canScrollVertically(-1) is false only when nothing is left above, so position 0 must
            // also be flush with the top.
            if (firstVisiblePos == 0 && !recyclerView.canScrollVertically(-1)) {
                onTopReached();
            }

            // With 10 items, first visible 7 (7 + 2 == 9) or last visible 9 reports the edge as
            // scrolled over.
            if (firstVisiblePos + 2 == layoutManager.getItemCount() - 1 || lastVisiblePos == layoutManager.getItemCount() - 1) {
                dispatchEdge(true);
            } else {
                // After a rightward scroll, the item following the first visible one is checked;
                // otherwise the first visible one itself.
                if (scrollDx > 0) {
                    // Orientation 0 is RecyclerView.HORIZONTAL, so visibility is judged by width.
                    checkItemVisibility(layoutManager.findViewByPosition(firstVisiblePos + 1), firstVisiblePos + 1, 0);
                } else {
                    checkItemVisibility(layoutManager.findViewByPosition(firstVisiblePos), firstVisiblePos, 0);
                }
            }
        }
    }

    private void checkItemVisibility(View view, int position, int orientation) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) // 当前view隐藏或已被移除屏幕
        {
            return;
        }
        if (!view.getGlobalVisibleRect(new Rect())) // 判断view是否在屏幕中，若已被移除屏幕，则不予处理
        {
            return;
        }
        Rect itemRect = getVisibleRect(view);
        // An item counts as visible when more than a fifth shows. For a width of 500, 101 visible
        // pixels count and 100 do not.
        boolean item1 = (orientation == RecyclerView.VERTICAL) && (itemRect.height() > view.getMeasuredHeight() / 5);
        boolean item2 = (orientation == RecyclerView.HORIZONTAL) && (itemRect.width() > view.getMeasuredWidth() / 5);
        boolean isVisible = item1 || item2;
        if (isVisible) {
            onItemVisible(true, position);
        } else {
            onItemVisible(false, position);
        }
    }

    /**
     * 获取View在屏幕中的可视区域
     */
    private Rect getVisibleRect(View view) {
        // Stays an empty rect when the view is hidden or off screen, which makes both size checks
        // fail.
        Rect itemRect = new Rect();
        if (view != null && view.getVisibility() == View.VISIBLE && view.isShown() && view.getGlobalVisibleRect(itemRect)) {
            view.getGlobalVisibleRect(itemRect);
        }
        return itemRect;
    }

    private void dispatchEdge(boolean scrollOver) {
        Rect decoratedRect = new Rect();
        // A stale or -1 position yields no view, and nothing is dispatched.
        View view = layoutManager.findViewByPosition(lastVisiblePos);
        if (view == null) {
            return;
        }
        layoutManager.getDecoratedBoundsWithMargins(view, decoratedRect);
        // Passes the left edge including item decorations and margins.
        onEdgeScrolled(decoratedRect.left, scrollOver);
    }

    public void onScrollIdle() {

    }

    public void onItemVisible(boolean visible, int position) {

    }

    public void onTopReached() {

    }

    /**
     * Number of trailing items that still count as the bottom; override to start loading earlier
     * or later.
     */
    public int getPrefetchCount() {
        return 2;
    }

    public void onEdgeScrolled(int location, boolean over) {
    }
}
