/*
 * Sizes the last child to the layout's height minus the tab strip just before it, so scrolling by
 * the header's height brings the tabs to the top with the pager filling the rest. The scroll
 * listener hears only the new scroll position.
 */
package com.bytedance.sdk.dp.host.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A page of a header, a tab strip and a pager that scrolls as one; the header scrolls away and
 * the tab strip stays at the top. The listener gets the scroll position.
 */
public class DPTabPinnedLayout extends DPScrollerLayout {

    private ScrollListener scrollListener;

    public DPTabPinnedLayout(Context context) {
        super(context);
    }

    public DPTabPinnedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        // Replaces any vertical scroll listener set on the base layout and passes on only scrollY,
        // dropping the old position and the drag state.
        setOnVerticalScrollChangeListener(new OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScroll(scrollY);
                }
            }
        });
    }

    /**
     * The last child (the pager) is as tall as the layout less the child before it (the tabs),
     * so the page scrolls exactly by the header's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count >= 2) {
            View pager = getChildAt(count - 1);
            View tabs = getChildAt(count - 2);
            int height = getMeasuredHeight() - tabs.getMeasuredHeight();
            // Measures the pager again after super so this exact height replaces the base pass's
            // one; example: a 1600 px layout with 120 px tabs gives the pager 1480 px.
            pager.measure(MeasureSpec.makeMeasureSpec(pager.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    public interface ScrollListener {
        void onScroll(int scrollY);
    }
}
