/*
 * Contract for a live room's preview cover: its View, showing it, streaming a room by id, and
 * release.
 */
package com.bytedance.sdk.dp.proguard.an;

import android.view.View;

/**
 * A live room's preview cover, made by LiveService.makePreviewCoverView.
 */
public interface PreviewCoverView {

    View getView();

    void onShow();

    void release();

    void stream(String roomId);
}
