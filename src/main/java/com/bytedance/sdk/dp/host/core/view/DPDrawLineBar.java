/*
 * Drives a white line with one ValueAnimator that runs from 0 to 1 every 800 ms without end. It
 * scales the view horizontally and fades it as it widens. startLoading and stopLoading pair
 * visibility with the animator. release detaches the update listener for good.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading line at the bottom of a draw video: it grows out from the centre again and again
 * while the video loads.
 */
public class DPDrawLineBar extends View {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public DPDrawLineBar(Context context) {
        this(context, null);
    }

    public DPDrawLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Scaling pivots on the view's centre by default, so the line grows outward in
                // both directions.
                setScaleX(value);
                // Alpha goes from 1 at the start to 0.2 at full width (1 - 1 × 0.8).
                setAlpha(1f - value * 0.8f);
            }
        });
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        // The check keeps repeated calls from restarting the cycle midway.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopLoading() {
        animator.cancel();
        setVisibility(GONE);
    }

    public void release() {
        animator.cancel();
        // After this the animator no longer moves the view, so a later startLoading would show
        // only a static bar.
        animator.removeAllUpdateListeners();
    }
}
