/*
 * Content layout that can clip its own children while drawing, so an opening animation can reveal
 * it one strip at a time. setClipAnimationEnable turns clipping on or off and redraws; the caller
 * moves the strip with setDrawingClip.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The dislike popup's content with its opening animation: while the clip animation is on, only
 * part of the content is drawn. Growing from the top (fromBottomToTop) the rows from the top down
 * to height - clip show; otherwise the rows from height - clip down to the bottom.
 */
public class DPNewDPDislikeRelativeLayout extends DPDislikeRelativeLayout {

    private DPPageFlipper flipper;
    private boolean clipEnabled;
    private boolean fromBottomToTop;
    private int drawingClip;

    public DPNewDPDislikeRelativeLayout(Context context) {
        super(context);
    }

    public DPNewDPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindFlipper(DPPageFlipper flipper) {
        this.flipper = flipper;
    }

    public void setClipAnimationEnable(boolean enable) {
        this.clipEnabled = enable;
        invalidate();
    }

    public void setFromBottomToTop(boolean fromBottomToTop) {
        this.fromBottomToTop = fromBottomToTop;
    }

    /**
     * Stores the clip without invalidating, so a new value shows only on the next redraw. Example:
     * with height 300 and clip 100, rows 0 to 200 show from the top, or rows 200 to 300 at the
     * bottom.
     */
    public void setDrawingClip(int clip) {
        this.drawingClip = clip;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!clipEnabled) {
            super.dispatchDraw(canvas);
            return;
        }
        int height = getHeight();
        // save and restore limit the clip to the children; without restore it would also apply to
        // whatever draws after dispatchDraw.
        canvas.save();
        if (fromBottomToTop) {
            canvas.clipRect(0, 0, getWidth(), height - drawingClip);
        } else {
            canvas.clipRect(0, height - drawingClip, getWidth(), height);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
