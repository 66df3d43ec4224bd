/*
 * A single-line, centred text tab that can paint a small red dot near its top right corner.
 * setShowRedPoint stores the flag and invalidates the view, so the next onDraw paints the text
 * with or without the dot.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * One tab of a NewsPagerSlidingTab; it can carry a red dot.
 */
public class NewsPagerTabView extends TextView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRedPoint;

    public NewsPagerTabView(Context context) {
        this(context, null);
    }

    public NewsPagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        dotPaint.setColor(Color.RED);
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean show) {
        this.showRedPoint = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRedPoint) {
            float radius = ScreenUtils.dp2px(3);
            // The dot's centre sits halfway into the right padding and one radius below the top
            // padding. With no right padding it is centred on the right edge, and half of it falls
            // outside the view.
            canvas.drawCircle(getWidth() - getPaddingRight() / 2f, getPaddingTop() + radius, radius, dotPaint);
        }
    }
}
