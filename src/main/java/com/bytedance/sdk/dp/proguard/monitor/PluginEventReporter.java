/*
 * Builds live plugin register events as JSON and sends them through EventLogger. Until
 * flushPendingEvents is first called, both report methods queue their events in pendingEvents
 * instead of sending. The flush sets registered, sends the queue in the order it was built and
 * empties it. From then on, events go straight out.
 */
package com.bytedance.sdk.dp.proguard.monitor;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.pangle.PangleChecker;
import com.bytedance.sdk.dp.proguard.upload.EventLogger;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginEventReporter {

    public static PluginEventReporter INSTANCE = new PluginEventReporter();

    /**
     * Holds events reported before the first flush, oldest first.
     */
    private List<PendingEvent> pendingEvents = new ArrayList<>();
    /**
     * Once true it is never set back, so the queue only fills before the first flush.
     */
    private boolean registered = false;

    private static class PendingEvent {
        String name;
        JSONObject params;

        PendingEvent(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }

    private PluginEventReporter() {
    }

    public void flushPendingEvents() {
        // Set before the loop, so report calls made after this point skip the queue and send
        // directly.
        registered = true;
        for (Object pending : pendingEvents) {
            PendingEvent event = (PendingEvent) ZeusTransformUtils.preCheckCast(pending, PendingEvent.class, "com.byted.dpsdklivesp");
            EventLogger.instance.sendEvent(event.name, "", event.params, null);
        }
        // Cleared after sending so a second flush does not send the same events again.
        pendingEvents.clear();
    }

    public void reportRegisterStart(boolean isInstalled, String sdkVersion) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_installed", isInstalled ? 1 : 0);
            params.put("sdk_version", sdkVersion);
            if (PangleChecker.isVfSdk()) {
                params.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                params.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            // A JSONException only skips the remaining fields; the partly filled params object is
            // still queued or sent below.
            e.printStackTrace();
        }

        if (!registered) {
            pendingEvents.add(new PendingEvent("live_plugin_register_start", params));
        } else {
            EventLogger.instance.sendEvent("live_plugin_register_start", "", params, null);
        }
    }

    public void reportRegisterFinish(boolean isInstalled, String sdkVersion, int status,
                                     int errorCode, String version, long duration) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_installed", isInstalled ? 1 : 0);
            params.put("sdk_version", sdkVersion);
            params.put("status", status);
            params.put("error_code", errorCode);
            params.put("plugin_version", version);
            // Duration is sent as an int.
            params.put("duration", (int) duration);
            if (PangleChecker.isVfSdk()) {
                params.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                params.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!registered) {
            pendingEvents.add(new PendingEvent("live_plugin_register_finish", params));
        } else {
            EventLogger.instance.sendEvent("live_plugin_register_finish", "", params, null);
        }
    }
}
