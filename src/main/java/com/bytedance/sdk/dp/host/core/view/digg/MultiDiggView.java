/*
 * Tracks one hold at a time through onTouch, which takes each event of a button's gesture along
 * with whether its item is already liked. A down on a liked item schedules burst after the
 * long-press timeout. burst then adds a heart and reschedules itself every 200 ms while holding
 * stays true. Up or cancel clears holding and the pending callback. The return value tells the
 * caller whether hearts were shown for this gesture, so it can skip its own click.
 */
package com.bytedance.sdk.dp.host.core.view.digg;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A layer over the page for held likes: holding an already liked button sends hearts up from it
 * until it is let go. Such a hold is taken (true); any other touch is left to the button.
 */
public class MultiDiggView extends FrameLayout {

    private static final long REPEAT_MS = 200;

    private View anchor;
    /**
     * True from a liked down until up or cancel; burst checks it so that a callback running after
     * release stops.
     */
    private boolean holding;
    /**
     * Set when the first heart appears; from then on the gesture's moves, up and cancel are
     * reported as consumed.
     */
    private boolean bursting;

    private final Runnable burst = new Runnable() {
        @Override
        public void run() {
            if (!holding) {
                return;
            }
            bursting = true;
            showHeart();
            postDelayed(this, REPEAT_MS);
        }
    };

    public MultiDiggView(Context context) {
        super(context);
        setClickable(false);
    }

    public boolean onTouch(View view, boolean liked, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                anchor = view;
                bursting = false;
                holding = liked;
                if (liked) {
                    // Example: if the timeout is 500 ms, hearts appear at 500, 700 and 900 ms and
                    // so on until release.
                    postDelayed(burst, ViewConfiguration.getLongPressTimeout());
                }
                // The down is never consumed, so the button still gets its press and a short tap
                // stays a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                return bursting;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holding = false;
                // Removing the callback means a release before the timeout shows no heart and
                // returns false.
                removeCallbacks(burst);
                boolean consumed = bursting;
                bursting = false;
                return consumed;
            default:
                return bursting;
        }
    }

    private void showHeart() {
        if (anchor == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        int[] ownLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        getLocationOnScreen(ownLocation);
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(Color.RED);
        heart.setTextSize(24);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both locations are on screen, so their difference places the heart in this layer's
        // coordinates: its left edge at the button's horizontal centre and its top at the button's
        // top.
        heart.setX(anchorLocation[0] - ownLocation[0] + anchor.getWidth() / 2f);
        heart.setY(anchorLocation[1] - ownLocation[1]);
        // Floats up three button heights while fading over 600 ms, then removes itself so hearts
        // don't pile up as children.
        heart.animate().translationYBy(-anchor.getHeight() * 3f).alpha(0f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through to the views below.
        return false;
    }
}
