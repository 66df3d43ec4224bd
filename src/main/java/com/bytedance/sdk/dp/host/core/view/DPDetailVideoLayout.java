/*
 * Switches its layout params between MATCH_PARENT and the normal size. On entering full screen it
 * saves the current width and height, and on leaving it restores them.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The video area of a video detail page: in full screen it fills its parent, otherwise it keeps
 * the size from its layout.
 */
public class DPDetailVideoLayout extends FrameLayout {

    private int normalWidth;
    private int normalHeight;
    private boolean fullScreen;

    public DPDetailVideoLayout(Context context) {
        super(context);
    }

    public DPDetailVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreen(boolean fullScreen) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing when the state is unchanged or no layout params exist yet. This stops a
        // second full-screen call from overwriting the saved size with MATCH_PARENT.
        if (params == null || this.fullScreen == fullScreen) {
            return;
        }
        this.fullScreen = fullScreen;
        if (fullScreen) {
            normalWidth = params.width;
            normalHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Raises this view above its siblings in the parent so the full-screen video is not
            // covered.
            bringToFront();
        } else {
            params.width = normalWidth;
            params.height = normalHeight;
        }
        setLayoutParams(params);
    }
}
