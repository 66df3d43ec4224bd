/*
 * Maps one progress value onto the view. Alpha is clamped to 0..1 but rotation is not: at 0.5 the
 * view is half visible and turned 180°, and at 1.5 it stays opaque while turning 540°.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh mark over the draw title: it turns and fades in with the pull progress
 * (0 to 1).
 */
public class DPDrawTitleRefresh extends View {

    public DPDrawTitleRefresh(Context context) {
        super(context);
    }

    public DPDrawTitleRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        setAlpha(Math.min(1f, Math.max(0f, progress)));
        setRotation(360f * progress);
    }
}
