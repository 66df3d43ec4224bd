/*
 * Shows and cancels SDK toast messages: every show method funnels into showToastAt, which first
 * offers the message to DevInfo.sToastController unless told to skip it, and otherwise builds a
 * DPToast centred or placed on a given view. Each entry point passes its context through
 * ZeusTransformUtils.wrapperContextForParams before use, and failures while showing or cancelling
 * a toast are swallowed.
 */
package com.bytedance.sdk.dp.proguard.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.host.toast.DPToast;
import com.bytedance.sdk.dp.proguard.res.AdResources;

public class ToastHelper {

    private static int sLastState = -1;

    public static void showToast(Context context, String message) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Delegates with DPToastType.NONE, so the controller receives no specific toast type.
        showToastWithType(context, message, DPToastType.NONE);
    }

    public static void showToastWithType(Context context, String message, DPToastType type) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        showToastAt(context, null, Gravity.CENTER, 0, 0, message, false, type);
    }

    @Deprecated
    public static void showToastOnView(Context context, View view, String message) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        showToastAt(context, view, Gravity.CENTER, 0, 0, message, false, DPToastType.NONE);
    }

    public static void showToastNoController(Context context, String message) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Passing onlyOriginal as true bypasses DevInfo.sToastController, so the built-in DPToast
        // is shown even when a host controller is installed.
        showToastAt(context, null, Gravity.CENTER, 0, 0, message, true, DPToastType.NONE);
    }

    /**
     * 提示，在view的指定位置
     *
     * @param view    在指定view中显示
     * @param gravity 对齐方式
     * @param xoff    x偏移量
     * @param yoff    y偏移量
     */
    public static void showToastAt(Context context, View view, int gravity, int xoff, int yoff,
                                   String message, boolean onlyOriginal, DPToastType type) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // A controller whose onToast returns true claims the message and no DPToast is shown;
        // returning false, or having no controller, falls through.
        if (!onlyOriginal) {
            if (DevInfo.sToastController != null && DevInfo.sToastController.onToast(context, message, type)) {
                return;
            }
        }

        try {
            // A null view leaves placement to gravity and offsets alone; any Throwable while
            // building or showing is ignored, so a toast that cannot be shown fails silently.
            DPToast.makeToast(context)
                    .setView(view)
                    .setText(ZeusTransformUtils.mapRes(AdResources.IdRes.ttdp_toast_tip, "id", "ttdp_toast_tip"), message)
                    .setDuration(3500)
                    .setGravity(gravity, xoff, yoff)
                    .show();
        } catch (Throwable ignored) {
        }
    }

    public static void cancelToast(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        try {
            // Only an Activity context can cancel; any other context leaves the toast untouched.
            if (ZeusTransformUtils.instanceOf(context, Activity.class)) {
                DPToast.cancel((Activity) ZeusTransformUtils.preCheckCast(context, Activity.class, "com.byted.dpsdklivesp"));
            }
        } catch (Throwable ignored) {
        }
    }
}
