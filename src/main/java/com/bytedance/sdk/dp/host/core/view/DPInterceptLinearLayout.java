/*
 * Asks its listener on each intercept pass whether to take the gesture from its children; with no
 * listener, or when the listener says no, LinearLayout's default interception applies.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A linear layout whose owner decides whether touches stop here.
 */
public class DPInterceptLinearLayout extends LinearLayout {

    private OnInterceptListener interceptListener;

    public DPInterceptLinearLayout(Context context) {
        super(context);
    }

    public DPInterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asked on every event that reaches interception, not just the down, so a listener that
        // turns true mid-gesture takes the rest of it and the children receive a cancel.
        if (interceptListener != null && interceptListener.shouldIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptListener {
        boolean shouldIntercept();
    }
}
