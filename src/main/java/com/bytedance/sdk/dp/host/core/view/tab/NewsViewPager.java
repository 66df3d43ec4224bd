/*
 * A ViewPager whose touch handling is gated by one flag. While canScroll is false, neither
 * intercept nor touch events reach the pager, so children get every touch and swiping never
 * changes the page.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be turned off.
 */
public class NewsViewPager extends ViewPager {

    private boolean canScroll = true;

    public NewsViewPager(Context context) {
        super(context);
    }

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroller(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: super is called only while scrolling is on, so the pager's drag tracking
        // sees no events while it is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
