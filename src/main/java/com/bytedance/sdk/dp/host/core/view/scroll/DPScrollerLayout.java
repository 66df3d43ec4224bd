/*
 * Measures the children in order, lays them out in one vertical column, and scrolls itself over
 * their combined height by drag and fling. onLayout records contentHeight, which getMaxScroll and
 * clamp use to keep every scroll position between 0 and the content's overflow. Touch handling
 * splits a gesture: onInterceptTouchEvent watches moves past the touch slop and claims the gesture
 * only when the child under the finger cannot scroll that way and the page can. onTouchEvent then
 * scrolls by each move and starts an OverScroller fling on release, which computeScroll advances
 * frame by frame. Every scroll change reaches the listener with a flag telling whether a drag was
 * claimed.
 */
package com.bytedance.sdk.dp.host.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Stacks its children from top to bottom and scrolls them as one page. A child whose height is
 * match_parent gets the layout's height; a child that can still scroll itself (a web view, or
 * the scrolling view of a ScrollTarget) takes the drag first, the layout takes the rest.
 */
public class DPScrollerLayout extends ViewGroup {

    /**
     * Drives flings; any new touch, reset or jump stops it with forceFinished so a running fling
     * cannot overwrite the new position on the next computeScroll.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    /**
     * downY is where the gesture began and is compared with the slop; lastY is the previous move's
     * y and gives the step for each incremental scroll.
     */
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Bottom of the last laid-out child plus bottom padding; it is 0 until the first layout, so
     * getMaxScroll is 0 and nothing scrolls before then.
     */
    private int contentHeight;
    private OnVerticalScrollChangeListener scrollListener;

    public DPScrollerLayout(Context context) {
        this(context, null);
    }

    public DPScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnVerticalScrollChangeListener(OnVerticalScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public int getOwnScrollY() {
        return getScrollY();
    }

    public void resetScroll() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Lays the children out again after one of them changed size.
     */
    public void checkLayoutChange() {
        requestLayout();
    }

    /**
     * Scrolls so that the child's top is at the top, as far as the page allows.
     */
    public void scrollToChildView(View child) {
        if (child == null) {
            return;
        }
        // Walks up the parents to the direct child of this layout; for a view outside this layout
        // the loop ends at a non-View parent and nothing scrolls.
        View direct = child;
        while (direct.getParent() != this && direct.getParent() instanceof View) {
            direct = (View) direct.getParent();
        }
        if (direct.getParent() == this) {
            scroller.forceFinished(true);
            // direct.getTop() is in content coordinates and clamp keeps it reachable: a child at
            // top 1500 in 2000 px of content with a 1000 px layout scrolls only to 1000.
            scrollTo(0, clamp(direct.getTop()));
        }
    }

    private int getMaxScroll() {
        // Example: 2400 px of content in a 1000 px layout gives 1400; content shorter than the
        // layout gives 0.
        return Math.max(0, contentHeight - getHeight());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, getMaxScroll()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeight;
            // match_parent means the whole layout height, not what is left, so such a child fills
            // one screen by itself; wrap_content is unspecified so the child can be as tall as it
            // needs.
            if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidth, childHeight);
        }
        // The layout always takes the size it is given; the stacked children may overflow it, and
        // scrolling reveals the rest.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        contentHeight = top + getPaddingBottom();
        // A layout change that shrank the content can leave the old scroll past the new maximum;
        // pulling it back keeps blank space from showing.
        if (getScrollY() != clamp(getScrollY())) {
            scrollTo(0, clamp(getScrollY()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so a slow drag still passes the
                // slop in time.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // A finger moving up (dy < 0) must scroll toward the bottom, direction 1,
                    // matching the sign canScrollVertically uses.
                    int direction = dy < 0 ? 1 : -1;
                    // Adding getScrollY turns the touch y into content coordinates, where the
                    // children's tops are.
                    View child = childAt(ev.getY() + getScrollY());
                    boolean childScrolls = child != null && canScroll(child, direction);
                    boolean selfScrolls = direction > 0 ? getScrollY() < getMaxScroll() : getScrollY() > 0;
                    // A scrolling child gets the drag first; only when it is at its end in that
                    // direction and the page still has room does the layout take over.
                    if (!childScrolls && selfScrolls) {
                        dragging = true;
                        // Resetting lastY here makes the first scroll step in onTouchEvent start
                        // from the point of interception instead of jumping by the slop.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is made on the first event this method sees, which after an interception is
        // a move rather than the down.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down keeps the following moves coming here when no child consumes
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the content toward the bottom.
                int dy = (int) (lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, clamp(getScrollY() + dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Velocity in pixels per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFling) {
                    // Negated because a finger moving down (positive velocity) must scroll toward
                    // 0; the fling is bounded to 0 through getMaxScroll.
                    scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScroll());
                    postInvalidateOnAnimation();
                }
                // Released at every end so the next gesture starts with a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // clamp also covers content that shrank while the fling ran.
            scrollTo(0, clamp(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // dragging is set only when onInterceptTouchEvent claims the gesture and is cleared on
            // up or cancel, so flings after release report 0.
            scrollListener.onScrollChange(this, t, oldt, dragging ? 1 : 0);
        }
    }

    /**
     * Returns the first visible child whose vertical span holds the content y, or null in gaps
     * such as margins and padding.
     */
    private View childAt(float contentY) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && contentY >= child.getTop() && contentY < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * For a ScrollTarget only its current inner scrolling view counts; null, or the target itself,
     * means it cannot scroll and the page takes the drag.
     */
    private static boolean canScroll(View view, int direction) {
        if (view instanceof ScrollTarget) {
            View target = ((ScrollTarget) view).getCurrentScrollerView();
            return target != null && target != view && target.canScrollVertically(direction);
        }
        return view.canScrollVertically(direction);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params are full width and wrap_content height, so plainly added children stack
        // at their natural height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so params of any
        // other kind go through generateLayoutParams first.
        return p instanceof MarginLayoutParams;
    }

    /**
     * Hears the page scroll: the new and old scroll positions and 1 while dragged, else 0.
     */
    public interface OnVerticalScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }
}
