/*
 * Converts between dp, sp and pixels, and reads the screen and status bar sizes. Display metrics
 * come from InnerManager's context when there is one, and from the system resources otherwise.
 * Also holds two view helpers: a visibility setter that skips calls that would change nothing, and
 * a touch-area enlarger that installs a TouchDelegate on the view's parent.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Screen sizes and dp/px conversion (on the SDK's context, else the system's metrics).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        Context context = InnerManager.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. Example: 10
        // dp at density 2.75 gives 27.5, plus 0.5 is 28.0, cast to 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // A given context wins; a null context falls back to the SDK's metrics or the system's.
        return (context != null ? context.getResources().getDisplayMetrics() : metrics()).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return (context != null ? context.getResources().getDisplayMetrics() : metrics()).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // The platform dimen is looked up by name. An id of 0 means it was not found, and the
        // height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Makes the view answer touches up to expand px beyond its bounds. */
    public static void expandTouchArea(View view, int expand) {
        expandTouchArea(view, expand, expand, expand, expand);
    }

    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // A detached view, or one whose parent is not a View, is left alone.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posted to the parent's queue so the hit rect is read later, after the view has had its
        // layout pass queued ahead.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A parent holds one TouchDelegate, so enlarging a second child of the same parent
                // replaces the first child's area.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
