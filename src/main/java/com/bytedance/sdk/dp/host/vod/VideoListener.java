/*
 * Callback contract a player uses to report its lifecycle to one listener: preparation, first
 * frame, video size, state codes, errors, completion and the running position.
 */
package com.bytedance.sdk.dp.host.vod;

/**
 * Player callbacks, from the player (VideoPlayer) through DPPlayerView to the page that plays.
 * onInfo carries the state codes: -40..-43 for playback states (-41 playing, -42 paused) and
 * -30..-33 for load states.
 */
public interface VideoListener {

    void onPrepared();

    /**
     * The first frame is drawn.
     */
    void onRenderStart();

    void onVideoSizeChanged(int width, int height);

    void onInfo(int what, int extra);

    void onError(int code, String message, Throwable throwable);

    void onCompletion();

    /**
     * Playback position in ms, about every 60 ms while playing.
     */
    void onProgress(long position);
}
