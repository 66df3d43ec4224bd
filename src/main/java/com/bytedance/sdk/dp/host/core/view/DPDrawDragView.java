/*
 * Lets a panel be dragged down and dismissed. onInterceptTouchEvent watches each gesture and takes
 * it over only once it moves down past the touch slop, more down than sideways, and nothing under
 * the finger can still scroll up. onTouchEvent then moves the panel through translationY. On
 * release it either calls the DragListener or animates back to zero. The dragging flag is set by
 * interception and cleared on down and on release, and onTouchEvent acts only while it is set.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that follows a downward drag when its content is scrolled to the top; released past a
 * quarter of its height it asks to be closed, otherwise it slides back.
 */
public class DPDrawDragView extends FrameLayout {

    /**
     * System touch slop in pixels; a downward move must exceed it before a drag can start.
     */
    private final int touchSlop;
    private float downY;
    private float downX;
    private boolean dragging;
    private DragListener listener;

    public DPDrawDragView(Context context) {
        this(context, null);
    }

    public DPDrawDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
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
                float dy = ev.getY() - downY;
                // Example: with a 24 px slop, a move 30 px down and 10 px sideways starts a drag,
                // unless a child under the finger can still scroll up, in which case that child
                // keeps the gesture to scroll its own content.
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !canScrollUp(this, ev.getX(), ev.getY())) {
                    dragging = true;
                    // Re-basing downY here means the first move handled by onTouchEvent does not
                    // jump the panel by the slop distance.
                    downY = ev.getY();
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
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero so the panel follows the finger downward but never rises above
                // its resting place.
                setTranslationY(Math.max(0, getTranslationY() + event.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a height of 800 px, a release beyond 200 px of translation calls
                // onDragClose and leaves the panel where it is, so closing is up to the listener;
                // without a listener the panel always slides back.
                if (getTranslationY() > getHeight() / 4f && listener != null) {
                    listener.onDragClose();
                } else {
                    animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether a view under the point can still scroll up.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        // -1 asks whether the view can scroll toward its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, the order in which they draw on top, and the
            // point is shifted into each child's own coordinates before recursing.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScrollUp(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface DragListener {
        void onDragClose();
    }
}
