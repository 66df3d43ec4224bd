/*
 * Forwards playback events of a draw ad to AdPlayTracker and to the IDPAdListener registered in
 * AdManager.listenerMap under the controller's slot key. Start, pause, continue and complete each
 * build a new stats map. The map is filled from the controller's reportSlot, drawItem and
 * adContainer, gets timing values where the event has them, and then takes the params given to the
 * constructor. Start, continue and complete reach the tracker and the listener only while
 * controller.callback reports a current position equal to controller.params. onPlayStart sets the
 * started flag, and onPlayContinue needs it before it tells the listener. Load, error, retry and
 * progress events are ignored.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.adcore.AdManager;
import com.bytedance.sdk.dp.proguard.adcore.AdPlayTracker;
import com.bytedance.sdk.dp.proguard.adcore.DrawAdItem;
import com.bytedance.sdk.dp.proguard.ui.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

class AdPlayStatsCallback implements DrawAdItem.AdPlayCallback {
    final DrawAdController controller;
    /**
     * Extra values merged into every stats map after the report fields, so a key present here
     * replaces the value that fillParams or putDuration wrote; when null, nothing is merged.
     */
    final Map params;
    /**
     * Set by onPlayStart and never cleared, so onPlayContinue notifies the listener only after at
     * least one start on this instance.
     */
    private boolean started;

    AdPlayStatsCallback(DrawAdController controller, Map params) {
        this.started = false;
        this.controller = controller;
        this.params = (Map) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onPlayError(int span, int totalSpan) {
    }

    @Override
    public void onPlayStart() {
        this.started = true;
        // The tracker is called only when the item callback's current position equals
        // controller.params; a null callback skips tracking.
        if (this.controller.callback != null && this.controller.callback.getCurrentPosition() == this.controller.params) {
            AdPlayTracker.getInstance().trackStart(this.controller.slotKey);
        }

        if (AdManager.getInstance().listenerMap != null && this.controller.slotKey != null) {
            Map<String, Object> stats = new HashMap();
            AdEventReporter.fillParams(stats, this.controller.reportSlot, this.controller.drawItem, this.controller.adContainer);
            AdEventReporter.putDuration(this.controller.drawItem.getDuration(), stats);
            if (this.params != null) {
                stats.putAll(this.params);
            }

            // The listener is looked up by the slot's key on every event, so a listener registered
            // or removed later is seen at the next event.
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(this.controller.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null && this.controller.callback != null && this.controller.callback.getCurrentPosition() == this.controller.params) {
                listener.onDPAdPlayStart(stats);
            }
        }

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onPlayPause(long current, long duration) {
        // Pause is tracked, and later sent to the listener, with no position check, unlike start,
        // continue and complete.
        AdPlayTracker.getInstance().trackPause(this.controller.slotKey);
        if (AdManager.getInstance().listenerMap != null && this.controller.slotKey != null) {
            Map<String, Object> stats = new HashMap();
            AdEventReporter.fillParams(stats, this.controller.reportSlot, this.controller.drawItem, this.controller.adContainer);
            AdEventReporter.putDuration(duration, stats);
            AdEventReporter.putPosition(current, stats);
            if (this.params != null) {
                stats.putAll(this.params);
            }

            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(this.controller.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdPlayPause(stats);
            }
        }

    }

    @Override
    public void onProgressUpdate(long total, long current) {
    }

    @Override
    public void onPlayContinue() {
        if (this.controller.callback != null && this.controller.callback.getCurrentPosition() == this.controller.params) {
            AdPlayTracker.getInstance().trackContinue(this.controller.slotKey);
        }

        // Unlike start, this block also needs started to be true; the tracker call above does not.
        if (AdManager.getInstance().listenerMap != null && this.started && this.controller.slotKey != null) {
            Map<String, Object> stats = new HashMap();
            AdEventReporter.fillParams(stats, this.controller.reportSlot, this.controller.drawItem, this.controller.adContainer);
            if (this.params != null) {
                stats.putAll(this.params);
            }

            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(this.controller.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null && this.controller.callback != null && this.controller.callback.getCurrentPosition() == this.controller.params) {
                listener.onDPAdPlayContinue(stats);
            }
        }

    }

    @Override
    public void onPlayComplete(long totalPlayTime) {
        if (this.controller.callback != null && this.controller.callback.getCurrentPosition() == this.controller.params) {
            AdPlayTracker.getInstance().trackComplete(this.controller.slotKey);
        }

        if (AdManager.getInstance().listenerMap != null && this.controller.slotKey != null) {
            Map<String, Object> stats = new HashMap();
            AdEventReporter.fillParams(stats, this.controller.reportSlot, this.controller.drawItem, this.controller.adContainer);
            // Completion reports the total play time received from the player as the duration.
            AdEventReporter.putDuration(totalPlayTime, stats);
            if (this.params != null) {
                stats.putAll(this.params);
            }

            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(this.controller.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null && this.controller.callback != null && this.controller.callback.getCurrentPosition() == this.controller.params) {
                listener.onDPAdPlayComplete(stats);
            }
        }

    }
}
