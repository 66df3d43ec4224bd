/*
 * Keeps a JSONObject of the video model next to fields that are set separately, such as status,
 * id, duration and key seed. The url, width and height getters ignore those fields. Instead, each
 * call reads the JSON's "video_list" array anew, so replacing the JSON through setJson changes
 * their answers at once. When the JSON, the array or the entry is missing, the getters fall back
 * to null, an empty list or 0.
 */
package com.bytedance.sdk.dp.proguard.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The engine video model of an item, kept as the server's JSON plus its main fields.
 */
public class VideoModel2 {
    private JSONObject json;
    private int status;
    private String message;
    private boolean enableSsl;
    private String videoId;
    private float videoDuration;
    private String mediaType;
    private String fallbackApi;
    private String keySeed;

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnableSsl(boolean enableSsl) {
        this.enableSsl = enableSsl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(float videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setFallbackApi(String fallbackApi) {
        this.fallbackApi = fallbackApi;
    }

    public String getKeySeed() {
        return keySeed;
    }

    public void setKeySeed(String keySeed) {
        this.keySeed = keySeed;
    }

    /**
     * The model's renditions ("video_list"), as in the item's video detail.
     */
    private JSONObject firstVideo() {
        // optJSONArray gives null both for a missing key and for a value that is not an array.
        // optJSONObject(0) then gives null for an empty array or for a first entry that is not an
        // object.
        JSONArray list = json == null ? null : json.optJSONArray("video_list");
        return list == null ? null : list.optJSONObject(0);
    }

    public String getMainUrl() {
        JSONObject first = firstVideo();
        // Because of the null default, a first entry without "main_url" gives null rather than an
        // empty string.
        return first == null ? null : first.optString("main_url", null);
    }

    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        JSONArray list = json == null ? null : json.optJSONArray("video_list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject video = list.optJSONObject(i);
                // Entries that are not objects, or that lack "main_url", are skipped. For
                // [{"main_url":"a"}, {}, {"main_url":"b"}] the result is [a, b].
                if (video != null && video.optString("main_url", null) != null) {
                    urls.add(video.optString("main_url"));
                }
            }
        }
        return urls;
    }

    public int getWidth() {
        JSONObject first = firstVideo();
        // optInt gives 0 when "vwidth" is missing or not a number, which is the same answer as
        // when there is no first entry at all.
        return first == null ? 0 : first.optInt("vwidth");
    }

    public int getHeight() {
        JSONObject first = firstVideo();
        return first == null ? 0 : first.optInt("vheight");
    }
}
