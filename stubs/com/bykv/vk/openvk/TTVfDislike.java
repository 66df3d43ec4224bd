/*
 * Stand-in for the ad SDK's "not interested" dialog: a plain list dialog of reasons whose choice,
 * cancel and show go to the callback.
 */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class TTVfDislike {

    private static final String[] REASONS = {"Not interested", "Seen too often", "Low quality"};

    private final Activity activity;
    private DislikeInteractionCallback callback;

    TTVfDislike(Activity activity) {
        this.activity = activity;
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value);

        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onRefuse();
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Hide this ad")
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onSelected(which, REASONS[which], false);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .show();
        if (callback != null) {
            callback.onShow();
        }
    }
}
