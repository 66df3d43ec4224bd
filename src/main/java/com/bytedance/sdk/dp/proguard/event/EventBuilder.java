/*
 * Collects params in a JSONObject and, on send, passes the event name, category, params and raw
 * extras map to EventLogger.instance. The scene is put first, so a later put of "scene" overwrites
 * it. put never throws: a rejected value is simply dropped. Nothing stops a builder from being
 * sent more than once, and each send passes the same params object.
 */
package com.bytedance.sdk.dp.proguard.event;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.upload.EventLogger;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds one analytics event: create it with its category, name, scene and extra params, put the
 * params, then send it through EventLogger.
 */
public class EventBuilder {
    private final String category;
    private final String event;
    private final Map<String, Object> extras;
    private final JSONObject params = new JSONObject();

    private EventBuilder(String category, String event, String scene, Map<String, Object> extras) {
        this.category = category;
        this.event = event;
        this.extras = extras;
        // Only a non-empty scene is put, so a null or empty scene leaves no "scene" key.
        if (!TextUtils.isEmpty(scene)) {
            put("scene", scene);
        }
    }

    public static EventBuilder create(String category, String event, String scene, Map<String, Object> extras) {
        return new EventBuilder(category, event, scene, extras);
    }

    public EventBuilder put(String key, Object value) {
        try {
            // JSONObject.put throws for a null key or a non-finite number; that param is skipped
            // and building goes on. A null value removes the key.
            params.put(key, value);
        } catch (Exception e) {
            // ignore
        }
        return this;
    }

    public EventBuilder putAll(JSONObject json) {
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key is copied through put, so it overwrites any earlier value with the same
                // name, scene included.
                put(key, json.opt(key));
            }
        }
        return this;
    }

    public void send() {
        // The params object itself is passed, not a copy, and the category may be null if the
        // caller gave none.
        EventLogger.instance.sendEvent(event, category, params, extras);
    }
}
