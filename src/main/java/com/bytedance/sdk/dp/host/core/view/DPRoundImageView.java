/*
 * Keeps eight radius values in the order Path.addRoundRect expects: an x and y pair per corner,
 * going top-left, top-right, bottom-right, bottom-left. On each draw it clips the canvas to a
 * rounded rectangle the size of the view before letting ImageView draw. Each setter writes both
 * values of its corner and invalidates, so the next draw uses the new shape.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with each corner rounded by its own radius (px).
 */
public class DPRoundImageView extends ImageView {

    /**
     * All zero until set, which draws square corners.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public DPRoundImageView(Context context) {
        super(context);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerTopLeftRadius(int radius) {
        setCorner(0, radius);
    }

    public void setCornerTopRightRadius(int radius) {
        setCorner(2, radius);
    }

    public void setCornerBottomRightRadius(int radius) {
        setCorner(4, radius);
    }

    public void setCornerBottomLeftRadius(int radius) {
        setCorner(6, radius);
    }

    private void setCorner(int index, int radius) {
        radii[index] = radius;
        // Equal x and y radii give circular rather than elliptical corners.
        radii[index + 1] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore keep the clip limited to the image drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
