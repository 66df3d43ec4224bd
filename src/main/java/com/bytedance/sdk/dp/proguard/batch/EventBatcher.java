/*
 * Buffers event records in memory and hands them to a shared reporter in batches. Records come in
 * through addEvent or enqueue; once register has run, clock ticks from the async event manager
 * reach onTimeEvent. A tick flushes when at least five records are queued or more than 120 seconds
 * have passed since the last flush. A flush copies and empties the queue under its lock, then
 * passes the copy with the report key to the reporter, and any exception from the reporter is
 * ignored.
 */
package com.bytedance.sdk.dp.proguard.batch;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event.AsyncEventManager;
import com.bytedance.sdk.dp.proguard.event.TimeEventListener;
import com.bytedance.sdk.dp.proguard.model.EventRecord;
import com.bytedance.sdk.dp.proguard.util.CollectionUtils;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 缓存事件, 按数量或时间间隔批量交给上报器.
 */
public class EventBatcher implements TimeEventListener {

    private String reportKey;
    private EventReporter reporter;

    /**
     * The queue is also the lock that guards every add, copy and clear.
     */
    private final LinkedList<EventRecord> events = new LinkedList<>();
    private final int batchSize = 5;
    /**
     * Starting at 0 makes the first check time-due: with now at 1,000,000 ms, 1,000,000 - 0 is
     * above 120,000.
     */
    private long lastFlushTime = 0L;
    private final int flushIntervalMs = 120 * 1000;
    private boolean paused = false;

    public EventBatcher(Context context, String reportKey) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        this.reporter = EventReporter.getInstance(context);
        this.reportKey = reportKey;
    }

    public void register() {
        // Without this, flushes happen only when the queue reaches 200 or a caller invokes
        // flushIfDue directly.
        AsyncEventManager.getInstance().addListener(this);
    }

    public void addEvent(String tag, String eventName, JSONObject param) {
        if (paused) {
            return;
        }
        // A null param drops the event silently; otherwise param is serialized now and stamped
        // with the current time.
        if (param == null) {
            return;
        }
        enqueue(new EventRecord(
                reportKey,
                tag,
                eventName,
                param.toString(),
                System.currentTimeMillis()
        ));
    }

    @Override
    public void onTimeEvent(long currentTime) {
        if (paused) {
            return;
        }
        flushIfDue(currentTime, false);
    }

    public void enqueue(EventRecord e) {
        // 队列过长时强制刷出
        if (events.size() >= 200) {
            // A forced flush sends the 200 queued records first, so the new record starts a fresh
            // queue.
            flushIfDue(System.currentTimeMillis(), true);
        }
        synchronized (events) {
            events.add(e);
        }
    }

    public boolean flushIfDue(long now, boolean force) {
        int size = events.size();
        if (size <= 0) {
            return false;
        }

        // 指定批次大小或距离上次刷新时间大于指定间隔时，触发刷出
        boolean sizeDue = size >= batchSize;
        // With the last flush at 10,000 ms, a tick at 130,000 is not due (difference equals
        // 120,000), but a tick at 130,001 is.
        boolean timeDue = (now - lastFlushTime) > flushIntervalMs;
        if (!force && !sizeDue && !timeDue) {
            return false;
        }

        // 更新上次刷新时间，并把遍历区和集合分离
        lastFlushTime = now;
        LinkedList<EventRecord> sending;
        synchronized (events) {
            // Copying before reporting keeps the lock short, and records added after the copy wait
            // for the next flush.
            sending = new LinkedList<>(events);
            events.clear();
        }
        if (!CollectionUtils.isEmpty(sending)) {
            try {
                reporter.report(reportKey, sending);
            } catch (Exception e) {
                // ignore
            }
        }
        // Returns true whenever a flush ran, even if the report threw.
        return true;
    }

    public void clear() {
        synchronized (events) {
            events.clear();
        }
    }

    /**
     * Pausing affects only addEvent and onTimeEvent.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
