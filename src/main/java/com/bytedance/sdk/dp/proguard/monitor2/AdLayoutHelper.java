/*
 * Forces every direct child of an ad container to match the container's width, and leaves the
 * heights untouched.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fits an ad view that was just added to a container.
 */
public class AdLayoutHelper {

    /**
     * The ad SDK sizes its views for the slot; in the container they take its full width.
     */
    public static void fixLayout(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children without layout params are skipped, and children already at MATCH_PARENT are
            // not set again, which avoids a needless setLayoutParams call.
            if (params != null && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                child.setLayoutParams(params);
            }
        }
    }
}
