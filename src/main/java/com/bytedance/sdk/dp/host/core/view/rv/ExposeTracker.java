/*
 * Reports item exposure for a RecyclerView to an ExposeListener. After attach registers the
 * internal scroll listener, every scroll step and state change calls reportExposure with the
 * latest dx/dy. reportExposure works out the visible position range for grid, linear or
 * staggered-grid layout managers, then exposeRange marks each visible position exposed and,
 * depending on scroll direction, marks positions that left the range as hidden. firstExposed and
 * lastExposed carry the previous range between calls, and the static range helpers are also used
 * by BottomScrollListener.
 */
package com.bytedance.sdk.dp.host.core.view.rv;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.LG;

/**
 * 曝光上报
 */
public class ExposeTracker {

    private ExposeListener listener;
    private RecyclerView recyclerView;
    /**
     * Previous range bounds; both start at 0, and a lastExposed of 0 is treated as unset and
     * replaced by the current maximum.
     */
    private int firstExposed;
    private int lastExposed;
    /**
     * Latest scroll deltas, reused when a state change triggers a report without deltas of its
     * own.
     */
    private int scrollDx;
    private int scrollDy;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_IDLE:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // Each of the three states re-reports with the last deltas, so the idle state
                    // after a fling refreshes exposure too.
                    reportExposure(scrollDx, scrollDy);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollDx = dx;
            scrollDy = dy;
            reportExposure(scrollDx, scrollDy);
        }
    };

    public void attach(RecyclerView rv, ExposeListener listener) {
        // The listener is stored even when rv is null, but reportExposure then does nothing
        // because recyclerView stays null.
        this.listener = (ExposeListener) ZeusTransformUtils.wrapperContextForParams(listener, ExposeListener.class, "com.byted.dpsdklivesp");
        this.recyclerView = rv;
        if (rv == null) {
            return;
        }
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * Lets callers register the listener themselves; reportExposure still needs recyclerView,
     * which only attach sets.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void reportExposure(int dx, int dy) {
        if (recyclerView == null) {
            return;
        }
        // Nothing is reported while the list is hidden or entirely off screen.
        if (recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown()) {
            return;
        }
        Rect globalRect = new Rect();
        if (!recyclerView.getGlobalVisibleRect(globalRect)) {
            return;
        }
        try {
            int orientation = -1;
            int spanCount = 1;
            int[] index = new int[2];
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // GridLayoutManager is a LinearLayoutManager subclass, so it is tested first;
            // otherwise grids would keep spanCount at 1.
            if (ZeusTransformUtils.instanceOf(lm, GridLayoutManager.class)) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) ZeusTransformUtils.preCheckCast(lm, GridLayoutManager.class, "com.byted.dpsdklivesp");
                index = getGridVisibleRange(gridLayoutManager);
                spanCount = gridLayoutManager.getSpanCount();
                orientation = gridLayoutManager.getOrientation();
            } else if (ZeusTransformUtils.instanceOf(lm, LinearLayoutManager.class)) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ZeusTransformUtils.preCheckCast(lm, LinearLayoutManager.class, "com.byted.dpsdklivesp");
                index = getLinearVisibleRange(linearLayoutManager);
                orientation = linearLayoutManager.getOrientation();
            } else if (ZeusTransformUtils.instanceOf(lm, StaggeredGridLayoutManager.class)) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) ZeusTransformUtils.preCheckCast(lm, StaggeredGridLayoutManager.class, "com.byted.dpsdklivesp");
                spanCount = staggeredGridLayoutManager.getSpanCount();
                orientation = staggeredGridLayoutManager.getOrientation();
                index = getStaggeredVisibleRange(staggeredGridLayoutManager);
            }
            // A last position of -1, which the layout managers return when nothing is visible,
            // ends the report.
            if (index.length < 2 || index[1] < 0) {
                return;
            }
            // Vertical lists take dy as the scroll direction, and every other orientation takes
            // dx.
            if (orientation == RecyclerView.VERTICAL) {
                for (int i = index[0]; i <= index[1]; i++) {
                    // exposeRange runs once per visible position, and only the first call in a
                    // report sees a changed range, so hidden callbacks fire at most once per
                    // report while every visible position gets true.
                    exposeRange(index[0], i, index[1], spanCount, dy);
                }
            } else {
                for (int i = index[0]; i <= index[1]; i++) {
                    exposeRange(index[0], i, index[1], spanCount, dx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LG.d("DPRVExposeUtil", "handle rv item expose error = " + e.getMessage());
        }
    }

    private void exposeRange(int minPosition, int position, int maxPosition, int spanCount, int scroll) {
        // Scrolling forward to a new first position hides spanCount positions from the old first;
        // with old first 4, new first 6 and spanCount 2, positions 4 and 5 are hidden.
        if (firstExposed != minPosition && scroll > 0) {
            for (int i = 0; i < spanCount; i++) {
                listener.onExpose(false, firstExposed + i);
            }
        }
        firstExposed = minPosition;
        if (lastExposed == 0) {
            lastExposed = maxPosition;
        }
        // Scrolling backward hides spanCount positions ending at the old last; with old last 15,
        // new last 13 and spanCount 2, positions 15 and 14 are hidden.
        if (lastExposed != maxPosition && scroll < 0) {
            for (int i = 0; i < spanCount; i++) {
                listener.onExpose(false, lastExposed - i);
            }
        }
        lastExposed = maxPosition;
        listener.onExpose(true, position);
    }


    private int[] getLinearVisibleRange(LinearLayoutManager llm) {
        return new int[]{llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition()};
    }

    private int[] getGridVisibleRange(GridLayoutManager glm) {
        return new int[]{glm.findFirstVisibleItemPosition(), glm.findLastVisibleItemPosition()};
    }

    /**
     * Each span reports its own first and last visible position; merging them gives the overall
     * smallest first and largest last.
     */
    public static int[] getStaggeredVisibleRange(StaggeredGridLayoutManager sglm) {
        int[] firsts = new int[sglm.getSpanCount()];
        int[] lasts = new int[sglm.getSpanCount()];
        sglm.findFirstVisibleItemPositions(firsts);
        sglm.findLastVisibleItemPositions(lasts);
        return mergeRanges(firsts, lasts);
    }

    /**
     * Expects non-empty arrays, since index 0 is read unconditionally; for example, firsts {3, 1}
     * and lasts {8, 9} give {1, 9}.
     */
    public static int[] mergeRanges(int[] firsts, int[] lasts) {
        int min = firsts[0];
        int max = lasts[0];
        for (int i = 1; i < firsts.length; i++) {
            if (min > firsts[i]) {
                min = firsts[i];
            }
        }
        for (int i = 1; i < lasts.length; i++) {
            if (max < lasts[i]) {
                max = lasts[i];
            }
        }
        return new int[]{min, max};
    }

    public interface ExposeListener {

        /**
         * expose is true for a visible position and false for one that has left the visible range.
         */
        void onExpose(boolean expose, int position);
    }
}
