/*
 * Stand-in for the video engine's playback-event queue. The stand-in player queues no events.
 */
package com.ss.ttvideoengine.log;

import org.json.JSONArray;

public class VideoEventManager {

    public static final VideoEventManager instance = new VideoEventManager();

    private JSONArray events = new JSONArray();

    public void setListener(VideoEventListener listener) {
    }

    public synchronized JSONArray popAllEvents() {
        JSONArray popped = events;
        events = new JSONArray();
        return popped;
    }
}
