/*
 * Header holding a centred spinner whose alpha follows the refresh layout's callbacks: hidden at
 * rest, fading in while pulled, fully shown while refreshing, and hidden again on reset.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The refresh view over a list: a spinner that shows its pull and turns while refreshing.
 */
public class DPDmtRefreshView extends FrameLayout implements RefreshHeaderListener {

    private final ProgressBar spinner;

    public DPDmtRefreshView(Context context) {
        this(context, null);
    }

    public DPDmtRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        spinner.setAlpha(0f);
    }

    @Override
    public void onMove(float distance, float headerHeight, float headerMaxDragHeight) {
        // Alpha is the pull as a share of the header height, capped at 1. Example: with header
        // 150, distance 75 gives 0.5 and 300 gives 1; before the header has a height it shows
        // fully.
        spinner.setAlpha(headerHeight > 0 ? Math.min(1f, distance / headerHeight) : 1f);
    }

    @Override
    public void onRefresh() {
        spinner.setAlpha(1f);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
        spinner.setAlpha(0f);
    }
}
