/*
 * A horizontally scrolling RecyclerView that settles touch ownership with its parent. On
 * touch-down it forbids the parent from intercepting, and on each move it hands the gesture back
 * when the offset since the down point is more vertical than horizontal. Dispatch then proceeds
 * normally; an IllegalArgumentException thrown there is logged and the event reported as
 * unhandled.
 */
package com.bytedance.sdk.dp.host.core.view.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.LG;

/**
 * 水平滑动 RecyclerView，避免与父容器的滑动冲突
 */
public class DPHorizontalRecyclerView extends RecyclerView {

    /**
     * Down-point coordinates, set only on ACTION_DOWN, so each move is compared with the start of
     * the gesture rather than with the previous move.
     */
    private int lastX, lastY;

    public DPHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), (AttributeSet) ZeusTransformUtils.wrapperContextForParams(attrs, AttributeSet.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // These are signed offsets from the down point; Math.abs is applied below.
                int dx = (int) (ev.getX() - lastX);
                int dy = (int) (ev.getY() - lastY);
                // Example: dx 5 and dy -20 let the parent intercept because the vertical offset
                // wins; a tie such as 10 and 10 keeps the gesture here.
                if (Math.abs(dx) < Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LG.e("DPHorizontalRecyclerView", "dispatchTouchEvent error ", e);
        }
        return result;
    }
}
