package com.bytedance.sdk.dp.proguard.batch;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.model.EventRecord;
import com.bytedance.sdk.dp.proguard.upload.EventLogger;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Sends the batches of EventBatcher, one event each, through EventLogger.
 */
public class EventReporter {
    private static volatile EventReporter instance;

    private EventReporter() {
    }

    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public void report(String key, LinkedList<EventRecord> records) throws Exception {
        for (EventRecord record : records) {
            EventLogger.instance.sendEvent(record.event, record.category, new JSONObject(record.value), null);
        }
    }
}
