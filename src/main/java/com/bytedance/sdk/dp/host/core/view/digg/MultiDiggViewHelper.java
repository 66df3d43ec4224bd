/*
 * Creates a MultiDiggView for an activity and adds it over the activity's content frame, filling
 * it; the view is returned even when no content frame is found, and null only when the activity is
 * null.
 */
package com.bytedance.sdk.dp.host.core.view.digg;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a MultiDiggView over an activity's content.
 */
public class MultiDiggViewHelper {

    public static MultiDiggView attachTo(Activity activity) {
        if (activity == null) {
            return null;
        }
        MultiDiggView view = new MultiDiggView(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
