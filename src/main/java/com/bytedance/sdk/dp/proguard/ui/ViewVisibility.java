/*
 * Decides whether a view is shown and has at least a given percentage of its area on screen,
 * treating any exception as not visible.
 */
package com.bytedance.sdk.dp.proguard.ui;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibility {

    private static boolean isVisibleEnough(View view, int percent) {
        if (view == null) {
            return false;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (view.getParent() == null) {
            return false;
        }

        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }

        // Long products keep large dimensions from overflowing int. Example: a 200x100 view with
        // 200x60 visible and percent 50 gives 1,200,000 >= 1,000,000, so it passes.
        long visibleSize = (long) rect.height() * rect.width();
        // 获取view的大小
        long totalSize = (long) view.getHeight() * view.getWidth();

        // A zero-sized view is rejected rather than compared.
        if (totalSize <= 0) {
            return false;
        }

        return visibleSize * 100 >= totalSize * percent;
    }

    private static boolean isViewShown(View view) {
        if (view == null || !view.isShown()) return false;
        return true;
    }

    private static int checkVisibility(View view, int percent) throws Throwable {
        // Returns 1 when not shown, 2 when not visible enough, 0 when both pass; only 0 counts as
        // visible.
        if (!isViewShown(view)) return 1;
        if (!isVisibleEnough(view, percent)) return 2;
        return 0;
    }

    public static boolean isViewVisible(View view, int percent) {
        try {
            return checkVisibility(view, percent) == 0;
        } catch (Throwable ignored) {
        }
        return false;
    }

}
