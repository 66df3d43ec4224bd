/*
 * Builds the register start and finish events as JSON and sends them through EventLogger. Until
 * flushPending runs, events are kept in pendingEvents in call order; once it has run, each event
 * goes out at once. LiveService reports the start just before calling register and the finish from
 * its success and failure handlers. Both events include pangle_version, taken from whichever ad
 * SDK variant isVfSdk selects.
 */
package com.bytedance.sdk.dp.proguard.livestats;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.proguard.pangle.PangleChecker;
import com.bytedance.sdk.dp.proguard.upload.EventLogger;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginRegisterReporter {
    public static PluginRegisterReporter INSTANCE = new PluginRegisterReporter();

    // Events are buffered here until flushPending() is called
    private List<PendingEvent> pendingEvents = new ArrayList<>();
    /**
     * Switched to true by flushPending and never set back to false here.
     */
    private boolean ready = false;

    private PluginRegisterReporter() {}

    /**
     * Sends the buffered events in call order and then empties the list; later calls find the list
     * empty and only set ready again.
     */
    public void flushPending() {
        ready = true;
        for (PendingEvent pendingEvent : pendingEvents) {
            EventLogger.instance.sendEvent(pendingEvent.name, "", pendingEvent.params, null);
        }
        pendingEvents.clear();
    }

    public void reportRegisterStart(boolean isInstalled, String aar_version) {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("is_installed", isInstalled ? 1 : 0);
            eventParams.put("sdk_version", aar_version);
            if (PangleChecker.isVfSdk()) {
                eventParams.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                eventParams.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!ready) {
            pendingEvents.add(new PendingEvent("live_plugin_register_start", eventParams));
        } else {
            EventLogger.instance.sendEvent("live_plugin_register_start", "", eventParams, null);
        }
    }

    /**
     * LiveService passes status 1 with error code 0 on success, or status 0 with the bundle's code
     * (or -1) and an empty plugin version on failure; the duration is cast to int, dropping its
     * upper bits past Integer.MAX_VALUE milliseconds.
     */
    public void reportRegisterFinish(boolean isInstalled, String aar_version,
                                     int status, int err_code,
                                     String plugin_version, long duration) {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("is_installed", isInstalled ? 1 : 0);
            eventParams.put("sdk_version", aar_version);
            eventParams.put("status", status);
            eventParams.put("error_code", err_code);
            eventParams.put("plugin_version", plugin_version);
            eventParams.put("duration", (int) duration);
            if (PangleChecker.isVfSdk()) {
                eventParams.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                eventParams.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!ready) {
            pendingEvents.add(new PendingEvent("live_plugin_register_finish", eventParams));
        } else {
            EventLogger.instance.sendEvent("live_plugin_register_finish", "", eventParams, null);
        }
    }

    /**
     * Holds the event name and the params object itself until flushPending sends them.
     */
    private static class PendingEvent {
        String name;
        JSONObject params;

        PendingEvent(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }
}
