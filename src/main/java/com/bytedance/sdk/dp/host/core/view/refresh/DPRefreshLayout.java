/*
 * ViewGroup that places three children from one offset field: the content shifted by it, the
 * refresh view just above and the load view just below. A vertical drag past the touch slop is
 * intercepted when the content cannot scroll further that way; onTouchEvent then moves offset at
 * half the finger's speed. On release it either starts refreshing or loading and tells the
 * listener, or animates back to 0. Headers that implement RefreshHeaderListener hear each step.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull to refresh and pull to load more around one content view (the child from the layout).
 * Pulling down at the top shows the refresh view; let go past the pull-to-refresh height it
 * refreshes (the content stays down by the refresh height until setRefreshing(false)). Pulling up
 * at the bottom does the same with the load view. Heights and offsets are in px; a height of 0
 * takes the view's own height.
 */
public class DPRefreshLayout extends ViewGroup {

    /**
     * The offset moves half as far as the finger: a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private View target;
    private View refreshView;
    private View loadView;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean canSecondFloor;
    private boolean needStopIntercept;
    /**
     * Fixed header sizes use 0 for the measured size, trigger lines use 0 for the header size, and
     * the offsets move the refresh view down and the load view up from their resting spots.
     */
    private int refreshHeight;
    private int pullToRefreshHeight;
    private int refreshOffset;
    private int loadHeight;
    private int loadToRefreshHeight;
    private int loadOffset;
    /**
     * Interception is blocked while either flag is true; they change only through setRefreshing
     * and setLoading.
     */
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;

