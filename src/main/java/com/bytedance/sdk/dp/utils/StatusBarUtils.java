/*
 * Adjusts an activity window's status bar: content laid out beneath it, translucency, color and
 * icon tone. Each call reads the current flags or system UI bits first and changes only its own,
 * so other bits are kept. The color and icon calls do nothing below API 21 and API 23, where the
 * platform lacks those features.
 */
package com.bytedance.sdk.dp.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look of the SDK's activities.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Lays the content out under the status bar. */
    public static void setFullScreenLayout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_STABLE keeps the insets fixed while the bars show or hide, so content under the
        // bar does not jump.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar overrides a set color, so that flag is cleared first.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Light (white) status bar icons, for dark pages. */
    public static void setLightContent(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /** Dark status bar icons, for light pages. */
    public static void setDarkContent(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the bit brings back the platform's default light icons.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
