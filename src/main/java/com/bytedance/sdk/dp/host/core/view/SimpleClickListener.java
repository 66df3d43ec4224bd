/*
 * Adapts ClickListener's view-taking callback to a no-argument one; subclasses override
 * onSingleClick(), and if they don't, a click does nothing.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.view.View;

import com.bytedance.sdk.dp.proguard.click.ClickListener;

/**
 * A click listener that drops rapid repeats (see ClickListener) and hands the click on without
 * the view.
 */
public abstract class SimpleClickListener extends ClickListener {

    @Override
    public void onSingleClick(View view) {
        onSingleClick();
    }

    public void onSingleClick() {
    }
}