    /**
     * downY is where the gesture began, for the slop test; lastY is the previous event, for
     * step-by-step moves.
     */
    private float downY;
    private float lastY;
    private boolean dragging;
    /** positive: the content is pulled down; negative: pulled up */
    private int offset;
    private ValueAnimator animator;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshView(View view) {
        // The old header is removed first, so at most one refresh view is a child.
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLoadView(View view) {
        if (loadView != null) {
            removeView(loadView);
        }
        loadView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        this.loadEnable = enable;
    }

    /**
     * Whether a long pull opens a second floor; this layout has none, so it is only kept.
     */
    public void setIsCanSecondFloor(boolean canSecondFloor) {
        this.canSecondFloor = canSecondFloor;
    }

    /**
     * While true the layout lets every touch go to the content.
     */
    public void setNeedStopIntercept(boolean needStopIntercept) {
        this.needStopIntercept = needStopIntercept;
    }

    public void setRefreshHeight(int height) {
        this.refreshHeight = height;
    }

    public void setPullToRefreshHeight(int height) {
        this.pullToRefreshHeight = height;
    }

    public void setRefreshOffset(int offset) {
        this.refreshOffset = offset;
    }

    public void setLoadHeight(int height) {
        this.loadHeight = height;
    }

    public void setLoadToRefreshHeight(int height) {
        this.loadToRefreshHeight = height;
    }

    public void setLoadOffset(int offset) {
        this.loadOffset = offset;
    }

    public void setRefreshing(boolean refreshing) {
        // Setting the same state again does nothing, so headers are not notified twice and the
        // animation does not restart.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            // Notify first, then animate down to the refresh height; the content stays there until
            // setRefreshing(false) animates it back to 0.
            notifyHeader(refreshView, 1);
            animateTo(getRefreshHeight());
        } else {
            notifyHeader(refreshView, 2);
            animateTo(0);
        }
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            notifyHeader(loadView, 1);
            // A negative target moves the content up by the load height to reveal the footer.
            animateTo(-getLoadHeight());
        } else {
            notifyHeader(loadView, 2);
            animateTo(0);
        }
    }

    private int getRefreshHeight() {
        // The measured height is used, so before the first measure pass a header with no fixed
        // height gives 0.
        return refreshHeight > 0 ? refreshHeight : (refreshView == null ? 0 : refreshView.getMeasuredHeight());
    }

    private int getLoadHeight() {
        return loadHeight > 0 ? loadHeight : (loadView == null ? 0 : loadView.getMeasuredHeight());
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The first child that is neither header is the content, matched by identity.
                if (child != refreshView && child != loadView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this layout's own size from the specs; children are then measured
        // against that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            if (child == refreshView || child == loadView) {
                int fixed = child == refreshView ? refreshHeight : loadHeight;
                // A header with a fixed height gets exactly that height; otherwise it is measured
                // unbounded and takes its natural height.
                child.measure(childWidth, fixed > 0 ? MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getTarget();
        if (content != null) {
            // Example: offset 80 places the content at 80 to 80 plus height, leaving 80 px above
            // it for the refresh view.
            content.layout(0, offset, width, offset + height);
        }
        if (refreshView != null) {
            // The refresh view's bottom meets the content's top, moved by refreshOffset. Example:
            // header 150, offset 80 and refreshOffset 0 give top -70 and bottom 80.
            int top = offset - refreshView.getMeasuredHeight() + refreshOffset;
            refreshView.layout(0, top, width, top + refreshView.getMeasuredHeight());
        }
        if (loadView != null) {
            // The load view starts at the content's bottom minus loadOffset; offset -100 on a 1000
            // px layout puts its top at 900.
            int top = height + offset - loadOffset;
            loadView.layout(0, top, width, top + loadView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getTarget();
        // No interception while needStopIntercept is set, without content, or during a refresh or
        // load, so the content scrolls normally then.
        if (needStopIntercept || content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // lastY is updated on every intercepted move, so once dragging starts onTouchEvent
                // measures from the event that began the drag rather than jumping by the slop.
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward pull counts only past the slop, with refresh enabled, a refresh view
                // present and the content at its top; an upward pull needs the same at the bottom.
                // Example: with slop 16, dy 20 and the content at its top, dragging starts.
                if (dy > touchSlop && refreshEnable && refreshView != null && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadEnable && loadView != null && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                lastY = ev.getY();
                return dragging;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - lastY) * DRAG_RATE;
                lastY = event.getY();
                int next = (int) (offset + dy);
                // The pull keeps the direction it started in: once pulled down, offset cannot go
                // below 0, so pushing back up stops at 0 instead of becoming a load pull; an
                // upward pull likewise stops at 0.
                if (offset > 0 || offset == 0 && dy > 0 && refreshEnable && refreshView != null
                        && !getTarget().canScrollVertically(-1)) {
                    next = Math.max(0, next);
                } else {
                    next = Math.min(0, next);
                }
                setOffset(next);
                if (offset > 0) {
                    // Headers always receive the distance as a positive number, together with
                    // their height and trigger line.
                    notifyMove(refreshView, offset, getRefreshHeight(), pullToRefreshHeight);
                } else if (offset < 0) {
                    notifyMove(loadView, -offset, getLoadHeight(), loadToRefreshHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // UP and CANCEL both end the drag, so an interrupted gesture still either triggers
                // or springs back.
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // Trigger lines fall back to the header heights. Example: with no pull height and header
        // 150, letting go at offset 160 refreshes and at 120 springs back.
        int refreshLine = pullToRefreshHeight > 0 ? pullToRefreshHeight : getRefreshHeight();
        int loadLine = loadToRefreshHeight > 0 ? loadToRefreshHeight : getLoadHeight();
        if (offset > 0 && offset >= refreshLine) {
            // setRefreshing runs before the listener, so the header already shows refreshing and
            // the content is settling at the refresh height.
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (offset < 0 && -offset >= loadLine) {
            setLoading(true);
            if (loadListener != null) {
                loadListener.onLoad();
            }
        } else {
            // Short of the line, the header on the pulled side is reset and the content animates
            // back to 0.
            notifyHeader(offset > 0 ? refreshView : loadView, 3);
            animateTo(0);
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // Every offset change requests a layout, and onLayout places all three children from the
        // new value.
        requestLayout();
    }

    private void animateTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        // Runs 200 ms from the current offset; each frame sets the offset, which lays the children
        // out again.
        animator = ValueAnimator.ofInt(offset, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static void notifyMove(View view, float distance, float height, float maxDrag) {
        if (view instanceof RefreshHeaderListener) {
            ((RefreshHeaderListener) view).onMove(distance, height, maxDrag);
        }
    }

    /**
     * 1 refresh, 2 complete (then reset), 3 reset.
     */
    private static void notifyHeader(View view, int what) {
        if (!(view instanceof RefreshHeaderListener)) {
            return;
        }
        RefreshHeaderListener header = (RefreshHeaderListener) view;
        if (what == 1) {
            header.onRefresh();
        } else if (what == 2) {
            header.onComplete();
            header.onReset();
        } else {
            header.onReset();
        }
    }

    /**
     * Called once when a release passes the refresh line; the owner ends the refresh with
     * setRefreshing(false).
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
