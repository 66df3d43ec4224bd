/*
 * Adds an optional debug TextView to a view group and exposes debug switches that come from static
 * fields of a DPDebugTools class, looked up by name. addDebugView checks
 * DebugFlags.isDrawDebugInfo before creating anything, so the overlay appears only when that field
 * reads true. Each flag getter catches any Throwable, so a missing class or field, or a value of
 * the wrong type, yields a fixed fallback instead of an error.
 */
package com.bytedance.sdk.dp.proguard.debug;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.Reflector;

import java.util.Map;

public class DebugOverlay {

    public static Map<String, String> debugExtras;



    /**
     * Returns the new view, or null when parent is null or debug drawing is off. FrameLayout
     * params center it horizontally, 50 dp (converted to pixels by ScreenUtils.dp2px) below the
     * parent's top.
     */
    public static TextView addDebugView(ViewGroup parent) {
        if (parent == null || !DebugFlags.isDrawDebugInfo()) {
            return null;
        }
        TextView debugTv = new TextView(ZeusTransformUtils.getContext(parent, "com.byted.dpsdklivesp"));
        debugTv.setTextSize(20);
        debugTv.setGravity(Gravity.CENTER);
        debugTv.setTextColor(Color.YELLOW);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = ScreenUtils.dp2px(50);
        parent.addView(debugTv, lp);
        return debugTv;
    }


    // Debug switches read reflectively from DPDebugTools, with defaults when unavailable
    public static class DebugFlags {
        public static boolean isApiEncrypt() {
            try {
                return (boolean) ZeusTransformUtils.preCheckCast(Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sApiEncrypt").get(), Boolean.class, "com.byted.dpsdklivesp");
            } catch (Throwable e) {
                // Falls back to true, so API encryption stays on unless the field can be read and
                // says otherwise; the other boolean flags fall back to false.
                return true;
            }
        }

        public static String getHost() {
            try {
                return (String) ZeusTransformUtils.preCheckCast(Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sHost").get(), String.class, "com.byted.dpsdklivesp");
            } catch (Throwable e) {
                // Null when the host field cannot be read, so callers must handle a missing host.
                return null;
            }
        }

        public static boolean isDrawDebugInfo() {
            try {
                return (boolean) ZeusTransformUtils.preCheckCast(Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sDrawDebugInfo").get(), Boolean.class, "com.byted.dpsdklivesp");
            } catch (Throwable e) {
                return false;
            }
        }

        public static boolean isAppLogPrint() {
            try {
                return (boolean) ZeusTransformUtils.preCheckCast(Reflector.on("com.bytedance.sdk.dp.DPDebugTools")
                        .field("sApplogPrint").get(), Boolean.class, "com.byted.dpsdklivesp");
            } catch (Throwable e) {
                return false;
            }
        }
    }

}
