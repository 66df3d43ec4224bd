/*
 * Replays stored event records into EventLogger one at a time, parsing each record's value as JSON
 * and sending it with no extras. create ignores its context and returns a new instance each time.
 */
package com.bytedance.sdk.dp.proguard.event;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.model.EventRecord;
import com.bytedance.sdk.dp.proguard.upload.EventLogger;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Takes the batches of event.EventReporter and hands each event to EventLogger, whose AppLog
 * stores and uploads them.
 */
public class EventStore {

    private EventStore() {
    }

    public static EventStore create(Context context) {
        return new EventStore();
    }

    public void store(String tag, LinkedList<EventRecord> records) throws Exception {
        for (EventRecord record : records) {
            // A value that is not valid JSON makes new JSONObject throw. store declares Exception,
            // so the loop stops at that record, and the records before it have already been sent.
            EventLogger.instance.sendEvent(record.event, record.category, new JSONObject(record.value), null);
        }
    }
}
