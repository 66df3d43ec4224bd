/*
 * Wraps a SeekBar pinned to the bottom of a frame, so the frame's own height is the touch area.
 * Touches on the frame are forwarded to the bar with their y moved to the bar's middle, which lets
 * the bar be dragged from anywhere in the frame. seekEnabled gates this forwarding and also
 * enables or disables the bar itself. The thumb is hidden by alpha rather than removed, so pausing
 * does not change the bar's size.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The progress bar under a draw video. Seeking can be turned off; the touch area height is set in
 * dp; while paused the thumb shows. Style 1 draws a dark bar, other styles a light one.
 */
public class DPDrawSeekLayout extends FrameLayout {

    private final SeekBar seekBar;
    /**
     * Read in onTouchEvent, kept alongside the bar's own enabled state.
     */
    private boolean seekEnabled = true;

    public DPDrawSeekLayout(Context context) {
        this(context, null);
    }

    public DPDrawSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Defaults: white bar, thumb hidden.
        setSeekBarStyle(0);
        setPauseState(false);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekBarStyle(int style) {
        // Any style other than 1, including the default 0, gives white.
        int color = style == 1 ? Color.DKGRAY : Color.WHITE;
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setSeekEnabled(boolean enabled) {
        this.seekEnabled = enabled;
        seekBar.setEnabled(enabled);
    }

    public void setPauseState(boolean paused) {
        // mutate gives this bar's thumb its own drawable state, so the alpha change does not reach
        // other views sharing that drawable; 255 is opaque and 0 fully transparent.
        seekBar.getThumb().mutate().setAlpha(paused ? 255 : 0);
    }

    public void setDragHeight(int dp) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params this does nothing, and the height is not stored for
        // later.
        if (params != null) {
            params.height = ScreenUtils.dp2px(dp);
            setLayoutParams(params);
        }
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public long getProgress() {
        return seekBar.getProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!seekEnabled) {
            // Returning false lets the touch fall through to views behind the bar.
            return false;
        }
        // a touch anywhere in the drag area moves the bar
        event.setLocation(event.getX(), seekBar.getHeight() / 2f);
        return seekBar.dispatchTouchEvent(event);
    }
}
