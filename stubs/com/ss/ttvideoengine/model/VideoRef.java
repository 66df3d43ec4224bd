/*
 * Stand-in for the video engine's parsed video info. From the content's video model JSON it keeps
 * video_id, video_duration (seconds) and the first video_list entry's vwidth/vheight.
 */
package com.ss.ttvideoengine.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoRef {

    String json;
    private String videoId;
    private long durationMs;
    private int width;
    private int height;

    public void extractFields(JSONObject object) {
        if (object == null) {
            return;
        }
        json = object.toString();
        videoId = object.optString("video_id", null);
        durationMs = (long) (object.optDouble("video_duration", 0) * 1000);
        JSONArray list = object.optJSONArray("video_list");
        JSONObject first = list != null ? list.optJSONObject(0) : null;
        if (first != null) {
            width = first.optInt("vwidth");
            height = first.optInt("vheight");
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
