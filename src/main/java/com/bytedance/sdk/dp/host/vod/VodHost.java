/*
 * Small control surface the layers call back into: they read the play state, duration and buffer
 * level, and start or pause playback.
 */
package com.bytedance.sdk.dp.host.vod;

/**
 * The player that the layers are bound to (DPPlayerView): the controls the layers use.
 */
public interface VodHost {

    boolean isPlaying();

    void start();

    void pause();

    /**
     * In ms.
     */
    long getDuration();

    /**
     * Buffered share of the video, 0 to 100.
     */
    float getBufferedPercentage();
}
