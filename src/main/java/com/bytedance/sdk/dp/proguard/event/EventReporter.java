/*
 * Buffers JSON events in memory under one tag and hands them in batches to an EventStore. Events
 * arrive through recordEvent or enqueue. Flushes happen on timer callbacks from AsyncEventManager
 * once start has registered this listener, or are forced when the buffer reaches 200 records.
 * setPaused stops both recording and timed flushes, but not direct enqueue or flush calls.
 */
package com.bytedance.sdk.dp.proguard.event;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.AsyncEventManager;
import com.bytedance.sdk.dp.proguard.util.CollectionUtils;
import com.bytedance.sdk.dp.proguard.model.EventRecord;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventReporter implements TimeEventListener {

    private final LinkedList<EventRecord> events;
    private long lastFlushTime;
    private EventStore mEventStore;
    private String mTag;
    private boolean mPaused;

    public EventReporter(Context context, String tag) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        events = new LinkedList<>();
        lastFlushTime = 0;
        mPaused = false;
        mEventStore = EventStore.create(context);
        mTag = tag;
    }

    public void start() {
        AsyncEventManager.getInstance().addListener(this);
    }

    public void recordEvent(String category, String event, JSONObject value) {
        if (mPaused) {
            return;
        }
        // Null values are dropped silently; the record keeps the value's JSON text and the current
        // wall-clock time.
        if (value != null) {
            enqueue(new EventRecord(mTag, category, event, value.toString(), System.currentTimeMillis()));
        }
    }

    @Override
    public void onTimeEvent(long time) {
        if (mPaused) {
            return;
        }
        flush(time, false);
    }

    public void enqueue(EventRecord record) {
        if (events.size() >= 200) { // 最多缓存200条日志
            flush(System.currentTimeMillis(), true);
        }

        events.add(record);
    }

    public boolean flush(long time, boolean force) {
        final int size = events.size();
        if (size <= 0) {
            return false;
        }

        // An unforced flush waits until at least 5 records are buffered or more than 120000 ms
        // have passed since the last flush; with 3 records and the last flush 60 s ago, it returns
        // false.
        if (!force && size < 5 && (time - lastFlushTime) <= (2 * 60 * 1000)) {
            return false;
        }

        lastFlushTime = time;

        LinkedList<EventRecord> array;
        // The events are copied and cleared under the lock, so the store receives its own batch.
        // Store exceptions are swallowed, and that batch is then dropped.
        synchronized (events) {
            array = new LinkedList<>(events);
            events.clear();
        }
        if (!CollectionUtils.isEmpty(array)) {
            try {
                mEventStore.store(mTag, array);
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    public void clear() {
        synchronized (events) {
            events.clear();
        }
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
    }
}
