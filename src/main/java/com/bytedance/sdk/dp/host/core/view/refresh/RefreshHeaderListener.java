/*
 * Callbacks through which a refresh view follows its layout's pull: drag progress with the
 * heights, then refresh, completion and reset.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

/**
 * A refresh or load view that follows its DPRefreshLayout: the pull distance while dragging
 * (with the refresh height and the most it can be dragged), the refresh start, its end and the
 * return to rest.
 */
public interface RefreshHeaderListener {

    void onMove(float distance, float headerHeight, float headerMaxDragHeight);

    void onRefresh();

    void onComplete();

    void onReset();
}
