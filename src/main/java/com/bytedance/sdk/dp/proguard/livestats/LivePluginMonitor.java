/*
 * Sends live plugin events to the APM monitor through SDKMonitorUtils under the "MONITOR_APP_ID"
 * key. Each method fills an ordered map of string categories and a map of numeric values and posts
 * them under one event name. The status values differ by event: load events use 1 for success,
 * live_init uses 0 for success, and availability init uses 0 for installed. LiveService calls the
 * load and availability methods.
 */
package com.bytedance.sdk.dp.proguard.livestats;

import com.bytedance.framwork.core.apm.SDKMonitorUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LivePluginMonitor {

    public static final LivePluginMonitor INSTANCE = new LivePluginMonitor();

    private LivePluginMonitor() {
    }

    /**
     * From LiveService the code is 1001, 1002 or 1003, and the duration is 0 when no register call
     * was timed.
     */
    public final void monitorLoadFailed(String scene, int code, long duration) {
        Map<String, String> categories = new LinkedHashMap<>();
        categories.put("status", "0"); // 0:fail
        categories.put("scene", scene);
        categories.put("error_code", String.valueOf(code));

        Map<String, Double> values = new LinkedHashMap<>();
        values.put("duration", (double) duration);
        SDKMonitorUtils.getInstance("MONITOR_APP_ID").monitorEvent("live_plugin_load", categories, values);
    }

    /**
     * The try count is sent as a numeric value, so the monitor gets the attempt number that
     * succeeded.
     */
    public final void monitorLoadSucceeded(String scene, int try_count, long duration, String version) {
        Map<String, String> categories = new LinkedHashMap<>();
        categories.put("status", "1"); // 1:success
        categories.put("scene", scene);
        categories.put("version", version);

        Map<String, Double> values = new LinkedHashMap<>();
        values.put("duration", (double) duration);
        values.put("try_count", (double) try_count);

        SDKMonitorUtils.getInstance("MONITOR_APP_ID").monitorEvent("live_plugin_load", categories, values);
    }

    /**
     * Sent once from LiveService.init after it checks whether the plugin is installed.
     */
    public final void monitorAvailabilityInit(boolean isInstalled) {
        Map<String, String> categories = new LinkedHashMap<>();
        // status: 0 已经安装(isInstalled==true)
        //         1 没有安装(isInstalled==false)
        categories.put("status", isInstalled ? "0" : "1");

        Map<String, Double> values = new HashMap<>();
        SDKMonitorUtils.getInstance("MONITOR_APP_ID").monitorEvent("live_plugin_availability_init", categories, values);
    }

    /**
     * The version category is added only when a version is given.
     */
    public final void monitorInitSucceeded(String version) {
        Map<String, String> categories = new LinkedHashMap<>();
        categories.put("status", "0"); // 0:success
        if (version != null) {
            categories.put("version", version);
        }

        Map<String, Double> values = new HashMap<>();
        SDKMonitorUtils.getInstance("MONITOR_APP_ID").monitorEvent("live_init", categories, values);
    }

    public final void monitorInitFailed(String version) {
        Map<String, String> categories = new LinkedHashMap<>();
        categories.put("status", "1"); // 1:fail
        if (version != null) {
            categories.put("version", version);
        }

        Map<String, Double> values = new HashMap<>();
        SDKMonitorUtils.getInstance("MONITOR_APP_ID").monitorEvent("live_init", categories, values);
    }

    /**
     * The first argument is stored under "version" and the second under "reason".
     */
    public final void monitorCannotInit(String min_version, String max_version) {
        Map<String, String> categories = new LinkedHashMap<>();
        categories.put("version", min_version);
        categories.put("reason", max_version);

        Map<String, Double> values = new HashMap<>();
        SDKMonitorUtils.getInstance("MONITOR_APP_ID").monitorEvent("live_cannot_init", categories, values);
    }
}
