/*
 * Stand-in for the video engine's playback-event listener.
 */
package com.ss.ttvideoengine.log;

public interface VideoEventListener {
    void onEvent();

    void onEventV2(String logType);
}
