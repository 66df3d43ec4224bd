/*
 * Wraps a GestureDetector for a DPLikeAnimLayout: the layout passes its touch events to
 * handleTouch, and the detector turns them into single-tap, double-tap and long-press calls. The
 * listener can be changed at any time, and release only clears it.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reads taps on a like layout: a single tap and a long press go to the listener; a double tap
 * shows a like at the touch point and goes to the listener too.
 */
public class LikeTouchHandler {

    private final DPLikeAnimLayout layout;
    private final GestureDetector detector;
    private DPLikeAnimLayout.LikeAnimListener listener;

    public LikeTouchHandler(Context context, DPLikeAnimLayout layout) {
        this.layout = layout;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for DOWN makes handleTouch report the gesture as handled, so the
                // view keeps receiving its later events.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after a second tap fails to come, so a double tap never also
                // fires a single tap.
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The heart is shown even with no listener; only the callback needs one.
                LikeTouchHandler.this.layout.showLikeAt(e.getX(), e.getY());
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress();
                }
            }
        });
    }

    public void setListener(DPLikeAnimLayout.LikeAnimListener listener) {
        this.listener = listener;
    }

    public boolean handleTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void release() {
        listener = null;
    }
}
