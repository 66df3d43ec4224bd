package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Lets the host show the SDK's toasts itself.
 */
public interface IDPToastController {

    /**
     * Returns true when the host has shown the toast, so that the SDK shows none.
     */
    boolean onToast(Context context, String msg, DPToastType type);
}
