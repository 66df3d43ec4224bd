/*
 * A ViewFlipper whose only addition is startFlip, another name for startFlipping; timing,
 * animations and the flip interval are the inherited ones.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Flips through its children at the flip interval.
 */
public class ViewFlipper2 extends ViewFlipper {

    public ViewFlipper2(Context context) {
        super(context);
    }

    public ViewFlipper2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFlip() {
        startFlipping();
    }
}
