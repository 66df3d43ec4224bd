/*
 * Each layer implements this and gets the same stream of player state. onInfo gets the state codes
 * described with VideoListener, and the two buffering methods report loading as it happens.
 */
package com.bytedance.sdk.dp.host.vod;

/**
 * Player state as the layers get it. Every method does nothing by default, so a layer overrides
 * the ones it needs.
 */
public interface VodStateListener {

    default void onPrepared() {
    }

    default void onStarted() {
    }

    default void onInfo(int what, int extra) {
    }

    default void onBuffering() {
    }

    default void onBufferingUpdate(int progress, int total) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    /**
     * Playback position in ms.
     */
    default void onProgress(long position) {
    }

    default void onCompletion() {
    }

    default void onError(int code, String message, Throwable throwable) {
    }
}
