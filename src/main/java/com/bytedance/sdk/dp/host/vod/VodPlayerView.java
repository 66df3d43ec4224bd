/*
 * Contract for a sizable player view that reports to a VideoListener and can be released.
 */
package com.bytedance.sdk.dp.host.vod;

import android.view.View;

public interface VodPlayerView {
    void setSize(int width, int height);
    View getView();
    void setPlayerListener(VideoListener listener);
    void release();
}
