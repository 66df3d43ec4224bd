package com.bytedance.sdk.dp.proguard.comment2;

/**
 * Answer of the delete-comment confirmation.
 */
public interface DeleteListener {
    void onConfirm(String commentId);

    void onCancel();
}
