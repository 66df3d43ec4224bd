/*
 * Static entry points that forward a message, with or without a DPToastType, straight to
 * ToastHelper.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.proguard.ui.ToastHelper;

/**
 * Shows the SDK's toasts (the host's toast controller gets the first try; see ToastHelper).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Context and message are not checked here; ToastHelper gets them as passed.
     */
    public static void show(Context context, String message) {
        ToastHelper.showToast(context, message);
    }

    public static void show(Context context, String message, DPToastType type) {
        ToastHelper.showToastWithType(context, message, type);
    }
}
