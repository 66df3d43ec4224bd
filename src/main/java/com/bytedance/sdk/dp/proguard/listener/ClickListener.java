/*
 * Adapts View.OnClickListener so that subclasses implement only onViewClick, which every onClick
 * call forwards to with the same view.
 */
package com.bytedance.sdk.dp.proguard.listener;

import android.view.View;

/**
 * A click listener whose handler is onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
