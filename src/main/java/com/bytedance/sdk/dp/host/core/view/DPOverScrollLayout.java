/*
 * Intercepts a leftward drag only when its first child can no longer scroll right, then moves that
 * child itself. onTouchEvent turns the finger's travel into a halved, non-positive translationX,
 * keeps it in offset and reports it on each move. On release the last offset is reported once with
 * end true, offset is cleared and the child animates back to zero. Only the first child is
 * considered, and with no children no drag starts.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a horizontal list. Pulling further left once the list is at its end moves the list by
 * half the pull and reports the (negative) offset while dragging and once more on release; the
 * list then slides back.
 */
public class DPOverScrollLayout extends LinearLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private int offset;
    private OverScrollListener scrollListener;

    public DPOverScrollLayout(Context context) {
        this(context, null);
    }

    public DPOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(OverScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                // canScrollHorizontally(1) being false means the list has no more content to the
                // right. Example: with a 24 px slop, dx of -30 px and dy of 10 px starts the pull.
                if (dx < -touchSlop && Math.abs(dx) > Math.abs(dy) && child != null && !child.canScrollHorizontally(1)) {
                    dragging = true;
                    // Re-basing downX keeps the pull from starting with a jump of the slop
                    // distance.
                    downX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        View child = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: a finger 100 px left of downX gives an offset of -50; moving back past
                // downX clamps it to 0, so the list is never pushed right.
                offset = (int) Math.min(0, (event.getX() - downX) / 2);
                child.setTranslationX(offset);
                if (scrollListener != null) {
                    scrollListener.onOverScroll(offset, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (scrollListener != null) {
                    // Reports the offset from the last move before it is cleared; a release with
                    // no move in between reports 0.
                    scrollListener.onOverScroll(offset, true);
                }
                offset = 0;
                // Only the view slides back; the listener is not called again during the
                // animation.
                child.animate().translationX(0).setDuration(200).start();
                return true;
            default:
                return true;
        }
    }

    public interface OverScrollListener {
        void onOverScroll(int dX, boolean end);
    }
}
