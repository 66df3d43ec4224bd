/*
 * track stores the list and listener and hooks a scroll listener. start turns tracking on and
 * takes a first reading, every later scroll calls update, and stop reports everything still on
 * screen. update compares the FeedItems now visible with shownSince: new ones get a start time,
 * and items no longer visible are reported and dropped. report filters out short exposures and
 * keeps the longest duration per group id in maxDurations, which survives stop.
 */
package com.bytedance.sdk.dp.proguard.report;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Measures how long each feed item of a list stays on screen. When an item leaves the screen, or
 * the tracker is stopped, an exposure of at least the exposure delay is handed to the listener
 * with its duration and the longest exposure of that item so far.
 */
public class ImpressionTracker {
    private RecyclerView recyclerView;
    private ExposureListener listener;
    /**
     * In milliseconds, compared with differences of elapsedRealtime. It is zero until set, so
     * every exposure is reported by default.
     */
    private int exposureDelay;
    private boolean started;
    /**
     * The start time of each item now on screen. Keys follow HashMap equality, so equal FeedItems
     * count as one.
     */
    private final Map<FeedItem, Long> shownSince = new HashMap<>();
    /**
     * The longest exposure per group id. It is never cleared, so it spans start and stop cycles.
     */
    private final Map<Long, Long> maxDurations = new HashMap<>();
    private final Rect rect = new Rect();

    public void setExposureDelay(int exposureDelay) {
        this.exposureDelay = exposureDelay;
    }

    public void track(RecyclerView recyclerView, ExposureListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        // Scroll events reach update only while started, because onScrolled checks the flag.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                ImpressionTracker.this.onScrolled(view, dx, dy);
            }
        });
    }

    public void start() {
        started = true;
        // The first update records what is visible at once, without waiting for a scroll.
        update();
    }

    public void stop() {
        started = false;
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<FeedItem, Long> entry : shownSince.entrySet()) {
            report(entry.getKey(), now - entry.getValue());
        }
        // Cleared after reporting so a later start times everything afresh.
        shownSince.clear();
    }

    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (started) {
            update();
        }
    }

    private void update() {
        // Only lists with a MultiTypeAdapter are read, since items are fetched through its
        // getItem.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof MultiTypeAdapter)) {
            return;
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
        long now = SystemClock.elapsedRealtime();
        Set<FeedItem> visible = new HashSet<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            Object data = adapter.getItem(recyclerView.getChildAdapterPosition(child));
            // getLocalVisibleRect is false for a child wholly off screen, so partly visible
            // children count as shown. An item keeps its first start time for as long as it stays
            // on screen.
            if (data instanceof FeedItem && child.getLocalVisibleRect(rect)) {
                visible.add((FeedItem) data);
                if (!shownSince.containsKey(data)) {
                    shownSince.put((FeedItem) data, now);
                }
            }
        }
        Iterator<Map.Entry<FeedItem, Long>> it = shownSince.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<FeedItem, Long> entry = it.next();
            // An item missing from this pass's visible set has left the screen, so its exposure is
            // the current time minus its start.
            if (!visible.contains(entry.getKey())) {
                report(entry.getKey(), now - entry.getValue());
                it.remove();
            }
        }
    }

    private void report(FeedItem item, long duration) {
        // With a delay of 1000, a 600 ms exposure is dropped and a 1500 ms one is reported. A
        // dropped exposure does not update the maximum.
        if (duration < exposureDelay || listener == null) {
            return;
        }
        Long max = maxDurations.get(item.getGroupId());
        // If the earlier best is 1500 and this exposure is 900, the listener gets 900 and 1500,
        // and the stored maximum stays 1500.
        long maxDuration = max == null ? duration : Math.max(max, duration);
        maxDurations.put(item.getGroupId(), maxDuration);
        listener.onExposed(item, duration, maxDuration);
    }

    public interface ExposureListener {
        void onExposed(FeedItem item, long duration, long maxDuration);
    }
}
