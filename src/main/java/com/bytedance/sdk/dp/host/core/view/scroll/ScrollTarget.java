/*
 * Lets a stacked-scroll parent ask a child which inner view scrolls now.
 */
package com.bytedance.sdk.dp.host.core.view.scroll;

import android.view.View;

import java.util.List;

/**
 * A child of a DPScrollerLayout that holds its own scrolling view.
 */
public interface ScrollTarget {

    View getCurrentScrollerView();

    List<View> getScrolledViews();
}
