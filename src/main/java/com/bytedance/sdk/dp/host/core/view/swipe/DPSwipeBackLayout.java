/*
 * Uses a ViewDragHelper limited to the left edge to drag the content child sideways; the drag
 * callback turns each new left position into scrollPercent, which drives both the scrim drawn to
 * its left and the listener calls. On release the view settles fully off to the right or back to
 * 0, and computeScroll keeps that settle animation running. When the view reaches the full width
 * and an activity is attached, the activity is finished with no transition animation.
 */
package com.bytedance.sdk.dp.host.core.view.swipe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user close a page by dragging it from the left edge to the right. The page is the
 * content view (setContentView) or, after attachToActivity, the activity's whole content, which
 * is then finished when swiped away. Listeners hear the edge touch, each drag state with the
 * swiped share, the crossing of the threshold and the finished swipe.
 */
public class DPSwipeBackLayout extends FrameLayout {

    /**
     * Share of the width past which a release keeps swiping away; on a 1000 px wide layout that is
     * 300 px.
     */
    private static final float THRESHOLD = 0.3f;
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper dragHelper;
    /**
     * Listeners in the order added; null is skipped and a listener added twice is called twice.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private View contentView;
    private Activity activity;
    private boolean enableGesture = true;
    private boolean enableShadow = true;
    /**
     * Content's left divided by the layout width, from 0 at rest to 1 when fully off screen.
     */
    private float scrollPercent;
    /**
     * Makes onScrollOverThreshold fire once per crossing instead of on every move beyond it.
     */
    private boolean overThreshold;

    public DPSwipeBackLayout(Context context) {
        this(context, null);
    }

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public void setEnableShadow(boolean enable) {
        this.enableShadow = enable;
        invalidate();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Puts the activity's content inside this layout; swiping it away finishes the activity.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child is moved under this layout and becomes the dragged view, then
        // this layout becomes the decor's child; the decor must already hold that content child.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With gestures off or no content view, touches pass on to the children untouched.
        if (!enableGesture || contentView == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (enableShadow && child == contentView && child.getLeft() > 0) {
            // The color's own alpha scaled by how much is still covered: at scrollPercent 0.5 it
            // is half, falling to 0 as the page leaves.
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * (1 - scrollPercent));
            canvas.save();
            // Clipped to the strip left of the moved content, so the scrim covers only the area it
            // uncovers.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor((alpha << 24) | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a touch that began at the left edge captures, and only the content view; any
            // edge touch resets overThreshold for the new swipe.
            boolean edge = dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (edge) {
                for (SwipeListener listener : listeners) {
                    listener.onEdgeTouch(ViewDragHelper.EDGE_LEFT);
                }
                overThreshold = false;
            }
            return child == contentView && edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets ViewDragHelper treat the content as draggable sideways; the
            // actual limits come from clampViewPositionHorizontal.
            return child == contentView ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between resting and fully off the right side.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Example: left 450 on a 1000 px layout gives 0.45, which is past THRESHOLD.
            scrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            invalidate();
            if (scrollPercent >= THRESHOLD && !overThreshold) {
                overThreshold = true;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            } else if (scrollPercent < THRESHOLD) {
                overThreshold = false;
            }
            // Reached when the page sits at the full width, whether dragged there or settled
            // there.
            if (scrollPercent >= 1f) {
                for (SwipeListener listener : listeners) {
                    listener.onSwipeFinish();
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity, or a position past the threshold, sends the page off;
            // released at 0.2 while moving left, it returns to 0.
            int left = xvel > 0 || scrollPercent > THRESHOLD ? getWidth() : 0;
            // Keeps the top as it is; computeScroll then runs the animation.
            dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                // Reports scrollPercent as it stands when the state changes.
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }

    public interface SwipeListener {
        /**
         * The page has been swiped away.
         */
        void onSwipeFinish();

        void onEdgeTouch(int edgeFlag);

        void onScrollStateChange(int state, float scrollPercent);

        void onScrollOverThreshold();
    }
}
