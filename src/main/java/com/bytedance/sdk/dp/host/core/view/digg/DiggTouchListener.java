/*
 * Gives onMultiTouch every event first. If it declines, an up inside the view calls onSingleClick.
 * Every event is reported as handled, so the view's own click handling never runs.
 */
package com.bytedance.sdk.dp.host.core.view.digg;

import android.view.MotionEvent;
import android.view.View;

/**
 * The like button's touches: onMultiTouch may take them (a held like), otherwise a tap that ends
 * on the button is a single click.
 */
public abstract class DiggTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onMultiTouch(v, event)) {
            return true;
        }
        // Bounds are inclusive at both edges; an up after the finger has left the view is not a
        // click.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() <= v.getWidth()
                && event.getY() >= 0 && event.getY() <= v.getHeight()) {
            onSingleClick(v);
        }
        return true;
    }

    public abstract void onSingleClick(View v);

    public abstract boolean onMultiTouch(View v, MotionEvent event);
}
