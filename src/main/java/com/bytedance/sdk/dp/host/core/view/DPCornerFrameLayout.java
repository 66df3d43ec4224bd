/*
 * Clips all child drawing to a rounded rectangle that covers the view. The rectangle is rebuilt on
 * each dispatchDraw from the current radii array.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are clipped to rounded corners: one radius for all, or eight values
 * (x and y for top left, top right, bottom right, bottom left).
 */
public class DPCornerFrameLayout extends FrameLayout {

    private float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public DPCornerFrameLayout(Context context) {
        super(context);
    }

    public DPCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    /**
     * The array is kept, not copied, so later edits to it change the drawing, and setRadius(int)
     * afterwards writes into it. addRoundRect needs at least eight values.
     */
    public void setRadius(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        // Clipping here affects only the children, not the frame's own background, which is drawn
        // before dispatchDraw.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
