package com.bytedance.sdk.dp.proguard.comment2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.sdk.dp.proguard.res.R;

/**
 * Asks the user to confirm the deletion of one comment; cancelling (button, back or outside)
 * answers onCancel.
 */
public class StrictDeleteConfirmDialog {
    private final Context context;
    private DeleteListener listener;

    private StrictDeleteConfirmDialog(Context context) {
        this.context = context;
    }

    public static StrictDeleteConfirmDialog create(Context context) {
        return new StrictDeleteConfirmDialog(context);
    }

    public StrictDeleteConfirmDialog setListener(DeleteListener listener) {
        this.listener = listener;
        return this;
    }

    public void showFor(final String commentId) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.ttdp_comment_delete_confirm)
                .setPositiveButton(R.string.ttdp_comment_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(commentId);
                        }
                    }
                })
                .setNegativeButton(R.string.ttdp_comment_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
