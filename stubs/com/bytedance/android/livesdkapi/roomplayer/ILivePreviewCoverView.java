/*
 * Stand-in for the live SDK's preview cover of a live room; the object is a View.
 */
package com.bytedance.android.livesdkapi.roomplayer;

public interface ILivePreviewCoverView {
    void onShow();

    void release();

    /** Starts the preview of the room. */
    void stream(String roomId);
}
