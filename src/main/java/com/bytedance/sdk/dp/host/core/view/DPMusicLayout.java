/*
 * Fills the frame with a circular image and spins it with an ObjectAnimator: one full turn every 4
 * seconds at constant speed, repeating without end. startAnim resumes a paused spin or starts a
 * fresh one. pauseAnim freezes the cover at its current angle. stopAnim cancels the spin and turns
 * the cover back upright.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The music disc of a draw video: its cover turns while the video plays.
 */
public class DPMusicLayout extends FrameLayout {

    private final DPCircleImage iconView;
    private final ObjectAnimator rotation;

    public DPMusicLayout(Context context) {
        this(context, null);
    }

    public DPMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new DPCircleImage(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        rotation = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotation.setDuration(4000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing, so each turn joins the next without slowing near 0° and 360°.
        rotation.setInterpolator(new LinearInterpolator());
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void startAnim() {
        // Resuming keeps the angle at which the spin was paused; a paused animator still counts as
        // started, so without this branch nothing would happen.
        if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void pauseAnim() {
        rotation.pause();
    }

    public void stopAnim() {
        rotation.cancel();
        // cancel leaves the view at its last animated angle, so the rotation is reset here.
        iconView.setRotation(0f);
    }
}
