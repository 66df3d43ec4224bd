/*
 * Merges a category and extra entries into one JSON object and hands it to AppLog.onEventV3 under
 * the event name; keys already in params always win over the category and the extras.
 */
package com.bytedance.sdk.dp.proguard.upload;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * The way out for the SDK's analytics events: each event goes to AppLog with its params, the
 * category and the extra entries that the params do not already hold.
 */
public class EventLogger {
    public static final EventLogger instance = new EventLogger();

    private EventLogger() {
    }

    public void sendEvent(String event, String category, JSONObject params, Map<String, Object> extra) {
        // When params is given, that same object is changed and sent.
        JSONObject json = params != null ? params : new JSONObject();
        try {
            if (!TextUtils.isEmpty(category) && !json.has("category")) {
                json.put("category", category);
            }
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    // Null keys are skipped, and an extra never overwrites a key that is already
                    // present.
                    if (entry.getKey() != null && !json.has(entry.getKey())) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Runs even when the merge threw, so the event still goes out with whatever was merged
        // before the failure.
        AppLog.onEventV3(event, json);
    }
}
