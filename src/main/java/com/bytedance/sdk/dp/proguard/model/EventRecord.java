/*
 * Plain holder of one log event with public, mutable fields. The constructor stores the five
 * values exactly as given, with no checks, so any of the strings may be null.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * One queued log event: tag, category, event name, its value (JSON text) and when it happened.
 */
public class EventRecord {
    public String tag;
    public String category;
    public String event;
    public String value;
    public long time;

    public EventRecord(String tag, String category, String event, String value, long time) {
        this.tag = tag;
        this.category = category;
        this.event = event;
        this.value = value;
        this.time = time;
    }
}
