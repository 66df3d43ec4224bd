/*
 * Hides the system bars of a window and picks the mechanism by API level. Below 16 it sets the
 * window's FLAG_FULLSCREEN. From 16 to 18 it sets SYSTEM_UI_FLAG_FULLSCREEN on the decor view.
 * From 19 on it also adds IMMERSIVE_STICKY and HIDE_NAVIGATION. When the view flags are used, the
 * window flag is cleared and the visibility is written only if it differs.
 */
package com.bytedance.sdk.dp.proguard.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.pangle.transform.ZeusTransformUtils;

public class ImmersiveUtils {

    public static void setImmersive(Activity activity) {
        activity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        if (activity == null) return;
        setImmersive(activity.getWindow());
    }

    public static void setImmersive(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (!hasFullscreenFlag(window)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            applySystemUiFlags(window, window.getDecorView(), 0);
        } else {
            // Only from API 19 is navigation hiding requested; the 16 to 18 branch passes 0, so
            // there only the status bar is hidden.
            applySystemUiFlags(window, window.getDecorView(), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private static void applySystemUiFlags(Window window, View view, int flags) {
        if (window == null || view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // The window-level fullscreen flag is dropped when switching to view-level system UI
        // flags, so only one mechanism stays active.
        if (hasFullscreenFlag(window)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        int systemUiFlags = view.getSystemUiVisibility();
        int sysUiDesired = View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sysUiDesired = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Example on API 19: flags HIDE_NAVIGATION gives FULLSCREEN | IMMERSIVE_STICKY |
        // HIDE_NAVIGATION. The result replaces all other visibility bits instead of being ORed
        // with the current value.
        sysUiDesired = flags != 0 ? (sysUiDesired | flags) : sysUiDesired;
        if (systemUiFlags != sysUiDesired) {
            view.setSystemUiVisibility(sysUiDesired);
        }
    }

    /**
     * Returns false when the window or its attributes are null, so callers need no extra null
     * checks.
     */
    private static boolean hasFullscreenFlag(Window window) {
        if (window == null || null == window.getAttributes()) {
            return false;
        }
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

}
