/*
 * A frame with a ProgressBar centred in it, added in code; setRefreshing only switches that
 * spinner between VISIBLE and GONE.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The draw page's title bar; a small spinner shows while the page refreshes.
 */
public class DPDrawTitleBar extends FrameLayout {

    private final ProgressBar spinner;

    public DPDrawTitleBar(Context context) {
        this(context, null);
    }

    public DPDrawTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        // Starts hidden until setRefreshing(true) is called.
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }
}
